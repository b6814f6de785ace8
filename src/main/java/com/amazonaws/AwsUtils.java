/*
 * Lazily creates and caches two shared AWS objects, a Cognito user pool and a DynamoDB mapper.
 * Each is kept in a static field that is filled on the first call to its getter and returned as is
 * on later calls. The mapper's client takes its credentials from the default IdentityManager, and
 * its settings and endpoint from the app's AWS configuration. Both must be ready before the first
 * getDynamoDbMapper call.
 */
package com.amazonaws;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.AWSConfiguration;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;

public class AwsUtils {

    static CognitoUserPool cognitoUserPool = null;


    static DynamoDBMapper dynamoDBMapper = null;

    public static CognitoUserPool getCognitoUserPool(Context context) {
        // Only the first call's context is used to build the pool; later calls return the cached
        // pool whatever context they pass.
        if (cognitoUserPool == null) {
            cognitoUserPool = new CognitoUserPool(context, "YOUR_USER_POOL_ID", "YOUR_APP_CLIENT_ID", "YOUR_APP_CLIENT_SECRET", AWSConfiguration.AMAZON_COGNITO_REGION);
        }
        return cognitoUserPool;
    }

    public static DynamoDBMapper getDynamoDbMapper(Context context) {
        if (dynamoDBMapper == null) {
            // The provider is read once, when the mapper is first built, so the cached client
            // keeps the credentials source of whichever identity manager was default at that
            // moment.
            AWSCredentialsProvider credentialsProvider = IdentityManager.getDefaultIdentityManager().getCredentialsProvider();
            AmazonDynamoDBClient dynamoDBClient = new AmazonDynamoDBClient(credentialsProvider);
            DynamoDBMapper mapper = DynamoDBMapper.builder()
                    .dynamoDBClient(dynamoDBClient)
                    .awsConfiguration(
                            new com.amazonaws.mobile.config.AWSConfiguration(context))
                    .build();
            // The builder sets the client's region, so the endpoint named beside it goes after,
            // before the mapper is shared.
            dynamoDBClient.setEndpoint(new com.amazonaws.mobile.config.AWSConfiguration(context)
                    .optJsonObject("DynamoDBObjectMapper").optString("Endpoint"));
            dynamoDBMapper = mapper;
        }
        return dynamoDBMapper;
    }
}
