/*
 * Stand-in for co.lokalise.android.sdk.core.LokaliseContextWrapper of the Lokalise translation
 * service SDK. The stand-in translates nothing, so wrapping hands back the base context itself,
 * whose resources are the app's own.
 */
package co.lokalise.android.sdk.core;

import android.content.Context;

public class LokaliseContextWrapper {

    private LokaliseContextWrapper() {
    }

    public static Context wrap(Context base) {
        return base;
    }
}
