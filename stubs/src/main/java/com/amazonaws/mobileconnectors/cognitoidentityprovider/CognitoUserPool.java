/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool of the AWS
 * Cognito Identity Provider SDK: a user pool kept on the phone in the SharedPreferences
 * "cognito_user_pool_stand_in", shared by every pool object. Each account is stored under
 * "user.<username>" as JSON holding its password and attributes; "current_user" holds the username
 * of the user signed in last. The pool takes the email attribute as an alias, so a user is found by
 * username or by email. Sign-up confirms the user at once. Every "InBackground" call does its work
 * and calls back on the main thread after the caller returns.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CognitoUserPool {

    private static final String PREFERENCES = "cognito_user_pool_stand_in";
    private static final String KEY_USER_PREFIX = "user.";
    private static final String KEY_CURRENT_USER = "current_user";

    /**
     * One stored account.
     */
    static class Account {
        String password;
        Map<String, String> attributes = new HashMap<>();
    }

    private final SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret, Regions region) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(this, userId);
    }

    /**
     * @return the user signed in last; its user id is null when no one is signed in.
     */
    public CognitoUser getCurrentUser() {
        return getUser(getCurrentUsername());
    }

    /**
     * Creates the account and reports it confirmed. Fails when the username or the email is taken.
     */
    public void signUpInBackground(final String userId, final String password, final CognitoUserAttributes userAttributes,
                                   Map<String, String> validationData, final SignUpHandler callback) {
        post(new Runnable() {
            @Override
            public void run() {
                String email = userAttributes.getAttributes().get("email");
                if (getAccount(userId) != null) {
                    callback.onFailure(new Exception("User already exists"));
                } else if (email != null && findUsername(email) != null) {
                    callback.onFailure(new Exception("An account with the given email already exists."));
                } else {
                    Account account = new Account();
                    account.password = password;
                    account.attributes.putAll(userAttributes.getAttributes());
                    putAccount(userId, account);
                    callback.onSuccess(getUser(userId), true, null);
                }
            }
        });
    }

    /**
     * @return the username of the account whose username or email is userId, or null.
     */
    String findUsername(String userId) {
        if (userId == null) {
            return null;
        }
        if (getAccount(userId) != null) {
            return userId;
        }
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(KEY_USER_PREFIX)) {
                String username = key.substring(KEY_USER_PREFIX.length());
                if (userId.equalsIgnoreCase(getAccount(username).attributes.get("email"))) {
                    return username;
                }
            }
        }
        return null;
    }

    Account getAccount(String username) {
        String json = preferences.getString(KEY_USER_PREFIX + username, null);
        return json == null ? null : gson.fromJson(json, Account.class);
    }

    void putAccount(String username, Account account) {
        preferences.edit().putString(KEY_USER_PREFIX + username, gson.toJson(account)).apply();
    }

    String getCurrentUsername() {
        return preferences.getString(KEY_CURRENT_USER, null);
    }

    void setCurrentUsername(String username) {
        if (username == null) {
            preferences.edit().remove(KEY_CURRENT_USER).apply();
        } else {
            preferences.edit().putString(KEY_CURRENT_USER, username).apply();
        }
    }

    /**
     * Runs the work on the main thread after the caller returns, as the SDK delivers its callbacks.
     */
    void post(Runnable work) {
        mainHandler.post(work);
    }
}
