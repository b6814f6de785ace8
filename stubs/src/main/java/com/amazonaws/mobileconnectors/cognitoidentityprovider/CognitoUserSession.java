/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession of the AWS
 * Cognito Identity Provider SDK: the session of a signed-in user. The stand-in's access token is an
 * opaque string made at sign-in.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoUserSession {

    private final String accessToken;

    public CognitoUserSession(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
