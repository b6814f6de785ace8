/*
 * Drives the settings screen the way a signed-in user would. One test clicks each settings row and
 * checks the screen it starts, including what the terms, about and feedback screens show. The
 * other test covers logout, first with the confirmation cancelled and then with it accepted.
 * openSettings builds the activity from SettingsActivity.newIntent, and open clicks a row and
 * hands back the screen that row started. The logout test saves a login flag and a hearing profile
 * value before the screen opens, so the cancel branch can show they survive and the confirm branch
 * can show they are cleared.
 */
package com.prirovia.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.prirovia.AppTest;
import com.prirovia.R;
import com.prirovia.SignedInUser;
import com.prirovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTest {

    /**
     * The exact address the terms row must load into its web view. It is compared as one whole
     * string, so any change to the viewer prefix or the document path fails the test.
     */
    private static final String TERMS_URL = "https://docs.google.com/gview?embedded=true&url="
            + "https://files.example/public/Mobile-App-Terms-and-Conditions.pdf";

    /** The settings screen as the home screen's settings button opens it. */
    private static SettingsActivity openSettings() {
        // setup() takes the activity through create, start and resume, so its rows are laid out
        // and clickable when it is returned.
        return Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.newIntent(app())).setup().get();
    }

    /**
     * Clicks the row with this view id, then passes the settings activity and the expected screen
     * class to next. What next returns comes back typed as that class, so callers can read that
     * screen's views directly.
     */
    private static <T extends android.app.Activity> T open(SettingsActivity settings, int row, Class<T> screen) {
        settings.findViewById(row).performClick();
        return next(settings, screen);
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        SignedInUser.signIn("settingsuser", "Password1");
        SettingsActivity settings = openSettings();

        // The same settings instance is reused for every row, so each click is checked against the
        // one screen it starts.
        open(settings, R.id.rl_my_details, MyDetailsActivity.class);
        open(settings, R.id.rl_hearing_profiles, HearingProfilesActivity.class);
        open(settings, R.id.rl_headphones, HeadphoneSettingsActivity.class);

        // The terms row reuses the web view screen. Besides the address, this path must set the
        // terms title and leave the accept and reject row GONE.
        WebviewActivity terms = open(settings, R.id.rl_terms_and_conditions, WebviewActivity.class);
        assertEquals(TERMS_URL, shadowOf((WebView) terms.findViewById(R.id.wv_home)).getLastLoadedUrl());
        assertEquals(terms.getString(R.string.title_activity_terms_conditions), terms.getSupportActionBar().getTitle());
        assertEquals(View.GONE, terms.findViewById(R.id.ll_accept_reject).getVisibility());

        AboutUsActivity about = open(settings, R.id.rl_about, AboutUsActivity.class);
        // The about text is compared exactly, so it has to match the version name and code the
        // build reports.
        assertEquals("App version: v1.1.9 (2310)",
                ((android.widget.TextView) about.findViewById(R.id.tv_about_us)).getText().toString());

        FeedbackActivity feedback = open(settings, R.id.rl_feedback, FeedbackActivity.class);
        // The support button must start an ACTION_VIEW intent carrying the support URI, which is
        // how the system is asked to open it in a browser.
        feedback.findViewById(R.id.btn_go_to_support).performClick();
        Intent browser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://vendor.example/support"), browser.getData());
    }

    @Test
    public void logoutAsksFirstAndConfirmingSignsOutToTheLoginPanel() throws Exception {
        assertNotNull(SignedInUser.signIn("settingsuser", "Password1"));
        // The saved-login flag and a stored hearing profile give the two logout branches below
        // some state to keep or to clear.
        AppPreference.saveData(app(), true, "user_login");
        AppPreference.saveValue(app(), "{\"userId\":\"x\"}", "key_hearing_profile_object");
        SettingsActivity settings = openSettings();

        settings.findViewById(R.id.rl_logout).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.dialog_msg_are_you_sure), dialog.getContentView().getText().toString());
        // Cancelling and then idling the main looper lets any posted work run. Afterwards no
        // activity may have started, and both the flag and the cached identity must still be
        // there.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(AppPreference.getSavedData(app(), "user_login"));
        assertNotNull(IdentityManager.getDefaultIdentityManager().getCachedUserID());

        settings.findViewById(R.id.rl_logout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming must, in the same click, clear the flag, drop the stored profile value,
        // forget the cached user id and finish the settings screen.
        assertFalse(AppPreference.getSavedData(app(), "user_login"));
        assertNull(AppPreference.getValue(app(), "key_hearing_profile_object"));
        assertNull(IdentityManager.getDefaultIdentityManager().getCachedUserID());
        assertTrue(settings.isFinishing());

        // Logout leads to the splash screen, whose login panel only becomes visible after two
        // seconds of looper time have passed.
        SplashActivity splash = next(settings, SplashActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_login_data).getVisibility());
    }
}
