/*
 * Single-constant enum holding the string key "user_id", which getKey returns.
 */
package com.prirovia.util;

public enum AppParams {
    USER_ID                   ("user_id");

    private String _message_key = "";

    AppParams(String key) {
        _message_key = key;
    }

    public String getKey() {
        return _message_key;
    }
}
