/*
 * Stand-in for com.amazonaws.mobile.auth.userpools.CognitoUserPoolsSignInProvider of the AWS Mobile
 * auth SDK: the identity provider of the stand-in CognitoUserPool. Its signed-in account is the
 * pool's signed-in user (the one who signed in last with getSessionInBackground), so startup auth
 * picks up an email sign-in, also after a new launch.
 */
package com.amazonaws.mobile.auth.userpools;

import android.content.Context;

import com.amazonaws.mobile.auth.core.IdentityProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.regions.Regions;

import org.json.JSONObject;

public class CognitoUserPoolsSignInProvider implements IdentityProvider {

    private CognitoUserPool cognitoUserPool;
    private String cognitoLoginKey;

    /**
     * Reads the pool from the "CognitoUserPool" section of the configuration.
     */
    @Override
    public void initialize(Context context, AWSConfiguration awsConfiguration) {
        JSONObject userPoolConfig = awsConfiguration.optJsonObject("CognitoUserPool");
        String poolId = userPoolConfig.optString("PoolId");
        String region = userPoolConfig.optString("Region");
        cognitoUserPool = new CognitoUserPool(context, poolId, userPoolConfig.optString("AppClientId"),
                userPoolConfig.optString("AppClientSecret"), Regions.fromName(region));
        cognitoLoginKey = "cognito-idp." + region + ".amazonaws.com/" + poolId;
    }

    @Override
    public String getDisplayName() {
        return "Amazon Cognito Your User Pools";
    }

    @Override
    public String getCognitoLoginKey() {
        return cognitoLoginKey;
    }

    @Override
    public boolean refreshUserSignInState() {
        return cognitoUserPool.getCurrentUser().getUserId() != null;
    }

    /**
     * @return the username of the pool's signed-in user.
     */
    @Override
    public String getToken() {
        return cognitoUserPool.getCurrentUser().getUserId();
    }

    @Override
    public void signOut() {
        cognitoUserPool.getCurrentUser().signOut();
    }
}
