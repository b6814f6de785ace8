/*
 * Maps one user profile to a DynamoDB table item keyed by userId plus created_at, with name,
 * birthdate, gender, email, id and is_default as plain attributes. The createNewUser flag exists
 * only in memory: its getter carries @DynamoDBIgnore and it is set through createNewUser(boolean),
 * not a bean-style setter.
 */
package com.amazonaws.models.nosql;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.io.Serializable;

@DynamoDBTable(tableName = "audearamobile-mobilehub-869887460-UserProfiles")
public class UserProfilesDO implements Serializable {
    private String _userId;

    private Long created_at;
    private String id;
    private String _name;
    private String _birthdate;
    private String _gender;
    private String email;
    /**
     * Public, so callers can also set it directly without calling createNewUser(boolean).
     */
    public boolean createNewUser;
    private int is_default;
    @DynamoDBHashKey(attributeName = "userId")
    @DynamoDBAttribute(attributeName = "userId")
    public String getUserId() {
        return _userId;
    }

    public void setUserId(final String _userId) {
        this._userId = _userId;
    }

    /**
     * Range key; items sharing a userId are told apart by this value.
     */
    @DynamoDBRangeKey(attributeName = "created_at")
    @DynamoDBAttribute(attributeName = "created_at")
    public Long getCreated_at() {
        return created_at;
    }

    @DynamoDBAttribute(attributeName = "name")
    public String getName() {
        return _name;
    }

    public void setName(final String _name) {
        this._name = _name;
    }
    @DynamoDBAttribute(attributeName = "birthdate")
    public String get_birthdate() {
        return _birthdate;
    }

    public void set_birthdate(String _birthdate) {
        this._birthdate = _birthdate;
    }
    @DynamoDBAttribute(attributeName = "gender")
    public String get_gender() {
        return _gender;
    }

    public void set_gender(String _gender) {
        this._gender = _gender;
    }

    @DynamoDBAttribute(attributeName = "email")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    /**
     * Its name must match getCreated_at so the mapper can write the range key back when loading.
     */
    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }
    @DynamoDBAttribute(attributeName = "is_default")
    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
    @DynamoDBAttribute(attributeName = "id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * Named after the field rather than setCreateNewUser, so it is not a bean setter;
     * isCreateNewUser reads the value back.
     */
    public void createNewUser(boolean createNewUser){
        this.createNewUser = createNewUser;
    }
    @DynamoDBIgnore
    public boolean isCreateNewUser() {
        return createNewUser;
    }


}
