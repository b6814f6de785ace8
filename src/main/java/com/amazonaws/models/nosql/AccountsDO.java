/*
 * Maps one item of a DynamoDB accounts table to a bean that the DynamoDB mapper reads and writes
 * through the annotated getters and fills through the matching setters. The user ID is both the
 * table's hash key and the hash key of a global secondary index named after the accepted-terms
 * attribute.
 */
package com.amazonaws.models.nosql;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

@DynamoDBTable(tableName = "audearamobile-mobilehub-869887460-Accounts")
public class AccountsDO {
    private String _userId;
    private String _acceptedTermsAndConditionsVersion;

    /**
     * userId keys both the table and the "accepted_terms_and_conditions_version" index, so that
     * index is also looked up by user rather than by version.
     */
    @DynamoDBHashKey(attributeName = "userId")
    @DynamoDBIndexHashKey(attributeName = "userId", globalSecondaryIndexName = "accepted_terms_and_conditions_version")
    public String getUserId() {
        return _userId;
    }

    public void setUserId(final String _userId) {
        this._userId = _userId;
    }

    /**
     * A plain string attribute that is not part of either key, and it stays null when an item
     * lacks it.
     */
    @DynamoDBAttribute(attributeName = "accepted_terms_and_conditions_version")
    public String getAcceptedTermsAndConditionsVersion() {
        return _acceptedTermsAndConditionsVersion;
    }

    public void setAcceptedTermsAndConditionsVersion(final String _acceptedTermsAndConditionsVersion) {
        this._acceptedTermsAndConditionsVersion = _acceptedTermsAndConditionsVersion;
    }

}
