/*
 * Stand-in for com.facebook.GraphRequest of the Facebook SDK: the "me" request, answered from the
 * profile the access token carries (id, name, email). Of the fields asked for in the "fields"
 * parameter, the ones the profile has are returned; without a "fields" parameter, id and name. A
 * request without an access token fails, and its response has no object.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Runs the request on the calling thread, calls the callback and returns the response.
     */
    public GraphResponse executeAndWait() {
        JSONObject me = null;
        if (accessToken != null) {
            me = new JSONObject();
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                String value = profileField(field.trim());
                if (value != null) {
                    try {
                        me.put(field.trim(), value);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        GraphResponse response = new GraphResponse(me);
        if (callback != null) {
            callback.onCompleted(me, response);
        }
        return response;
    }

    private String profileField(String field) {
        switch (field) {
            case "id":
                return accessToken.getUserId();
            case "name":
                return accessToken.getName();
            case "email":
                return accessToken.getEmail();
            default:
                return null;
        }
    }
}
