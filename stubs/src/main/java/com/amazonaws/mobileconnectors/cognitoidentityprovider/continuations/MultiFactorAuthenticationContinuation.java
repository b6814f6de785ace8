/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation
 * of the AWS Cognito Identity Provider SDK. The stand-in pool asks for no MFA code; the type exists
 * for the AuthenticationHandler signature.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public class MultiFactorAuthenticationContinuation {
}
