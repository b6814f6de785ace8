/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi of Google Play services. No
 * Google sign-in screen runs: the stand-in GoogleSignInProvider signs the local account in and
 * sets it here, and the sign-in result is that account, whatever intent is passed.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInApi {

    private GoogleSignInAccount signedInAccount;

    /**
     * Set by the stand-in GoogleSignInProvider on sign-in; null on sign-out.
     */
    public void setSignedInAccount(GoogleSignInAccount account) {
        signedInAccount = account;
    }

    /**
     * @return the result of the last sign-in: successful with its account, or failed when no
     * account is signed in.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(signedInAccount);
    }
}
