/*
 * Walks the drawer-based home screen in one test. It checks the inbox list shown at start and
 * opens the drawer from the home button. It then starts a sign-out and cancels it, goes to the
 * recycler screen through the floating button, and finally confirms a sign-out. The confirmed
 * sign-out must clear the saved login and the cached identity and start the splash screen. slide
 * advances time so that each drawer animation has finished before the drawer's visibility is
 * asserted.
 */
package com.prirovia.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SlidingHomeActivityTest extends AppTest {

    /** Lets the drawer's slide run to its end, as the frames drawn meanwhile would. */
    private static void slide(DrawerLayout drawer) {
        // The drawer settles through scroller steps that computeScroll runs while drawing. No
        // frames are drawn here, so the test advances the looper one second, calls computeScroll
        // once itself, then idles again to run whatever that posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawerOpensFromHomeAndItsSignOutAsksThenSignsOut() throws Exception {
        SignedInUser.signIn("slidinguser", "Password1");
        AppPreference.saveData(app(), true, "user_login");
        SlidingHomeActivity home = Robolectric.buildActivity(SlidingHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // The inbox is shown at start: the list of the recycler fragment.
        assertEquals("Inbox", home.getSupportActionBar().getTitle());
        ListView inbox = home.findViewById(R.id.list);
        // The inbox starts with exactly 100 rows in its adapter.
        assertEquals(100, inbox.getAdapter().getCount());

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        shadowOf(home).clickMenuItem(android.R.id.home);
        slide(drawer);
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));

        NavigationView nav = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the menu item as if it were tapped. The drawer has to close
        // before the confirmation dialog is checked.
        nav.getMenu().performIdentifierAction(R.id.nav_sign_out, 0);
        slide(drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.logout_message), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // After a cancelled sign-out, inbox must still be the checked menu item and no screen may
        // have started.
        assertTrue(nav.getMenu().findItem(R.id.nav_inbox).isChecked());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The floating button opens the recycler screen, and the home activity stays in use for
        // the confirmed sign-out that follows.
        home.findViewById(R.id.fab).performClick();
        next(home, RecyclerViewActivity.class);

        nav.getMenu().performIdentifierAction(R.id.nav_sign_out, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(AppPreference.getSavedData(app(), "user_login"));
        assertNull(IdentityManager.getDefaultIdentityManager().getCachedUserID());
        next(home, SplashActivity.class);
    }
}
