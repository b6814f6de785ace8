/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation
 * of the AWS Cognito Identity Provider SDK. The stand-in pool poses no custom challenges; the type
 * exists for the AuthenticationHandler signature.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public class ChallengeContinuation {
}
