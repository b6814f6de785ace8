/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler of
 * the AWS Cognito Identity Provider SDK.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;

public interface GetDetailsHandler {

    void onSuccess(CognitoUserDetails cognitoUserDetails);

    void onFailure(Exception exception);
}
