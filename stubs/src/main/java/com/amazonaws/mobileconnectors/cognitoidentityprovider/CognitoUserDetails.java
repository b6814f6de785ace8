/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails of the AWS
 * Cognito Identity Provider SDK: what getDetailsInBackground returns.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoUserDetails {

    private final CognitoUserAttributes cognitoUserAttributes;

    public CognitoUserDetails(CognitoUserAttributes cognitoUserAttributes) {
        this.cognitoUserAttributes = cognitoUserAttributes;
    }

    public CognitoUserAttributes getAttributes() {
        return cognitoUserAttributes;
    }
}
