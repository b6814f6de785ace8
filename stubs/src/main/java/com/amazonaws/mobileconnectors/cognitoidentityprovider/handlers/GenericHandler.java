/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler of the
 * AWS Cognito Identity Provider SDK.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

public interface GenericHandler {

    void onSuccess();

    void onFailure(Exception exception);
}
