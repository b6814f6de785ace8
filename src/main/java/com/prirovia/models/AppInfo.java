package com.prirovia.models;

/**
 * One row of the sample lists (RecyclerActivity, RecyclerViewActivity, ScrollViewActivity).
 */
public class AppInfo {

    private String myname;

    public String getMyname() {
        return myname;
    }

    public void setMyname(String myname) {
        this.myname = myname;
    }
}
