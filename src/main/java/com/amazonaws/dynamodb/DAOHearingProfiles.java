/*
 * Runs create, read, update and delete calls for hearing-profile items against DynamoDB through
 * the shared mapper from AwsUtils. Each public method starts a new background thread, makes one
 * mapper call there, and then reports the outcome to an optional listener on that same thread.
 * Callers therefore return at once, and a listener that touches UI must switch threads itself.
 * Reads are limited to the items of the user whose ID the default IdentityManager has cached.
 * Insert and update share DataListenerCreateProfile, and failures of both arrive through
 * onProfileUpdateError.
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
import com.amazonaws.models.nosql.HearingProfilesDO;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DAOHearingProfiles {

    /**
     * Log tag shared with DatabaseOperations, so entries from both classes appear under one name;
     * deleteProfile logs its progress under a separate tag.
     */
    static String TAG = "DatabaseOperations";

    /**
     * Inserts a new item into database.
     *
     * @param context
     * @param listener
     */
    public static void insertProfileData(final Context context, final HearingProfilesDO object, final DataListenerCreateProfile listener) {
        // A fresh thread per call means two calls on the same item run with no ordering between
        // them; the listener is the only signal that the save finished.
        new Thread (new Runnable(){
            @Override
            public void run(){

                Log.d(TAG, "Inserting data.");

                // Get cached user ID.
                Log.d(TAG, "cache id = " + IdentityManager.getDefaultIdentityManager().getCachedUserID());

                HearingProfilesDO dataObj = object;

                // Use DynamoDB Mapper to save the data.
                try {
                    // Save the item
                    AwsUtils.getDynamoDbMapper(context).save(dataObj);

                    // The success callback fires only after save returns without throwing, and it
                    // receives the same object that was passed in.
                    if (listener != null) {
                        listener.onProfileAddSuccess(dataObj);
                    }
                } catch (AmazonClientException ex) {

                    // Insert has no error callback of its own and, unlike the other methods, logs
                    // nothing on failure; the message goes straight to onProfileUpdateError.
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
     * Loads the current user's items matching the given profile id from database
     * @param context
     * @param listener
     */
    public static void loadProfile(final Context context, final DataListenerReadProfile listener, final String userProfileId ) {
        // Reads on a background thread; the listener hears back once every matching item has been
        // copied into the list.
        new Thread (new Runnable(){
            @Override
            public void run(){


                Log.d(TAG, "Start reading an item");

                try {

                    // Get cached user ID.
                    String userId = IdentityManager.getDefaultIdentityManager().getCachedUserID();

                    // Typed as List<Object> to fit onAllProfileReadSuccess; each element is a
                    // HearingProfilesDO.
                    List<Object> allProfiles = new ArrayList<Object>();
                    HearingProfilesDO itemToFind = new HearingProfilesDO();
                    // Only the user ID is set, so the query selects every item under that hash key
                    // before the filter below narrows it.
                    itemToFind.setUserId(userId);

                    // Finds all items matching the hash key
                    Map<String, String> filterExpressionAttributeNames = new HashMap<String, String>();
                    Map<String, AttributeValue> filterExpressionAttributeValues = new HashMap<String, AttributeValue>();

                    // "#user_profile_id" stands for the attribute name and ":expectedName" carries
                    // userProfileId as a string value. Only items that store user_profile_id as a
                    // string can match.
                    filterExpressionAttributeNames.put("#user_profile_id", "user_profile_id");
                    filterExpressionAttributeValues.put(":expectedName", new AttributeValue().withS(userProfileId));


                    // The filter is applied after DynamoDB reads the key's items, so every profile
                    // of the user is read and only those whose user_profile_id equals
                    // userProfileId come back. For example, a user with three profiles, one stored
                    // as "p1", yields a one-item list for userProfileId "p1". Eventually
                    // consistent reads may miss a write made just before.
                    DynamoDBQueryExpression<HearingProfilesDO> queryExpression = new DynamoDBQueryExpression<HearingProfilesDO>()
                            .withHashKeyValues(itemToFind)
                            .withFilterExpression("#user_profile_id = :expectedName")
                            .withExpressionAttributeNames(filterExpressionAttributeNames)
                            .withExpressionAttributeValues(filterExpressionAttributeValues)
                            .withConsistentRead(false);


                    PaginatedQueryList<HearingProfilesDO> results = AwsUtils.getDynamoDbMapper(context).query(HearingProfilesDO.class,
                            queryExpression);
                    // Calling size() on the paginated list makes the mapper fetch all remaining
                    // pages, so the copy holds the full result; an empty result gives an empty
                    // list, not an error.
                    for (int i=0; i< results.size(); i++){

                        allProfiles.add(results.get(i));

                    }

                    // Success is reported with the whole list even when it is empty;
                    // onProfileReadSuccess is not called here.
                    if (listener != null)
                    {
                        listener.onAllProfileReadSuccess(allProfiles);
                    }



                }catch (AmazonClientException ex) {
                    // Read failures are logged with the exception and passed to
                    // onProfileReadError; the three catches differ only in the log text.
                    Log.e(TAG, "Failed reading item : " + ex.getMessage(), ex);
                    if (listener!=null)
                    {
                        listener.onProfileReadError(ex.getMessage().toString());
                    }

                } catch (DynamoDBMappingException ex) {
                    Log.e(TAG, "Failed reading item  2 : " + ex.getMessage(), ex);
                    if (listener!=null)
                    {
                        listener.onProfileReadError(ex.getMessage().toString());
                    }

                } catch (Exception ex) {
                    Log.e(TAG, "Failed reading item  3 : " + ex.getMessage(), ex);
                    if (listener!=null)
                    {
                        listener.onProfileReadError(String.valueOf(ex.getMessage()));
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
    public static void deleteProfile(final Context context, final HearingProfilesDO hearingProfile, final DataListenerDeleteProfile listener) {
        // Deletes on a background thread; the mapper finds the item by the key fields already set
        // on hearingProfile.
        new Thread (new Runnable(){
            @Override
            public void run(){

                Log.d("Show Progress:", "Start deleting a news item");

                // Use DynamoDB Mapper to delete the data.
                try {

                    // Delete the item
                    AwsUtils.getDynamoDbMapper(context).delete(hearingProfile);

                    // The listener receives the same object passed in, after the delete call
                    // returns without throwing.
                    if (listener != null)
                    {
                        listener.onProfileDeleteSuccess(hearingProfile);
                    }

                    Log.d("Show Progress:", "Deleted an item");
                } catch (AmazonClientException ex) {
                    // Delete failures are logged and forwarded to onProfileDeleteError with the
                    // exception's message.
                    Log.e(TAG, "Failed deleting item : " + ex.getMessage(), ex);
                    if(listener!=null){
                        listener.onProfileDeleteError(ex.getMessage().toString());
                    }

                } catch (DynamoDBMappingException ex) {
                    Log.e(TAG, "Failed deleting item  2 : " + ex.getMessage(), ex);
                    if(listener!=null){
                        listener.onProfileDeleteError(ex.getMessage().toString());
                    }

                } catch (Exception ex) {
                    Log.e(TAG, "Failed deleting item  3 : " + ex.getMessage(), ex);
                    if(listener!=null){
                        listener.onProfileDeleteError(String.valueOf(ex.getMessage()));
                    }

                }
            }
        }).start();



    }


    /**
     * Saves changes of an existing item in database.
     * @param context
     * @param object
     * @param listener
     */
    public static void updateProfileData(final Context context, final HearingProfilesDO object, final DataListenerCreateProfile listener) {
        // Follows the same path as insertProfileData, a single mapper save, but success goes to
        // onProfileUpdateSuccess and every failure is logged before being reported.
        new Thread (new Runnable(){
            @Override
            public void run(){

                Log.d(TAG, "Updating data.");

                // Get cached user ID.
                Log.d(TAG, "cache id = " + IdentityManager.getDefaultIdentityManager().getCachedUserID());

                HearingProfilesDO dataObj = object;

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
    public interface DataListenerReadProfile {

        /**
         * Called when reading a profile data is completed.
         * @param profile
         */
        void onProfileReadSuccess(HearingProfilesDO profile);
        /**
         * Receives loadProfile's full result list, possibly empty, with HearingProfilesDO elements
         * typed as Object.
         */
        void onAllProfileReadSuccess(List<Object> profiles);
        /**
         * Gets the message of any exception thrown while querying.
         */
        void onProfileReadError(String desc);


    }

    /**
     * Interface to notify activity about core DynamoDB operation result.
     */
    public interface DataListenerDeleteProfile {

        /**
         * Called when deleting a profile data is completed.
         * @param profile
         */
        void onProfileDeleteSuccess(Object profile);
        /**
         * Gets the message of any exception thrown by the delete.
         */
        void onProfileDeleteError(String desc);


    }

    /**
     * Interface to notify activity about core DynamoDB operation result.
     */
    public interface DataListenerCreateProfile {

        /**
         * Called when adding a profile data is completed.
         * @param profile
         */
        void onProfileAddSuccess(HearingProfilesDO profile);
        /**
         * Called by updateProfileData after a save; insertProfileData calls onProfileAddSuccess
         * instead.
         */
        void onProfileUpdateSuccess(HearingProfilesDO profile);
        /**
         * Shared failure callback for both insert and update; for exceptions outside the two SDK
         * types the message may be the text "null".
         */
        void onProfileUpdateError(String errorMessage);

    }





}
