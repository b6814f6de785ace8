/*
 * Stand-in for com.amazonaws.mobile.auth.core.StartupAuthResult of the AWS Mobile auth SDK: the
 * outcome of IdentityManager.doStartupAuth.
 */
package com.amazonaws.mobile.auth.core;

public class StartupAuthResult {

    private final boolean userSignedIn;

    StartupAuthResult(boolean userSignedIn) {
        this.userSignedIn = userSignedIn;
    }

    /**
     * @return true when a provider had a signed-in account, whose identity id is now cached.
     */
    public boolean isUserSignedIn() {
        return userSignedIn;
    }
}
