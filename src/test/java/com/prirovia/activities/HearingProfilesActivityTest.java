/*
 * Tests the hearing profiles grid screen against the signed-in test store. The shownList helper
 * waits until the grid is visible, and names reads each cell's name label in child order. The
 * tests cover listing people and deleting one who is not the default, and a failed load that
 * replaces the loading indicator with a message. They also cover a failed delete that keeps both
 * people and closes the progress dialog, and a remove cross that is hidden only for the default
 * person.
 */
package com.prirovia.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.prirovia.SignedInUser.storeProfile;
import static com.prirovia.SignedInUser.storedProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HearingProfilesActivityTest extends SignedInTest {

    private static GridView shownList(HearingProfilesActivity screen) throws InterruptedException {
        GridView grid = screen.findViewById(R.id.gv_user_profiles);
        // Callers read the cells straight after, so the grid must be visible before it is
        // returned.
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
        return grid;
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_user_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsThePeopleAndDeletesOneWhoIsNotTheDefault() throws Exception {
        UserProfilesDO me = storeProfile("Ann Lee", "female", "1985", true);
        UserProfilesDO tom = storeProfile("Tom Lee", "", "2010", false);
        HearingProfilesActivity screen = Robolectric.setupActivity(HearingProfilesActivity.class);
        GridView grid = shownList(screen);
        assertEquals(Arrays.asList("Ann Lee", "Tom Lee"), names(grid));

        // The cross on the second cell is tapped, then the manage button; the wait ends once only
        // one cell is left.
        grid.getChildAt(1).findViewById(R.id.iv_cross).performClick();
        screen.findViewById(R.id.ll_manage_player).performClick();
        waitFor(() -> grid.getChildCount() == 1);

        assertEquals(Arrays.asList("Ann Lee"), names(grid));
        // The store is checked as well: the removed person's record is gone while the default
        // person's record is kept.
        assertNull(storedProfile(tom));
        assertNotNull(storedProfile(me));
    }

    @Test
    public void aFailedLoadIsShownInsteadOfTheLoadingIndicator() throws Exception {
        // The store is made to fail before the screen is created, so its very first load fails.
        dataStore.fail();
        HearingProfilesActivity screen = Robolectric.setupActivity(HearingProfilesActivity.class);

        waitFor(() -> shownMessage() != null);
        assertTrue(shownMessage(), shownMessage().startsWith("The store failed"));
        assertEquals(View.GONE, screen.findViewById(R.id.ui_center_loading).getVisibility());
    }

    @Test
    public void aFailedDeleteIsShownAndThePersonStays() throws Exception {
        storeProfile("Ann Lee", "female", "1985", true);
        storeProfile("Tom Lee", "", "2010", false);
        HearingProfilesActivity screen = Robolectric.setupActivity(HearingProfilesActivity.class);
        GridView grid = shownList(screen);
        grid.getChildAt(1).findViewById(R.id.iv_cross).performClick();

        // The store fails only after the list has loaded, so the load succeeds and only the delete
        // meets the failure.
        dataStore.fail();
        screen.findViewById(R.id.ll_manage_player).performClick();
        waitFor(() -> shownMessage() != null);
        assertFalse(screen.mProgressDialog.isShowing());
        // Both people are still listed, in their original order.
        assertEquals(Arrays.asList("Ann Lee", "Tom Lee"), names(grid));
    }

    @Test
    public void theDefaultPersonHasNoRemoveButton() throws Exception {
        storeProfile("Ann Lee", "female", "1985", true);
        storeProfile("Tom Lee", "", "2010", false);
        GridView grid = shownList(Robolectric.setupActivity(HearingProfilesActivity.class));

        // The first cell holds the person stored with the default flag, and that cell's cross
        // stays gone.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_cross).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv_cross).getVisibility());
    }
}
