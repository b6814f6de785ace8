/*
 * Tests the terms screen reached from the scan-and-connect screen. Each test signs a user in
 * first, then calls termsToAccept to open the terms page and wait for it to load. One test accepts
 * and checks that the acceptance is stored under that user's id. The other rejects, then checks
 * that leaving the screen signs the user out and returns to the splash screen.
 */
package com.prirovia.activities;

import android.view.View;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.prirovia.AppTest;
import com.prirovia.R;
import com.prirovia.SignedInUser;
import com.prirovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The terms page a signed-in user must accept before the headphones screen goes on. */
public class WebviewActivityTest extends AppTest {

    /**
     * Shared setup for both tests, which must sign a user in before calling it.
     */
    private WebviewActivity termsToAccept() {
        ScanAndConnectActivity scan = Robolectric.buildActivity(ScanAndConnectActivity.class).setup().get();
        WebviewActivity terms = next(scan, WebviewActivity.class);
        WebView web = terms.findViewById(R.id.wv_home);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("Mobile-App-Terms-and-Conditions.pdf"));
        // The accept and reject buttons stay hidden until the page has loaded.
        assertEquals(View.GONE, terms.findViewById(R.id.ll_accept_reject).getVisibility());
        // Robolectric's WebView records the URL but never loads it, so the page-finished callback
        // is fired by hand to reveal the buttons.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, terms.findViewById(R.id.ll_accept_reject).getVisibility());
        return terms;
    }

    @Test
    public void acceptRecordsTheAcceptanceForTheSignedInUser() throws Exception {
        String userId = SignedInUser.signIn("termsuser", "Password1");
        WebviewActivity terms = termsToAccept();

        terms.findViewById(R.id.btn_accept).performClick();

        // True means this user has accepted the terms.
        assertTrue(AppPreference.getSavedData(app(), userId));
        assertTrue(terms.isFinishing());
    }

    @Test
    public void rejectAsksToAcceptAndLeavingSignsOut() throws Exception {
        String userId = SignedInUser.signIn("termsuser", "Password1");
        // The login flag is set first, so the later false check proves that leaving the screen
        // cleared it.
        AppPreference.saveData(app(), true, "user_login");
        WebviewActivity terms = termsToAccept();

        terms.findViewById(R.id.btn_reject).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(terms.getString(R.string.dialog_msg_you_must_accept), dialog.getContentView().getText().toString());
        // Rejecting only shows the dialog and keeps the screen open.
        assertFalse(terms.isFinishing());

        // Leaving clears three things: the acceptance, the login flag and the cached identity id.
        terms.onBackPressed();
        assertFalse(AppPreference.getSavedData(app(), userId));
        assertFalse(AppPreference.getSavedData(app(), "user_login"));
        assertNull(IdentityManager.getDefaultIdentityManager().getCachedUserID());
        next(terms, SplashActivity.class);
    }
}
