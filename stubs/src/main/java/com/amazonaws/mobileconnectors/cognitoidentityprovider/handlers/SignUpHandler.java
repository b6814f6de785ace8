/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler of the
 * AWS Cognito Identity Provider SDK.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;

public interface SignUpHandler {

    /**
     * @param cognitoUserCodeDeliveryDetails where the confirmation code went; null when none was
     *                                       sent
     */
    void onSuccess(CognitoUser user, boolean signUpConfirmationState,
                   CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails);

    void onFailure(Exception exception);
}
