/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult of Google Play services.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final GoogleSignInAccount signInAccount;

    /**
     * @param signInAccount the signed-in account, or null when the sign-in failed
     */
    public GoogleSignInResult(GoogleSignInAccount signInAccount) {
        this.signInAccount = signInAccount;
    }

    public boolean isSuccess() {
        return signInAccount != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }
}
