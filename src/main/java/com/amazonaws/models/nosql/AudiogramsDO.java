/*
 * Maps one audiogram item of a DynamoDB table to a bean for the mapper, with a composite primary
 * key of id (hash) and min_age (range). A global secondary index named test_type uses test_type as
 * its hash key and min_age as its range key, so items of one test type can be queried in age
 * order. results holds string pairs stored as one map attribute.
 */
package com.amazonaws.models.nosql;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.util.Map;

@DynamoDBTable(tableName = "audearamobile-mobilehub-869887460-Audiograms")
public class AudiogramsDO {
    private String _id;
    /**
     * Boxed Double fields let each numeric attribute be null when an item does not have it.
     */
    private Double _minAge;
    private Double _maxAge;
    private Map<String, String> _results;
    private Double _testType;

    /**
     * Both annotations name "id", so the stored attribute and the hash key are the same value.
     */
    @DynamoDBAttribute(attributeName = "id")
    @DynamoDBHashKey(attributeName = "id")
    public String getId() {
        return _id;
    }

    public void setId(final String _id) {
        this._id = _id;
    }
    
    /**
     * min_age is the range key of both the table and the test_type index, so an item is found by
     * id plus min_age, and index queries can set ranges on age.
     */
    @DynamoDBRangeKey(attributeName = "min_age")
    @DynamoDBIndexRangeKey(attributeName = "min_age", globalSecondaryIndexName = "test_type")
    public Double getMinAge() {
        return _minAge;
    }

    public void setMinAge(final Double _minAge) {
        this._minAge = _minAge;
    }
    
    /**
     * max_age is not part of any key, so queries can only filter on it, not use it in key
     * conditions.
     */
    @DynamoDBAttribute(attributeName = "max_age")
    public Double getMaxAge() {
        return _maxAge;
    }

    public void setMaxAge(final Double _maxAge) {
        this._maxAge = _maxAge;
    }
    
    /**
     * <p>
     * Map type attribute.
     * 
     * @return Map
     */
    @DynamoDBAttribute(attributeName = "results")
    public Map<String, String> getResults() {
        return _results;
    }

    public void setResults(final Map<String, String> _results) {
        this._results = _results;
    }
    
    
        // Test type is the hash key of a secondary index - helps querying.
    @DynamoDBIndexHashKey(attributeName = "test_type", globalSecondaryIndexName = "test_type")
    public Double getTestType() {
        // A Double, so the test type is stored and compared as a DynamoDB number, not a string.
        return _testType;
    }

    public void setTestType(final Double _testType) {
        this._testType = _testType;
    }

}
