package com.prirovia.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of every server response: the "status" and "message" JSON keys, plus the request
 * code of the call it answers. The request code is not part of the JSON; it is transient, so Gson
 * neither reads nor writes it.
 */
public class ServerResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    private transient int requestCode;

    /**
     *
     * @return
     * The status, e.g. "success"
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @return
     * The request code of the call this response answers
     */
    public int getRequestCode() {
        return requestCode;
    }
}
