/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails
 * of the AWS Cognito Identity Provider SDK: where a confirmation code was sent. The stand-in pool
 * confirms users at sign-up and sends no codes, so its sign-up passes none (null).
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoUserCodeDeliveryDetails {

    private final String deliveryMedium;

    public CognitoUserCodeDeliveryDetails(String deliveryMedium) {
        this.deliveryMedium = deliveryMedium;
    }

    /**
     * @return how the code was sent, e.g. "EMAIL".
     */
    public String getDeliveryMedium() {
        return deliveryMedium;
    }
}
