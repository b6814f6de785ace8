/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes of the
 * AWS Cognito Identity Provider SDK: a user's attributes by name.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import java.util.HashMap;
import java.util.Map;

public class CognitoUserAttributes {

    private final Map<String, String> userAttributes = new HashMap<>();

    public CognitoUserAttributes() {
    }

    /**
     * Adds or replaces an attribute. An attribute without a name is ignored.
     */
    public void addAttribute(String attributeName, String attributeValue) {
        if (attributeName == null) {
            return;
        }
        userAttributes.put(attributeName, attributeValue);
    }

    public Map<String, String> getAttributes() {
        return userAttributes;
    }
}
