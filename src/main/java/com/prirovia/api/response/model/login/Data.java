/*
 * Holds the login payload as two nested objects that Gson reads from the "auth" and "userinfo"
 * keys, with plain getters and setters. Because it is Serializable, Java serialization of a filled
 * instance also needs Auth and Userinfo to be serializable.
 */
package com.prirovia.api.response.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable{



    @SerializedName("auth")
    @Expose
    private Auth auth;
    @SerializedName("userinfo")
    @Expose
    private Userinfo userinfo;

    /**
     *
     * @return
     * The auth
     */
    public Auth getAuth() {
        return auth;
    }

    /**
     *
     * @param auth
     * The auth
     */
    public void setAuth(Auth auth) {
        this.auth = auth;
    }

    /**
     *
     * @return
     * The userinfo
     */
    public Userinfo getUserinfo() {
        return userinfo;
    }

    /**
     *
     * @param userinfo
     * The userinfo
     */
    public void setUserinfo(Userinfo userinfo) {
        this.userinfo = userinfo;
    }

}
