/*
 * Gson maps the response's "data" JSON array into a list of Messages, on top of the fields
 * ServerResponse supplies.
 */
package com.prirovia.api.response;

import com.prirovia.models.Messages;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InboxResponse extends ServerResponse {

    @SerializedName("data")
    private List<Messages> data;

    public List<Messages> getData() {
        return data;
    }
}
