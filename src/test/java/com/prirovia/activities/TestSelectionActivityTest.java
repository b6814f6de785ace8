/*
 * Tests the screen where the user chooses who takes a hearing test and which test to take. The
 * screen is a pager advanced by the continue button, plus a person chooser whose first row creates
 * a new person. Each test row starts HearingTutorialActivity with the test type and the chosen
 * profile as extras. Every test signs in and may store profiles before opening the screen. It then
 * waits for continue to become enabled before touching anything. profilesOfSignedInUser reads back
 * from the store what the screen saved.
 */
package com.prirovia.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.AppTest;
import com.prirovia.R;
import com.prirovia.SignedInUser;
import com.prirovia.util.AppBundles;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TestSelectionActivityTest extends AppTest {

    @Test
    public void anAddedPersonIsStoredAndTheTutorialOpensWithTheirTestType() throws Exception {
        SignedInUser.signIn("ann", "Secret#123");
        UserProfilesDO me = SignedInUser.storeProfile("Ann Smith", "", "1980", true);
        TestSelectionActivity screen = Robolectric.setupActivity(TestSelectionActivity.class);
        View next = screen.findViewById(R.id.btn_continue);
        // Every test waits for continue to become enabled before it uses the screen.
        waitFor(next::isEnabled);

        enterNewPerson(screen, "Bob Jones");
        // The birth date field shows only the year, although 1 June 1985 was chosen.
        assertEquals("1985", ((EditText) screen.findViewById(R.id.et_dob)).getText().toString());

        next.performClick();
        // Storing the new person finishes later, so the test waits for the pager to reach page 1
        // before reading the store.
        waitFor(() -> currentPage(screen) == 1);
        List<UserProfilesDO> people = profilesOfSignedInUser();
        assertEquals(2, people.size());
        // The store's order is not fixed, so Bob is taken as whichever profile has is_default 0.
        UserProfilesDO bob = people.get(0).getIs_default() == 0 ? people.get(0) : people.get(1);
        assertEquals("Bob Jones", bob.getName());
        assertEquals("1985", bob.get_birthdate());
        // The added person is stored under the signed-in user's email.
        assertEquals(me.getEmail(), bob.getEmail());

        // Two more continues reach page 3, where the test rows are, and idling lets the pager
        // settle there.
        next.performClick();
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, currentPage(screen));
        clickableParent(screen.findViewById(R.id.tv_title_test2)).performClick();
        Intent tutorial = shadowOf(screen).getNextStartedActivity();
        assertEquals(HearingTutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // The second test row sends test type 5. The first sends 4 and the third sends 6.
        assertEquals(5, tutorial.getIntExtra(AppBundles.TEST_TYPE.getKey(), 0));
        UserProfilesDO tested = (UserProfilesDO) tutorial.getSerializableExtra(AppBundles.USER_PROFILE_OBJ.getKey());
        assertEquals(bob.getId(), tested.getId());
        assertEquals(0, tested.getIs_default());
    }

    @Test
    public void testForMeGreetsTheUserAndPassesTheirProfileToTheStandardTest() throws Exception {
        SignedInUser.signIn("ann", "Secret#123");
        UserProfilesDO me = SignedInUser.storeProfile("Ann Smith", "", "1980", true);
        TestSelectionActivity screen = Robolectric.setupActivity(TestSelectionActivity.class);
        View next = screen.findViewById(R.id.btn_continue);
        waitFor(next::isEnabled);
        // The greeting uses the first word of the name in capitals, so "Ann Smith" becomes ANN.
        assertEquals("Hi ANN!", text(screen, R.id.vp_data, 0));

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ANN let's take your first hearing test.", text(screen, R.id.vp_data, 1));
        next.performClick();
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickableParent(screen.findViewById(R.id.tv_title_test1)).performClick();

        Intent tutorial = shadowOf(screen).getNextStartedActivity();
        assertEquals(4, tutorial.getIntExtra(AppBundles.TEST_TYPE.getKey(), 0));
        UserProfilesDO tested = (UserProfilesDO) tutorial.getSerializableExtra(AppBundles.USER_PROFILE_OBJ.getKey());
        assertEquals(me.getId(), tested.getId());
        assertEquals(1, tested.getIs_default());
    }

    @Test
    public void anotherStoredPersonIsPickedFromTheChooserAndTheUltimateTestOpensForThem() throws Exception {
        SignedInUser.signIn("ann", "Secret#123");
        SignedInUser.storeProfile("Ann Smith", "", "1980", true);
        UserProfilesDO bob = SignedInUser.storeProfile("Bob Jones", "", "1980", false);
        TestSelectionActivity screen = Robolectric.setupActivity(TestSelectionActivity.class);
        View next = screen.findViewById(R.id.btn_continue);
        waitFor(next::isEnabled);

        clickableParent(screen.findViewById(R.id.et_test_for_me)).performClick();
        ListView chooser = find(screen.getWindow().getDecorView(), ListView.class);
        // The chooser holds the create row plus the two stored people, so 3 rows in all.
        assertEquals(3, chooser.getAdapter().getCount());
        assertEquals("Create a new person", ((UserProfilesDO) chooser.getAdapter().getItem(0)).getName());
        // The order of the stored rows is not fixed, so Bob's row is found by its name.
        int row = "Bob Jones".equals(((UserProfilesDO) chooser.getAdapter().getItem(1)).getName()) ? 1 : 2;
        pick(screen, row);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a stored person moves straight to page 1 and addresses that person.
        assertEquals(1, currentPage(screen));
        assertEquals("BOB let's take your first hearing test.", text(screen, R.id.vp_data, 1));

        next.performClick();
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickableParent(screen.findViewById(R.id.tv_title_test3)).performClick();
        Intent tutorial = shadowOf(screen).getNextStartedActivity();
        assertEquals(6, tutorial.getIntExtra(AppBundles.TEST_TYPE.getKey(), 0));
        assertEquals(bob.getId(), ((UserProfilesDO) tutorial.getSerializableExtra(AppBundles.USER_PROFILE_OBJ.getKey())).getId());
    }

    @Test
    public void aNewPersonWithoutANameIsRefusedAndNotStored() throws Exception {
        SignedInUser.signIn("ann", "Secret#123");
        SignedInUser.storeProfile("Ann Smith", "", "1980", true);
        TestSelectionActivity screen = Robolectric.setupActivity(TestSelectionActivity.class);
        View next = screen.findViewById(R.id.btn_continue);
        waitFor(next::isEnabled);
        clickableParent(screen.findViewById(R.id.et_test_for_me)).performClick();
        pick(screen, 0);

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog message = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With an empty name the screen shows this prompt. It stays on page 0, and the store still
        // holds only the one profile.
        assertEquals("Name of the person taking the test", message.getContentView().getText().toString());
        assertEquals(0, currentPage(screen));
        assertEquals(1, profilesOfSignedInUser().size());
    }

    @Test
    public void aUserWithoutOwnProfileCanStillAddAPerson() throws Exception {
        SignedInUser.signIn("ann", "Secret#123");
        TestSelectionActivity screen = Robolectric.setupActivity(TestSelectionActivity.class);
        View next = screen.findViewById(R.id.btn_continue);
        waitFor(next::isEnabled);

        enterNewPerson(screen, "Bob Jones");
        next.performClick();
        waitFor(() -> currentPage(screen) == 1);
        assertEquals("Bob Jones", profilesOfSignedInUser().get(0).getName());
    }

    @Test
    public void aPersonThatCannotBeStoredIsToldAndTheScreenStaysUsable() throws Exception {
        SignedInUser.signIn("ann", "Secret#123");
        SignedInUser.storeProfile("Ann Smith", "", "1980", true);
        TestSelectionActivity screen = Robolectric.setupActivity(TestSelectionActivity.class);
        View next = screen.findViewById(R.id.btn_continue);
        waitFor(next::isEnabled);
        enterNewPerson(screen, "Bob Jones");

        // The store fails only after the form is filled, so it is the save that fails. The check
        // after it is that no progress dialog is left showing.
        dataStore.fail();
        next.performClick();
        waitFor(() -> shownMessage() != null);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals(0, currentPage(screen));
    }

    @Test
    public void peopleThatCannotBeLoadedAreToldInsteadOfAnEndlessLoadingDialog() throws Exception {
        SignedInUser.signIn("ann", "Secret#123");
        dataStore.fail();
        Robolectric.setupActivity(TestSelectionActivity.class);

        waitFor(() -> shownMessage() != null);
        // The shown message is expected to begin with the store's failure text.
        assertTrue(shownMessage(), shownMessage().startsWith("The store failed"));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Someone else: the chooser's first row adds a person, with this name, born in 1985. */
    private static void enterNewPerson(TestSelectionActivity screen, String name) {
        clickableParent(screen.findViewById(R.id.et_test_for_me)).performClick();
        pick(screen, 0);
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        screen.findViewById(R.id.rl_dob).performClick();
        DatePickerDialog year = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 5 is June, since DatePickerDialog counts months from zero.
        year.updateDate(1985, 5, 1);
        year.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the title (tv_name) of this page of the pager. */
    private static String text(TestSelectionActivity screen, int pager, int page) {
        // instantiateItem returns the fragment for that page through the pager's adapter. Its
        // tv_name view is then read.
        android.support.v4.view.ViewPager pages = screen.findViewById(pager);
        android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment)
                pages.getAdapter().instantiateItem(pages, page);
        return ((android.widget.TextView) fragment.getView().findViewById(R.id.tv_name)).getText().toString();
    }

    private static int currentPage(TestSelectionActivity screen) {
        return ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_data)).getCurrentItem();
    }

    /** Clicks the row at this position of the open person chooser. */
    static void pick(TestSelectionActivity screen, int position) {
        ListView list = find(screen.getWindow().getDecorView(), ListView.class);
        assertNotNull("no chooser open", list);
        // Builds the row with getView so the item click gets a real view, and passes the position
        // again as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static View clickableParent(View view) {
        // Climbs the parents until one has a click listener. There is no stop at the root, so call
        // it only on views that have a clickable ancestor.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Searches depth first, in child order, and returns the first view of the type found, or null
     * when the tree has none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<UserProfilesDO> profilesOfSignedInUser() throws InterruptedException {
        List<UserProfilesDO> loaded = new ArrayList<>();
        // The listener reports back later, so a one-element array serves as a flag the anonymous
        // class can set and the wait can read.
        boolean[] done = {false};
        DatabaseOperations.loadProfile(app(), new SignedInUser.ProfileListener() {
            @Override
            public void onAllProfileLoadSuccess(List<UserProfilesDO> obj) {
                loaded.addAll(obj);
                done[0] = true;
            }
        }, false);
        waitFor(() -> done[0]);
        return loaded;
    }
}
