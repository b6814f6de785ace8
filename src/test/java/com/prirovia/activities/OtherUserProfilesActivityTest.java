/*
 * Robolectric tests of the profiles list screen against the data store. They drive the screen
 * through its labelled buttons and row buttons, then check the RecyclerView rows and what
 * DatabaseOperations reads back. The screen's data calls deliver their results asynchronously, so
 * each check waits with waitFor. The later tests hold the main thread back with Thread.sleep to
 * check that results arriving together are applied in turn and to the right rows.
 */
package com.prirovia.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.AppTest;
import com.prirovia.R;
import com.prirovia.SignedInUser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class OtherUserProfilesActivityTest extends AppTest {

    private static void click(OtherUserProfilesActivity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Clicks the first view whose text contains the given label; if none matches, get(0)
        // throws IndexOutOfBoundsException.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static String row(RecyclerView list, int position) {
        // Only rows that are laid out have a view holder, so callers wait on the child count
        // before reading a position.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.userName)).getText().toString();
    }

    /** The profiles the data store holds for the signed-in user, read through the app's own call. */
    private static List<UserProfilesDO> stored() throws InterruptedException {
        // The AtomicReference carries the list from the listener to the test thread, and it stays
        // null until the load reports.
        AtomicReference<List<UserProfilesDO>> result = new AtomicReference<>();
        DatabaseOperations.loadProfile(app(), new SignedInUser.ProfileListener() {
            @Override
            public void onAllProfileLoadSuccess(List<UserProfilesDO> profiles) {
                result.set(profiles);
            }
        }, false);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void showsAddsUpdatesAndDeletesTheUsersProfilesInTheDataStore() throws Exception {
        // signIn returns the user id that is used as the profile's hash key.
        String userId = SignedInUser.signIn("profilesuser", "Password1");
        UserProfilesDO own = new UserProfilesDO();
        own.setUserId(userId);
        own.setCreated_at(1000L);
        own.setName("Sam Owner");
        own.setEmail("sam@test.example");
        own.setIs_default(1);
        AtomicReference<UserProfilesDO> added = new AtomicReference<>();
        DatabaseOperations.insertProfileData(app(), own, new SignedInUser.ProfileListener() {
            @Override
            public void onProfileAddSuccess(UserProfilesDO profile) {
                added.set(profile);
            }
        });
        waitFor(() -> added.get() != null);

        OtherUserProfilesActivity screen = Robolectric.buildActivity(OtherUserProfilesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        click(screen, "Show profiles");
        // The wait covers both the adapter count and the laid-out child count, so that position 0
        // has a view holder to read.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Sam Owner\nsam@test.example", row(list, 0));

        click(screen, "Add profile");
        waitFor(() -> list.getChildCount() == 2);
        // Add profile stores a fixed second profile, which shows up as the second row.
        assertEquals("Alex Test 2\nalex2@test.example", row(list, 1));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_update).performClick();
        // Update appends "Updated" to the row's name.
        waitFor(() -> row(list, 0).startsWith("Sam OwnerUpdated"));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> list.getChildCount() == 1);

        // Reading the store through the app's own load shows that the delete and the update were
        // both written.
        List<UserProfilesDO> profiles = stored();
        assertEquals(1, profiles.size());
        assertEquals("Sam OwnerUpdated", profiles.get(0).getName());
    }

    @Test
    public void resultsArrivingWhileTheMainThreadIsBusyReachTheListInTurn() throws Exception {
        SignedInUser.signIn("profilesuser", "Password1");
        // This profile has no email, so its row's second line reads "null".
        SignedInUser.storeProfile("Ann", "", "1980", false);
        OtherUserProfilesActivity screen = Robolectric.buildActivity(OtherUserProfilesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        click(screen, "Show profiles");
        // the main thread is busy while the loaded list arrives: the rows change only once it runs
        Thread.sleep(1000);
        // The load has finished but the main thread has not yet run, so the adapter is still
        // empty.
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> list.getChildCount() == 1);

        click(screen, "Add profile");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_update).performClick();
        // both results arrive before the main thread takes either
        Thread.sleep(1000);
        waitFor(() -> list.getChildCount() == 2);
        // The update and the add are each applied once, to their own rows, even though both
        // arrived together.
        assertEquals("AnnUpdated\nnull", row(list, 0));
        assertEquals("Alex Test 2\nalex2@test.example", row(list, 1));
    }

    @Test
    public void twoDeletesStartedTogetherRemoveTheirOwnRows() throws Exception {
        SignedInUser.signIn("profilesuser", "Password1");
        for (String name : new String[]{"Ann", "Bob", "Cat"}) {
            SignedInUser.storeProfile(name, "", "1980", false);
        }
        OtherUserProfilesActivity screen = Robolectric.buildActivity(OtherUserProfilesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        click(screen, "Show profiles");
        waitFor(() -> list.getChildCount() == 3);

        // both started before either result arrives
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> list.getChildCount() == 1);
        // Only the third stored profile remains.
        assertEquals("Cat\nnull", row(list, 0));
    }
}
