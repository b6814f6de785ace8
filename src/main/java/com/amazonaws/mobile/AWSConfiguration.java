package com.amazonaws.mobile;

import com.amazonaws.regions.Regions;

/**
 * Every field is a compile-time or static constant, so Regions.fromName runs once when the class
 * loads, and an unknown region name fails that first load rather than the later call.
 */
public class AWSConfiguration {
    // AWS MobileHub user agent string
    public static final String AWS_MOBILEHUB_USER_AGENT =
        "MobileHub YOUR_MOBILEHUB_PROJECT_ID aws-my-sample-app-android-v0.18";
    // Amazon Cognito Region
    public static final Regions AMAZON_COGNITO_REGION =
        Regions.fromName("us-east-1");
    // Amazon Cognito Identity Pool ID
    public static final String AMAZON_COGNITO_IDENTITY_POOL_ID =
        "YOUR_COGNITO_IDENTITY_POOL_ID";
    // Amazon Cognito User Pool ID
    public static final String AMAZON_COGNITO_USER_POOL_ID =
        "YOUR_COGNITO_USER_POOL_ID";
    // Amazon Cognito App Client ID
    public static final String AMAZON_COGNITO_USER_POOL_CLIENT_ID =
        "YOUR_COGNITO_USER_POOL_CLIENT_ID";
    // Amazon Cognito App Client Secret
    public static final String AMAZON_COGNITO_USER_POOL_CLIENT_SECRET =
        "YOUR_COGNITO_USER_POOL_CLIENT_SECRET";
    // Amazon S3 user files bucket
    public static final String AMAZON_S3_USER_FILES_BUCKET = "YOUR_S3_USER_FILES_BUCKET";
    /**
     * Region of the user files bucket, kept apart from the Cognito and DynamoDB regions so each
     * can differ.
     */
    public static final Regions AMAZON_S3_USER_FILES_BUCKET_REGION = Regions.fromName("us-east-1");
    // Amazon DynamoDB Table Region
    public static final Regions AMAZON_DYNAMODB_REGION = Regions.fromName("us-east-1");
    // Google Web Client Id
    public static final String GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID";
}
