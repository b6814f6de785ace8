package com.prirovia;

import android.os.Bundle;

import com.amazonaws.dynamodb.DAOHearingProfiles;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.models.nosql.HearingProfilesDO;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.activities.ListOfHearingProfilesActivity;
import com.prirovia.util.AppBundles;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * A signed-in user, one of the user's people, and hearing profiles of that person stored through
 * the app's DAOHearingProfiles as ChartActivity stores a finished test.
 */
public final class StoredHearingProfiles {

    /** Standard test results per frequency, as stored; 16 kHz not heard by the left ear. */
    public static final String[] STANDARD_LEFT = {"32", "21", "12", "16", "24", "33", "41", "-99"};
    public static final String[] STANDARD_RIGHT = {"27", "16", "7", "11", "19", "28", "36", "47"};
    private static final int[] STANDARD_HZ = {100, 250, 500, 1000, 2000, 4000, 8000, 16000};
    /** High Detail test results per frequency, as stored; 16 kHz not heard by the right ear. */
    private static final String[] HIGH_DETAIL_LEFT = {"32", "25", "21", "12", "16", "18", "24", "27",
            "33", "37", "41", "43", "45", "47", "49", "-99"};
    private static final String[] HIGH_DETAIL_RIGHT = {"27", "22", "16", "7", "11", "14", "19", "23",
            "28", "31", "36", "38", "40", "42", "44", "-99"};
    private static final int[] HIGH_DETAIL_HZ = {100, 200, 250, 500, 1000, 1500, 2000, 3000, 4000,
            6000, 8000, 9000, 10000, 11000, 12000, 16000};

    private StoredHearingProfiles() {
    }

    /** Signs up and signs in an account as the app's sign-up and email sign-in do. */
    public static void signIn() throws InterruptedException {
        SignedInUser.signIn("ann", "Secret#123");
    }

    /** A person of the signed-in user, as the people list hands it on. */
    public static UserProfilesDO person(String name) {
        UserProfilesDO person = new UserProfilesDO();
        person.setUserId(IdentityManager.getDefaultIdentityManager().getCachedUserID());
        person.setName(name);
        person.setId(UUID.randomUUID().toString().toUpperCase());
        return person;
    }

    /** Opens the person's hearing profiles, as a tap on the person in the people list does. */
    public static ListOfHearingProfilesActivity openList(UserProfilesDO person) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), person);
        return Robolectric.buildActivity(ListOfHearingProfilesActivity.class,
                ListOfHearingProfilesActivity.newIntent(AppTest.app(), bundle)).setup().get();
    }

    /** Stores a Standard (type 1 or 4) or High Detail (2 or 5) test of the person, made at the given second. */
    public static HearingProfilesDO store(UserProfilesDO person, String title, long createdAt, int type)
            throws InterruptedException {
        HearingProfilesDO profile = new HearingProfilesDO();
        profile.setUserId(IdentityManager.getDefaultIdentityManager().getCachedUserID());
        profile.setCreatedAt(createdAt);
        profile.setTitle(title);
        profile.setUserProfileId(person.getId());
        profile.setTestType(type);
        Map<String, String> left = new HashMap<>();
        Map<String, String> right = new HashMap<>();
        boolean highDetail = type == 2 || type == 5;
        int[] hz = highDetail ? HIGH_DETAIL_HZ : STANDARD_HZ;
        String[] leftValues = highDetail ? HIGH_DETAIL_LEFT : STANDARD_LEFT;
        String[] rightValues = highDetail ? HIGH_DETAIL_RIGHT : STANDARD_RIGHT;
        for (int i = 0; i < hz.length; i++) {
            left.put("" + hz[i], leftValues[i]);
            right.put("" + hz[i], rightValues[i]);
        }
        profile.setLeft(left);
        profile.setRight(right);
        CountDownLatch stored = new CountDownLatch(1);
        DAOHearingProfiles.insertProfileData(AppTest.app(), profile, new DAOHearingProfiles.DataListenerCreateProfile() {
            public void onProfileAddSuccess(HearingProfilesDO obj) {
                stored.countDown();
            }

            public void onProfileUpdateSuccess(HearingProfilesDO obj) {
            }

            public void onProfileUpdateError(String errorMessage) {
            }
        });
        assertTrue("hearing profile not stored", stored.await(10, TimeUnit.SECONDS));
        return profile;
    }
}
