/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler
 * of the AWS Cognito Identity Provider SDK.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;

public interface ForgotPasswordHandler {

    /**
     * The new password is set.
     */
    void onSuccess();

    /**
     * The reset is started; the continuation takes the code and the new password.
     */
    void getResetCode(ForgotPasswordContinuation continuation);

    void onFailure(Exception exception);
}
