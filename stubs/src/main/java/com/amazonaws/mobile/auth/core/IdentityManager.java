/*
 * Stand-in for com.amazonaws.mobile.auth.core.IdentityManager of the AWS Mobile auth SDK. It keeps
 * the added sign-in providers and, in its own SharedPreferences "identity_manager_stand_in", the
 * identity id of the signed-in account, so a later launch resumes it. An identity id is the region
 * of the identity pool, a colon and a UUID derived from the provider's login key and the account,
 * e.g. "us-east-1:0f8e...": stable per account. The credentials it hands out are fixed local ones.
 */
package com.amazonaws.mobile.auth.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobile.config.AWSConfiguration;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class IdentityManager {

    private static final String PREFERENCES = "identity_manager_stand_in";
    private static final String KEY_IDENTITY_ID = "identity_id";

    private static IdentityManager defaultIdentityManager;

    private final Context context;
    private final AWSConfiguration awsConfiguration;
    private final SharedPreferences preferences;
    /**
     * Region of the identity pool, from "CredentialsProvider" of the configuration.
     */
    private final String region;
    /**
     * Providers in the order they were added, which is the order startup auth asks them in.
     */
    private final List<IdentityProvider> signInProviders = new ArrayList<>();
    private IdentityProvider currentIdentityProvider;

    private final AWSCredentialsProvider credentialsProvider = new AWSCredentialsProvider() {
        @Override
        public AWSCredentials getCredentials() {
            return new BasicAWSCredentials("local", "local");
        }

        @Override
        public void refresh() {
        }
    };

    public IdentityManager(Context context, AWSConfiguration awsConfiguration) {
        this.context = context.getApplicationContext();
        this.awsConfiguration = awsConfiguration;
        this.preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.region = awsConfiguration.optJsonObject("CredentialsProvider")
                .optJSONObject("CognitoIdentity")
                .optJSONObject(awsConfiguration.getConfiguration())
                .optString("Region");
    }

    public static IdentityManager getDefaultIdentityManager() {
        return defaultIdentityManager;
    }

    public static void setDefaultIdentityManager(IdentityManager identityManager) {
        defaultIdentityManager = identityManager;
    }

    /**
     * Creates and initializes one provider of the class. A class already added is not added again.
     */
    public void addSignInProvider(Class<? extends IdentityProvider> providerClass) {
        if (getSignInProvider(providerClass) != null) {
            return;
        }
        IdentityProvider provider;
        try {
            provider = providerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + providerClass.getName(), e);
        }
        provider.initialize(context, awsConfiguration);
        signInProviders.add(provider);
    }

    /**
     * @return the added provider of the class, or null when none was added.
     */
    public IdentityProvider getSignInProvider(Class<? extends IdentityProvider> providerClass) {
        for (IdentityProvider provider : signInProviders) {
            if (provider.getClass() == providerClass) {
                return provider;
            }
        }
        return null;
    }

    public AWSCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    /**
     * @return the identity id of the signed-in account, or null when no one is signed in.
     */
    public String getCachedUserID() {
        return preferences.getString(KEY_IDENTITY_ID, null);
    }

    /**
     * @return the provider the current identity signed in with, or null when no one is signed in.
     */
    public IdentityProvider getCurrentIdentityProvider() {
        return currentIdentityProvider;
    }

    /**
     * Makes the account signed in with the provider the current identity and caches its id.
     */
    public void federateWithProvider(IdentityProvider provider) {
        currentIdentityProvider = provider;
        String login = provider.getCognitoLoginKey() + "/" + provider.getToken();
        String identityId = region + ":" + UUID.nameUUIDFromBytes(login.getBytes(StandardCharsets.UTF_8));
        preferences.edit().putString(KEY_IDENTITY_ID, identityId).apply();
    }

    public void doStartupAuth(Activity callingActivity, StartupAuthResultHandler startupAuthResultHandler) {
        doStartupAuth(callingActivity, startupAuthResultHandler, 0);
    }

    /**
     * Resumes the session of the first provider that has a signed-in account, or clears the cached
     * identity when none has. The handler runs on the main thread, no sooner than minimumDelay
     * milliseconds from now.
     */
    public void doStartupAuth(Activity callingActivity, final StartupAuthResultHandler startupAuthResultHandler,
                              long minimumDelay) {
        IdentityProvider signedInProvider = null;
        for (IdentityProvider provider : signInProviders) {
            if (provider.refreshUserSignInState()) {
                signedInProvider = provider;
                break;
            }
        }
        if (signedInProvider != null) {
            federateWithProvider(signedInProvider);
        } else {
            currentIdentityProvider = null;
            preferences.edit().remove(KEY_IDENTITY_ID).apply();
        }
        final StartupAuthResult result = new StartupAuthResult(signedInProvider != null);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startupAuthResultHandler.onComplete(result);
            }
        }, minimumDelay);
    }

    /**
     * Signs every provider out and forgets the cached identity, so no one is signed in afterwards.
     */
    public void signOut() {
        for (IdentityProvider provider : signInProviders) {
            provider.signOut();
        }
        currentIdentityProvider = null;
        preferences.edit().remove(KEY_IDENTITY_ID).apply();
    }
}
