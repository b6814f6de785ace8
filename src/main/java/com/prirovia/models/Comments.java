/*
 * Holds one comment's id, user_id, message_id, comment text and added value as strings. The object
 * is filled either from a JSONObject or field by field through setters.
 */
package com.prirovia.models;

import com.prirovia.util.DebugHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class Comments implements Serializable {
    private String id;
    private String user_id;
    private String message_id;
    private String comment;
    private String added;

    public Comments(JSONObject object){
        // Keys are read in order, and the first missing key throws a JSONException, which is
        // logged. Fields read before it keep their values and later ones stay null, so a missing
        // message_id leaves comment and added null.
        try {
            this.id = object.getString("id");
            this.user_id = object.getString("user_id");
            this.message_id = object.getString("message_id");
            this.comment = object.getString("comment");
            this.added = object.getString("added");
        }catch (Exception e){
            DebugHelper.printException(e);
        }
    }


    /**
     * Leaves every field null, and because id has no setter, an object built this way keeps a null
     * id.
     */
    public Comments(){

    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAdded() {
        return added;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getComment() {
        return comment;
    }
}
