/*
 * Maps one configuration item of a DynamoDB table to a bean for the mapper. The table is keyed
 * only by the terms-and-conditions version string, so each version has at most one row. Each row
 * also holds the minimum Android and iOS app versions and the URL of the terms text, all stored as
 * strings.
 */
package com.amazonaws.models.nosql;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

@DynamoDBTable(tableName = "audearamobile-mobilehub-869887460-Configurations")

public class ConfigurationsDO {
    private String _termsAndConditionsVersion;
    private String _androidMinVersion;
    private String _iOSMinVersion;
    private String _termsAndConditionsUrl;

    /**
     * The version string is the whole primary key, so loading a configuration needs the exact
     * version text.
     */
    @DynamoDBAttribute(attributeName = "terms_and_conditions_version")
    @DynamoDBHashKey(attributeName = "terms_and_conditions_version")
    public String getTermsAndConditionsVersion() {
        return _termsAndConditionsVersion;
    }

    public void setTermsAndConditionsVersion(final String _termsAndConditionsVersion) {
        this._termsAndConditionsVersion = _termsAndConditionsVersion;
    }

    @DynamoDBAttribute(attributeName = "android_min_version")
    public String getAndroidMinVersion() {
        return _androidMinVersion;
    }

    public void setAndroidMinVersion(final String _androidMinVersion) {
        this._androidMinVersion = _androidMinVersion;
    }

    /**
     * DynamoDB attribute names are case-sensitive, so "iOS_min_version" must match the stored name
     * exactly, mixed case included.
     */
    @DynamoDBAttribute(attributeName = "iOS_min_version")
    public String getIOSMinVersion() {
        return _iOSMinVersion;
    }

    public void setIOSMinVersion(final String _iOSMinVersion) {
        this._iOSMinVersion = _iOSMinVersion;
    }

    /**
     * Held as a plain string with no URL format checks in this class.
     */
    @DynamoDBAttribute(attributeName = "terms_and_conditions_url")
    public String getTermsAndConditionsUrl() {
        return _termsAndConditionsUrl;
    }

    public void setTermsAndConditionsUrl(final String _termsAndConditionsUrl) {
        this._termsAndConditionsUrl = _termsAndConditionsUrl;
    }
}
