package com.prirovia.api.response.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "auth" part of the login data. Serializable, since Data is put in an Intent or Bundle.
 */
public class Auth implements Serializable {

    @SerializedName("token")
    @Expose
    private String token;

    /**
     *
     * @return
     * The token
     */
    public String getToken() {
        return token;
    }
}
