package com.prirovia.activities;

import android.view.View;

import com.prirovia.AppTest;
import com.prirovia.R;
import com.prirovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstLaunchShowsTheLoginPanelOnceTheLogoHasMoved() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        assertEquals(-400f, splash.findViewById(R.id.iv_logo).getTranslationY(), 0f);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_login_data).getVisibility());
    }

    @Test
    public void savedLoginGoesToStartupSignInInsteadOfThePanel() {
        AppPreference.saveData(app(), true, "user_login");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View panel = splash.findViewById(R.id.rl_login_data);

        assertEquals(-400f, splash.findViewById(R.id.iv_logo).getTranslationY(), 0f);
        assertEquals(View.INVISIBLE, panel.getVisibility());

        // No identity is signed in, so the startup sign-in fails and brings the panel back.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(AppPreference.getSavedData(app(), "user_login"));
    }
}
