/*
 * Stand-in for com.facebook.AccessToken of the Facebook SDK: the token of the signed-in Facebook
 * account, made current by the stand-in FacebookSignInProvider. There is no Graph server, so the
 * token also carries the profile (id, name, email) of the local account it was issued for, which
 * GraphRequest answers with.
 */
package com.facebook;

public class AccessToken {

    private static AccessToken currentAccessToken;

    private final String userId;
    private final String name;
    private final String email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    /**
     * @return the token of the signed-in account, or null when no one is signed in.
     */
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    String getName() {
        return name;
    }

    String getEmail() {
        return email;
    }
}
