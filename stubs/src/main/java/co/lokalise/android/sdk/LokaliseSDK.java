/*
 * Stand-in for co.lokalise.android.sdk.LokaliseSDK, the Lokalise translation service SDK. The
 * stand-in has no translations to fetch, so the app's own strings stay in place.
 */
package co.lokalise.android.sdk;

import android.content.Context;

public class LokaliseSDK {

    private LokaliseSDK() {
    }

    /**
     * Nothing to set up: no translation project is reached.
     */
    public static void init(String sdkToken, String projectId, Context context) {
    }

    /**
     * Nothing to update: there are no translations beside the app's own strings.
     */
    public static void updateTranslations() {
    }
}
