/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice of the AWS
 * Cognito Identity Provider SDK. The stand-in pool tracks no devices, so sign-in reports none
 * (null); the type exists for the AuthenticationHandler signature.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoDevice {
}
