/*
 * Stand-in for com.amazonaws.mobile.auth.core.signin.SignInManager of the AWS Mobile auth SDK: wires
 * the sign-in buttons to the providers added to the default IdentityManager. A successful sign-in
 * is made the current identity before the app's handler hears of it. The stand-in providers sign
 * in without starting an activity or asking for permissions, so no activity or permission result
 * is theirs.
 */
package com.amazonaws.mobile.auth.core.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobile.auth.core.IdentityProvider;

public class SignInManager {

    private static SignInManager singleton;

    private SignInProviderResultHandler resultsHandler;

    /**
     * Forwards a provider's outcome to the app's handler, federating first on success.
     */
    private final SignInProviderResultHandler resultsAdapter = new SignInProviderResultHandler() {
        @Override
        public void onSuccess(IdentityProvider provider) {
            IdentityManager.getDefaultIdentityManager().federateWithProvider(provider);
            resultsHandler.onSuccess(provider);
        }

        @Override
        public void onCancel(IdentityProvider provider) {
            resultsHandler.onCancel(provider);
        }

        @Override
        public void onError(IdentityProvider provider, Exception ex) {
            resultsHandler.onError(provider, ex);
        }
    };

    private SignInManager() {
    }

    public static synchronized SignInManager getInstance(Context context) {
        if (singleton == null) {
            singleton = new SignInManager();
        }
        return singleton;
    }

    /**
     * The handler receives the outcome of every later button sign-in. Clicks run on the main
     * thread, and so does the handler.
     */
    public void setProviderResultsHandler(Activity activity, SignInProviderResultHandler providerResultsHandler) {
        this.resultsHandler = providerResultsHandler;
    }

    /**
     * Makes a click on the view sign in with the provider of the class, which must have been added
     * to the default IdentityManager.
     */
    public void initializeSignInButton(Class<? extends SignInProvider> providerClass, View buttonView) {
        SignInProvider provider = (SignInProvider) IdentityManager.getDefaultIdentityManager()
                .getSignInProvider(providerClass);
        provider.initializeSignInButton(buttonView, resultsAdapter);
    }

    /**
     * @return false: no stand-in provider starts an activity, so no result is theirs.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * No stand-in provider asks for permissions, so there is nothing to pass on.
     */
    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
