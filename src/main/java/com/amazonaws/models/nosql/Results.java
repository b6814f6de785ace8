/*
 * Holds left and right maps from string keys to numbers as a nested DynamoDB document, stored
 * inside another item rather than as a table item of its own.
 */
package com.amazonaws.models.nosql;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

import java.io.Serializable;
import java.util.Map;

@DynamoDBDocument
public class Results implements Serializable {

    private Map<String, Number> left;

    private Map<String, Number> right;

    /**
     * Both setters keep the passed map by reference.
     */
    @DynamoDBAttribute(attributeName = "left")
    public Map<String, Number> getLeft() {
        return left;
    }

    public void setLeft(Map<String, Number> left) {
        this.left = left;
    }

    @DynamoDBAttribute(attributeName = "right")
    public Map<String, Number> getRight() {
        return right;
    }

    public void setRight(Map<String, Number> right) {
        this.right = right;
    }
}
