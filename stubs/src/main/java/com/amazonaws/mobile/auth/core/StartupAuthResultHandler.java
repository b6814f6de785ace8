/*
 * Stand-in for com.amazonaws.mobile.auth.core.StartupAuthResultHandler of the AWS Mobile auth SDK.
 */
package com.amazonaws.mobile.auth.core;

public interface StartupAuthResultHandler {

    /**
     * Called on the main thread once startup auth has finished.
     */
    void onComplete(StartupAuthResult authResults);
}
