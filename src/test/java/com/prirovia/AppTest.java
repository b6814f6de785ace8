package com.prirovia;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.amazonaws.AwsUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.prirovia.stubs.LocalDynamoDb;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test runs on a new app with the data store replacement server
 * started, and leaves no signed-in state behind in the process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected LocalDynamoDb dataStore;

    @Before
    public void startDataStore() throws Exception {
        dataStore = LocalDynamoDb.start(app());
    }

    @After
    public void resetProcess() throws Exception {
        dataStore.stop();
        IdentityManager.setDefaultIdentityManager(null);
        AccessToken.setCurrentAccessToken(null);
        Auth.GoogleSignInApi.setSignedInAccount(null);
        for (String name : new String[]{"cognitoUserPool", "dynamoDBMapper"}) {
            Field field = AwsUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, and waits for the app's background work, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Starts the screen that {@code from} started last, as the phone would, and checks its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The text of the message shown last (the app's SnackbarUtils shows its messages as dialogs). */
    protected static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MaterialDialog ? ((MaterialDialog) dialog).getContentView().getText().toString() : null;
    }
}
