/*
 * Stand-in for com.amazonaws.mobile.auth.core.signin.SignInProviderResultHandler of the AWS Mobile
 * auth SDK: the app's callbacks for a sign-in started from a provider's button.
 */
package com.amazonaws.mobile.auth.core.signin;

import com.amazonaws.mobile.auth.core.IdentityProvider;

public interface SignInProviderResultHandler {

    /**
     * The account is signed in and its identity id is cached.
     */
    void onSuccess(IdentityProvider provider);

    void onCancel(IdentityProvider provider);

    void onError(IdentityProvider provider, Exception ex);
}
