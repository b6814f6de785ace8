/*
 * Maps one hearing-profile record to a DynamoDB table item and turns its per-ear maps of frequency
 * to reading into chart Entry lists. Each helper places a frequency at its position on one of
 * three frequency axes of 8, 16 or 32 points, chosen by test type. getLeftEntry also converts each
 * reading to dB relative to a per-position zero reference. It stores the chosen reference array
 * and the derived zeroReference in static fields that getAmpToDB then reads, so one call's results
 * are shared by all instances and later calls. The axis index maps are static too: every
 * constructor call rebuilds them, and getAxisIndex builds them if they are still null. A reading
 * of -99 marks a missing value and passes through as -99 instead of being converted.
 */
package com.amazonaws.models.nosql;

import android.util.Log;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;
import com.github.mikephil.charting.data.Entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@DynamoDBTable(tableName = "audearamobile-mobilehub-869887460-HearingProfiles")

public class HearingProfilesDO implements Serializable {
    private String _userId;
    private String _userProfileId;
    private Long _createdAt;
    private Map<Integer, Integer> leftEarColor;
    private Map<Integer, Integer> rightEarColor;
    private int test_type;
    private String title;
    /**
     * Keys must be axis frequencies and values integers, both as strings, because the helpers
     * parse each with Integer.parseInt; a non-numeric string throws NumberFormatException.
     */
    private Map<String, String> left;
    private Map<String, String> right;
    private int is_default;

    /**
     * userId as hash key with created_at as range key forms a composite primary key, so one user
     * can hold many profiles told apart by creation time.
     */
    @DynamoDBHashKey(attributeName = "userId")
    @DynamoDBAttribute(attributeName = "userId")
    public String getUserId() {
        return _userId;
    }

    public void setUserId(final String _userId) {
        this._userId = _userId;
    }
    @DynamoDBRangeKey(attributeName = "created_at")
    @DynamoDBAttribute(attributeName = "created_at")
    public Long getCreatedAt() {
        return _createdAt;
    }

    public void setCreatedAt(Long _createdAt) {
        this._createdAt = _createdAt;
    }
    @DynamoDBAttribute(attributeName = "user_profile_id")
    public String getUserProfileId() {
        return _userProfileId;
    }

    public void setUserProfileId(final String _userProfileId) {
        this._userProfileId = _userProfileId;
    }
    @DynamoDBAttribute(attributeName = "test_type")
    public int getTestType() {
        return test_type;
    }

    public void setTestType(int test_type) {
        this.test_type = test_type;
    }

    @DynamoDBAttribute(attributeName = "title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    @DynamoDBAttribute(attributeName = "left")
    public Map<String, String> getLeft() {
        return left;
    }

    public void setLeft(Map<String, String> left) {
        this.left = left;
    }

    @DynamoDBAttribute(attributeName = "right")
    public Map<String, String> getRight() {
        return right;
    }

    public void setRight(Map<String, String> right) {
        this.right = right;
    }
    /**
     * Frequency-to-position lookups, e.g. 250 maps to 1 on the standard axis and to 2 on the
     * high-detail axis; being static, each constructor call replaces them for every caller.
     */
    private static Map<Integer, Integer> standardAxisIndex,highDetailAxisIndex,ultimatePrecisionAxisIndex;
    final static int []standardAxisValues =  {100, 250, 500, 1000, 2000, 4000, 8000, 16000};
    final static int []highDetailAxisValues =  {100, 200, 250, 500, 1000, 1500, 2000, 3000, 4000, 6000, 8000, 9000, 10000, 11000,12000, 16000};
    final static int []ultimatePrecisionAxisValues = {100, 200, 250, 350, 450, 500, 600, 700, 800, 900, 1000, 1200, 1600, 2000,2500, 3000, 3500, 4000, 5000, 6000, 7000, 7500, 8000, 9000, 10000, 11000, 12000, 13000, 14000, 15000, 16000, 20000};
    /**
     * Reference array picked by the most recent getLeftEntry call; calculateZeroReferenceArray
     * reads it, so it must be set first.
     */
    static int[] mMinReferenceInts;
    /**
     * Per-position dB offsets from the most recent getLeftEntry call, indexed by axis position and
     * subtracted in getAmpToDB.
     */
    static int[] zeroReference;
    public HearingProfilesDO(){
        standardAxisIndex = new HashMap<>();
        highDetailAxisIndex = new HashMap<>();
        ultimatePrecisionAxisIndex = new HashMap<>();
        for (int i = 0; i < 8; i++) {
            standardAxisIndex.put(standardAxisValues[i], i);
        }
        for (int i = 0; i < 16; i++) {
            highDetailAxisIndex.put(highDetailAxisValues[i], i);
        }
        for (int i = 0; i < 32; i++) {
            ultimatePrecisionAxisIndex.put(ultimatePrecisionAxisValues[i], i);
        }
    }
    /**
     * Uses its argument, not the test_type field: 1 or 4 give Standard, 2 or 5 High Detail, and
     * any other value, 3 and 6 included, keeps the Ultimate Precision default.
     */
    public String getTestTypeTitle(int test_type)
    {
        String test_type_title="Ultimate Precision Test";
        switch(test_type)
        {
            case 1:
                test_type_title="Standard Test";
                break;
            case 4:
                test_type_title="Standard Test";
                break;
            case 2:
                test_type_title="High Detail Test";
                break;
            case 5:
                test_type_title="High Detail Test";
                break;
        }
        return test_type_title;
    }
    /**
     * Points follow the passed map's own iteration order with no sorting; x is the axis position
     * and y the reading in dB.
     */
    public static ArrayList<Entry> getLeftEntry(Map<String, String> left,int type) {
        ArrayList<Entry> leftEarY = new ArrayList<>();
        int mFrequencyCount = 8;
        // Each array's length equals its axis's point count, 8, 16 or 32, because
        // calculateZeroReferenceArray indexes it up to that count.
        final int [] mMinReferenceInts1 = new int[]{100, 10, 6, 3, 10, 3, 3, 3};
        final int [] mMinReferenceInts2 = new int[]{100, 13, 10, 6, 3, 6, 10, 3, 3, 3, 3, 10, 6, 18, 18, 3};
        final int [] mMinReferenceInts3 = new int[]{100, 13, 10, 10, 10, 6, 6, 6, 6, 10, 3, 6, 6, 10, 3, 3, 6, 3, 3, 3, 3, 3, 3, 10, 6, 18, 18, 18, 10, 32, 3, 3};

        final int [] mMinReferenceInts4 = new int[]{12, 1, -8, -4, -6, -7, 1, 31};
        final int [] mMinReferenceInts5 = new int[]{12, 3, 1, -8, -4, -5, -6, -9, -7, -18, 1, -3, -8, 0, -2, 31};
        final int [] mMinReferenceInts6 = new int[]{12, 3, 1, -8, -8, -8, -9, -7, -6, -4, -4, -5, -5, -6, -7, -9, -10, -7, -18, -18, -13, 0, 1, -3, -8, 0, -2, 8, 8, 20, 31, 33};

        // A type outside 1 to 6 matches no case, leaving the count at 8 and the static reference
        // array as the previous call left it.
        switch (type){

            case 1:
                mFrequencyCount = 8;
                mMinReferenceInts = mMinReferenceInts1;
                break;
            case 2:
                mFrequencyCount = 16;
                mMinReferenceInts = mMinReferenceInts2;
                break;
            case 3:
                mFrequencyCount = 32;
                mMinReferenceInts = mMinReferenceInts3;
                break;
            case 4: //HL
                mFrequencyCount = 8;
                mMinReferenceInts = mMinReferenceInts4;
                break;
            case 5: //HL
                mFrequencyCount = 16;
                mMinReferenceInts = mMinReferenceInts5;
                break;
            case 6: //HL
                mFrequencyCount = 32;
                mMinReferenceInts = mMinReferenceInts6;
                break;
        }
        // Must run before the loop, since getAmpToDB reads the zeroReference stored here.
        zeroReference = calculateZeroReferenceArray(mFrequencyCount,type);
        for (Map.Entry<String, String> rightEntry : left.entrySet()) {
            if(Integer.parseInt(rightEntry.getValue())!=-99) {
                // Arguments evaluate left to right, so getAxisIndex builds the index maps if they
                // are still null before getAmpToDB reads them directly; type is also passed as the
                // last argument, so getAmpToDB's above-3 test matches
                // calculateZeroReferenceArray's.
                leftEarY.add( new Entry( getAxisIndex(type, Integer.parseInt(rightEntry.getKey())), getAmpToDB(type, Integer.parseInt(rightEntry.getKey()), Integer.parseInt(rightEntry.getValue()), type)));

            }
            else{
                // -99 readings skip conversion and keep -99 as their y value.
                leftEarY.add( new Entry( getAxisIndex(type, Integer.parseInt(rightEntry.getKey())), -99.0f));
            }
        }

        return leftEarY;
    }

    /**
     * Unlike the other helpers, it uses the parsed key itself as x, with no axis lookup, and the
     * parsed value as y.
     */
    public static ArrayList<Entry> getEntry(Map<String, String> left) {
        ArrayList<Entry> leftEarY = new ArrayList<>();

        for (Map.Entry<String, String> rightEntry : left.entrySet()) {
            leftEarY.add(new Entry(Integer.parseInt(rightEntry.getKey()), Integer.parseInt(rightEntry.getValue())));

        }

        return leftEarY;
    }

    // Types above 3 hold their reference values directly in dB; the others are converted from amplitude.
    private static int[] calculateZeroReferenceArray(int count,  int mFrequencyType) {

        int[] calculatedReference = new int[count];
        // Example: for type 1, position 1 holds 10, so round(20*log10 10) + 10 = 30; for type 4,
        // position 0 holds 12, giving 12 + 10 = 22.
        for (int index = 0; index < calculatedReference.length; ++index) {

            if (mFrequencyType > 3) {
                calculatedReference[index]=mMinReferenceInts[index];
                calculatedReference[index]+=10;
            }

            else {
                calculatedReference[index] = (int) Math.round(20 * Math.log10(mMinReferenceInts[index]));
                calculatedReference[index] += 10;

            }
        }
        return calculatedReference;
    }

    /**
     * Finds the axis position the same way getAxisIndex does, then gives the reading in dB above
     * that position's zero reference. Example: type 1, f 250 and amp 1000 give position 1 and
     * 20*log10 1000 = 60, minus zeroReference[1] of 30, so 30.
     */
    private static int getAmpToDB(int type, int f,int amp , int ear){
        int i =0;
        switch (type) {
            case 1:
                i = standardAxisIndex.get(f);
                break;
            case 4:
                i = standardAxisIndex.get(f);
                break;
            case 2:
                i = highDetailAxisIndex.get(f);
                break;
            case 5:
                i = highDetailAxisIndex.get(f);
                break;
            default:
                i = ultimatePrecisionAxisIndex.get(f);
        }

        if(amp!=-99) {
            // ear is tested like a type: above 3 the reading is already in dB, so only the offset
            // is subtracted.
            if (ear > 3) {
                amp -= zeroReference[i];
            } else {
                // log10 needs a positive input, so a zero or negative amplitude is logged and
                // returned as -99.
                if (amp > 0) {

                    amp = (int) Math.round(20 * Math.log10(amp));
                    amp -= zeroReference[i];

                } else {
                    Log.e("HearingProfilesDO", "Unexpected value converting amplitude to dB");
                    amp = -99;
                }
            }
        }
        return amp;

    }


    /**
     * Plots readings unchanged, with x as the axis position, after ordering them by frequency.
     */
    public static ArrayList<Entry> getLeftEntryWithDefaultX(int type,Map<String, String> left) {
        ArrayList<Entry> leftEarY = new ArrayList<>();
        Map<Integer,Integer> sortedMap = new HashMap<Integer,Integer>();

        for (Map.Entry<String, String> rightEntry : left.entrySet()) {

            sortedMap.put(Integer.parseInt(rightEntry.getKey()),Integer.parseInt(rightEntry.getValue()));           }
        // The TreeMap copy orders points by ascending frequency, which also gives ascending x
        // because every axis array is sorted.
        sortedMap = new TreeMap<Integer,Integer>(sortedMap);

        for (Map.Entry<Integer, Integer> rightEntry : sortedMap.entrySet()) {
            leftEarY.add(new Entry(getAxisIndex(type,rightEntry.getKey()), rightEntry.getValue()));
        }
        return leftEarY;
    }
    /**
     * Takes points whose x holds a frequency, not a position; the float x is turned into text and
     * parsed back, so 250.0 becomes 250, and y is truncated to int.
     */
    public static ArrayList<Entry> getLeftEntryWithDefaultX2(int type,ArrayList<Entry> left) {
        ArrayList<Entry> leftEarY = new ArrayList<>();
        Map<Integer,Integer> sortedMap = new HashMap<Integer,Integer>();


        for (int i=0;i<left.size();i++) {

            // Each y is raised by 10; a repeated frequency keeps the last point's value.
            sortedMap.put((int) Double.parseDouble(""+left.get(i).getX()), (int) Double.parseDouble(""+left.get(i).getY()) + 10);
        }
        sortedMap = new TreeMap<Integer,Integer>(sortedMap);
        for (Map.Entry<Integer, Integer> rightEntry : sortedMap.entrySet()) {
            // -89 is a -99 reading after the +10 shift, so those points are set back to -99.
            if(rightEntry.getValue()!=-89) {
                leftEarY.add(new Entry(getAxisIndex(type, rightEntry.getKey()), rightEntry.getValue()));
            }
            else{
                leftEarY.add( new Entry( getAxisIndex(type, rightEntry.getKey()), -99.0f));
            }

        }
        return leftEarY;
    }
    /**
     * Same as getLeftEntryWithDefaultX2 but without the +10 shift or the -99 check.
     */
    public static ArrayList<Entry> getLeftEntryWithDefaultX3(int type,ArrayList<Entry> left) {
        ArrayList<Entry> leftEarY = new ArrayList<>();
        Map<Integer,Integer> sortedMap = new HashMap<Integer,Integer>();

        for (int i=0;i<left.size();i++) {

            sortedMap.put((int) Double.parseDouble(""+left.get(i).getX()), (int) Double.parseDouble(""+left.get(i).getY()));
        }
        sortedMap = new TreeMap<Integer,Integer>(sortedMap);

        for (Map.Entry<Integer, Integer> rightEntry : sortedMap.entrySet()) {
            leftEarY.add(new Entry(getAxisIndex(type,rightEntry.getKey()), rightEntry.getValue()));
        }
        return leftEarY;
    }

    public static int getAxisIndex(int type, Integer f){
        // Lazy build lets the static helpers work before any instance exists.
        if(standardAxisIndex==null) {
            standardAxisIndex = new HashMap<>();
            highDetailAxisIndex = new HashMap<>();
            ultimatePrecisionAxisIndex = new HashMap<>();
            for (int i = 0; i < 8; i++) {
                standardAxisIndex.put(standardAxisValues[i], i);
            }
            for (int i = 0; i < 16; i++) {
                highDetailAxisIndex.put(highDetailAxisValues[i], i);
            }
            for (int i = 0; i < 32; i++) {
                ultimatePrecisionAxisIndex.put(ultimatePrecisionAxisValues[i], i);
            }
        }
        // Types 1 and 4 use the standard axis, 2 and 5 high detail, and all others ultimate
        // precision; a frequency missing from the chosen map makes get return null, and unboxing
        // it into i throws NullPointerException.
        int i =0;
        switch (type) {
            case 1:
                i = standardAxisIndex.get(f);
                break;
            case 4:
                i = standardAxisIndex.get(f);
                break;
            case 2:
                i = highDetailAxisIndex.get(f);
                break;
            case 5:
                i = highDetailAxisIndex.get(f);
                break;
            default:
                i = ultimatePrecisionAxisIndex.get(f);
        }
        return i;
    }
    /**
     * The color maps are not stored (the mapper takes only Map<String, ?>) and are kept by
     * reference, not copied.
     */
    public void saveLeftColors(Map<Integer,Integer> left){
        this.leftEarColor=left;
    }
    public void saveRightColors(Map<Integer,Integer> right){
        this.rightEarColor=right;
    }
    @DynamoDBIgnore
    public Map<Integer,Integer> getLeftEarColor(){
        return leftEarColor;
    }
    @DynamoDBIgnore
    public Map<Integer,Integer> getRightEarColor(){
        return rightEarColor;
    }
    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }


}
