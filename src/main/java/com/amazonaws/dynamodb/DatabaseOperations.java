/*
 * Runs create, read, update and delete calls for user-profile items against DynamoDB through the
 * shared mapper from AwsUtils, each on its own new background thread. Results go to one optional
 * DataListenerProfile, which is called on that background thread. loadProfile reads only the items
 * under the user ID cached by the default IdentityManager. It returns either all of them or, when
 * isOwnProfile is set, just one marked as default. Load failures reach onProfileLoadError, while
 * failures of insert, update and delete all reach onProfileUpdateError.
 */
package com.amazonaws.dynamodb;

import android.content.Context;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AwsUtils;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMappingException;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBQueryExpression;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.PaginatedQueryList;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseOperations {

    /**
     * Same log tag as DAOHearingProfiles, so entries from both classes mix under one name.
     */
    static String TAG = "DatabaseOperations";

    /**
     * Inserts a new item into database.
     *
     * @param context
     * @param listener
     */
    public static void insertProfileData(final Context context, final UserProfilesDO object, final DataListenerProfile listener) {
        // Returns at once; the save runs on a fresh thread and the listener is the only sign it
        // finished.
        new Thread (new Runnable(){
            @Override
            public void run(){

                Log.d(TAG, "Inserting data.");

                // Get cached user ID.
                Log.d(TAG, "cache id = " + IdentityManager.getDefaultIdentityManager().getCachedUserID());

                UserProfilesDO dataObj = object;

                // Use DynamoDB Mapper to save the data.
                try {
                    // Save the item
                    AwsUtils.getDynamoDbMapper(context).save(dataObj);

                    // onProfileAddSuccess fires only after save returns without throwing, and it
                    // gets the object passed in.
                    if (listener != null) {
                        listener.onProfileAddSuccess(dataObj);
                    }
                } catch (AmazonClientException ex) {

                    // Insert failures use onProfileUpdateError.
                    if (listener!=null)
                    {
                        listener.onProfileUpdateError(ex.getMessage().toString());
                    }

                }  catch (DynamoDBMappingException ex) {
                    if (listener!=null)
                    {
                        listener.onProfileUpdateError(ex.getMessage().toString());
                    }

                } catch (Exception ex) {
                    if (listener!=null)
                    {
                        // String.valueOf passes the text "null" when the exception carries no
                        // message.
                        listener.onProfileUpdateError(String.valueOf(ex.getMessage()));
                    }
                }
            }
        }).start ();
    }

    /**
     * Loads the current user's items from database, or only the default one when isOwnProfile is set
     * @param context
     * @param listener
     */
    public static void loadProfile(final Context context, final DataListenerProfile listener, final boolean isOwnProfile ) {
        // Reads on a background thread and answers through one of three callbacks, chosen by
        // isOwnProfile and by whether anything matched.
        new Thread (new Runnable(){
            @Override
            public void run(){


                Log.d(TAG, "Start reading an item");

                try {

                    // Get cached user ID.
                    String userId = IdentityManager.getDefaultIdentityManager().getCachedUserID();

                    List<UserProfilesDO> allProfiles = new ArrayList<UserProfilesDO>();
                    UserProfilesDO itemToFind = new UserProfilesDO();
                    // Only the hash key is set, so the first query below selects every item stored
                    // under this user ID.
                    itemToFind.setUserId(userId);

                    // Finds all items matching the hash key
                    Map<String, String> filterExpressionAttributeNames = new HashMap<String, String>();
                    Map<String, AttributeValue> filterExpressionAttributeValues = new HashMap<String, AttributeValue>();
                    // Unfiltered query used when isOwnProfile is false: all items for the user,
                    // read with eventual consistency.
                    DynamoDBQueryExpression<UserProfilesDO> queryExpression = new DynamoDBQueryExpression<UserProfilesDO>()
                            .withHashKeyValues(itemToFind)

                            .withConsistentRead(false);

                    // For the own-profile case, the query is rebuilt with a filter that keeps only
                    // items whose is_default holds the number 1. DynamoDB applies the filter after
                    // reading the key's items, so items storing is_default as a string or another
                    // number are dropped.
                    if (isOwnProfile) {
                        itemToFind.setIs_default(1);

                        filterExpressionAttributeNames.put("#is_default", "is_default");

                        filterExpressionAttributeValues.put(":expectedName", new AttributeValue().withN("1"));

                        queryExpression = new DynamoDBQueryExpression<UserProfilesDO>()
                                .withHashKeyValues(itemToFind)
                                .withFilterExpression("#is_default = :expectedName")
                                .withExpressionAttributeNames(filterExpressionAttributeNames)
                                .withExpressionAttributeValues(filterExpressionAttributeValues)
                                .withConsistentRead(false);

                    }

                    PaginatedQueryList<UserProfilesDO> results = AwsUtils.getDynamoDbMapper(context).query(UserProfilesDO.class,
                            queryExpression);
                    // size() makes the paginated list load every page; for isOwnProfile the loop
                    // stops after the first item, so at most one profile is kept even if several
                    // are marked default.
                    for (int i=0; i< results.size(); i++){

                        allProfiles.add(results.get(i));
                        if (isOwnProfile) {
                            break;
                        }

                    }

                    if (listener != null)
                    {
                        // Example: for a user with three profiles, one having is_default 1, the
                        // listener gets that one through onProfileLoadSuccess when isOwnProfile is
                        // true, and all three through onAllProfileLoadSuccess when it is false.
                        if (isOwnProfile) {

                            if (allProfiles!=null && allProfiles.size()>0){

                                listener.onProfileLoadSuccess(allProfiles.get(0));

                            } else {

                                // An empty own-profile result is reported as a load error with a
                                // fixed message, not as a success.
                                listener.onProfileLoadError("No user found");

                            }

                        } else {
                            // The list-wide success fires even when the user has no items, with an
                            // empty list.
                            listener.onAllProfileLoadSuccess(allProfiles);
                        }

                    }



                }catch (AmazonClientException ex) {
                    // The three catches differ only in log text; each sends the message to
                    // onProfileLoadError.
                    Log.e(TAG, "Failed reading item : " + ex.getMessage(), ex);
                    if (listener!=null)
                    {
                        listener.onProfileLoadError(ex.getMessage().toString());
                    }

                } catch (DynamoDBMappingException ex) {
                    Log.e(TAG, "Failed reading item  2 : " + ex.getMessage(), ex);
                    if (listener!=null)
                    {
                        listener.onProfileLoadError(ex.getMessage().toString());
                    }

                } catch (Exception ex) {
                    Log.e(TAG, "Failed reading item  3 : " + ex.getMessage(), ex);
                    if (listener!=null)
                    {
                        listener.onProfileLoadError(String.valueOf(ex.getMessage()));
                    }

                }






            }
        }).start();
    }

    /**
     * Deletes a specified item in database.
     * @param context
     * @param listener
     */
    public static void deleteProfile(final Context context, final UserProfilesDO userProfilesDO, final DataListenerProfile listener) {
        // Deletes on a background thread by the key fields set on userProfilesDO, then hands that
        // same object to onProfileDeleteSuccess.
        new Thread (new Runnable(){
            @Override
            public void run(){

                Log.d("Show Progress:", "Start deleting a news item");

                // Use DynamoDB Mapper to delete the data.
                try {

                    // Delete the item
                    AwsUtils.getDynamoDbMapper(context).delete(userProfilesDO);

                    if (listener != null)
                    {
                        listener.onProfileDeleteSuccess(userProfilesDO);
                    }

                    Log.d("Show Progress:", "Deleted an item");
                } catch (AmazonClientException ex) {
                    Log.e(TAG, "Failed deleting item : " + ex.getMessage(), ex);
                    if(listener!=null){
                        // The interface has no delete-specific error callback, so delete failures
                        // are reported through onProfileUpdateError, like insert and update
                        // failures.
                        listener.onProfileUpdateError(ex.getMessage().toString());
                    }

                } catch (DynamoDBMappingException ex) {
                    Log.e(TAG, "Failed deleting item  2 : " + ex.getMessage(), ex);
                    if(listener!=null){
                        listener.onProfileUpdateError(ex.getMessage().toString());
                    }

                } catch (Exception ex) {
                    Log.e(TAG, "Failed deleting item  3 : " + ex.getMessage(), ex);
                    if(listener!=null){
                        listener.onProfileUpdateError(String.valueOf(ex.getMessage()));
                    }

                }
            }
        }).start();



    }


    /**
     * Saves an existing item on a background thread; the path matches insertProfileData, but
     * success goes to onProfileUpdateSuccess and failures are logged before being reported.
     */
    public static void updateProfileData(final Context context, final UserProfilesDO object, final DataListenerProfile listener) {
        new Thread (new Runnable(){
            @Override
            public void run(){

                Log.d(TAG, "Updating data.");

                // Get cached user ID.
                Log.d(TAG, "cache id = " + IdentityManager.getDefaultIdentityManager().getCachedUserID());

                UserProfilesDO dataObj = object;

                // Use DynamoDB Mapper to save the data.
                try {
                    // Save the item

                    AwsUtils.getDynamoDbMapper(context).save(dataObj);
                    Log.e(TAG, "Profile Updated successfully. ");


                    if (listener != null) {
                        listener.onProfileUpdateSuccess(dataObj);
                    }
                } catch (AmazonClientException ex) {
                    Log.e(TAG, "Failed saving item : " + ex.getMessage(), ex);
                    if (listener!=null)
                    {
                        listener.onProfileUpdateError(ex.getMessage().toString());
                    }

                }  catch (DynamoDBMappingException ex) {
                    Log.e(TAG, "Failed saving item  2 : " + ex.getMessage(), ex);
                    if (listener!=null)
                    {
                        listener.onProfileUpdateError(ex.getMessage().toString());
                    }

                } catch (Exception ex) {
                    Log.e(TAG, "Failed saving item  3 : " + ex.getMessage(), ex);

                    if (listener!=null)
                    {
                        listener.onProfileUpdateError(String.valueOf(ex.getMessage()));
                    }

                }
            }
        }).start ();
    }


    /**
     * Interface to notify activity about core DynamoDB operation result.
     */
    public interface DataListenerProfile {

        /**
         * Called when adding a profile data is completed.
         * @param profile
         */
        void onProfileAddSuccess(UserProfilesDO profile);

        /**
         * Called only by loadProfile with isOwnProfile set, with the first default item found.
         */
        void onProfileLoadSuccess(UserProfilesDO profile);
        /**
         * Called by loadProfile when isOwnProfile is false, with every item under the user ID,
         * possibly none.
         */
        void onAllProfileLoadSuccess(List<UserProfilesDO> profiles);
        void onProfileUpdateSuccess(UserProfilesDO profile);
        /**
         * Gets the same object that was passed to deleteProfile.
         */
        void onProfileDeleteSuccess(UserProfilesDO profile);
        /**
         * Shared failure callback for insert, update and delete.
         */
        void onProfileUpdateError(String errorMessage);

        /**
         * Gets the message of a failed load, or "No user found" when the own-profile query matched
         * nothing.
         */
        void onProfileLoadError(String errorMessage);


    }





}
