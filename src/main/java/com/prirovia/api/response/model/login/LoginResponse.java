package com.prirovia.api.response.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prirovia.api.response.ServerResponse;

/**
 * Response of the login call. Gson fills data from the "data" JSON key; it stays null when the
 * response has no such key.
 */
public class LoginResponse extends ServerResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     *
     * @return
     * The data
     */
    public Data getData() {
        return data;
    }
}
