/*
 * Stand-in for com.google.android.gms.auth.api.Auth of Google Play services: the entry point to the
 * stand-in Google sign-in API.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
