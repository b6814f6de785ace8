/*
 * Base screen on top of ServiceActivity that sets up the support toolbar, gives it a title and
 * handles the toolbar's Up button. Subclasses call the two-argument onCreate so the calling
 * activity is recorded. They call initToolbar before any updateHeaderText, because both rely on
 * the support action bar being set. The service callbacks are left empty for subclasses to
 * override.
 */
package com.prirovia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.amazonaws.mobile.auth.core.IdentityManager;
import com.prirovia.activities.ServiceActivity;
import com.prirovia.activities.SignupActivity;
import com.prirovia.util.AppPreference;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is base class for priroviaActivity. 
 */
public class PriroviaActivity extends ServiceActivity {

    protected String TAG = getClass().getName();
    protected Context mContext;
    private Toolbar mToolbar;
    /**
     * The activity finished when Up is pressed. Only the two-argument onCreate sets it, and
     * onOptionsItemSelected dereferences it, so that overload must run first.
     */
    private Activity mCallingActivity;

    protected void onCreate(Bundle savedInstanceState, Activity currentActivity) {
        super.onCreate(savedInstanceState);
        this.mCallingActivity = currentActivity;
        // Turns on every level of java.util.logging output for the AWS SDK's loggers.
        Logger.getLogger("com.amazonaws").setLevel(Level.ALL);
    }

    public void initToolbar(Toolbar toolbar, String activityTitle) {
        // mContext is assigned here rather than in onCreate, so it stays null until initToolbar is
        // called.
        mContext = this;
        mToolbar = toolbar;
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        updateHeaderText(activityTitle);
    }

    protected void endScreen() {
        finish();


    }

    public class getServiceActivity extends ServiceActivity {

        @Override
        protected void onServiceConnected() {

        }

        @Override
        protected void handleMessageFromService(Message msg) {

        }

        @Override
        protected void onServiceDisconnected() {

        }
    }

    public void onLeftBtnPressed() {
        endScreen();
    }

    public void updateHeaderText(String s) {
        // Needs setSupportActionBar to have run through initToolbar; otherwise getSupportActionBar
        // returns null here.
        getSupportActionBar().setTitle(s);
    }

    /**
     * Starts the intent with a scene-transition animation built from the participant pairs that
     * TransitionHelper returns for this activity.
     */
    void transitionTo(Intent i) {

        Pair<View, String>[] pairs = TransitionHelper.createSafeTransitionParticipants(
                this, true);
        ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.
                makeSceneTransitionAnimation(this, pairs);
        startActivity(i, transitionActivityOptions.toBundle());


    }

    @Override
    protected void onServiceConnected() {

    }

    @Override
    protected void handleMessageFromService(Message msg) {

    }

    @Override
    protected void onServiceDisconnected() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up from a SignupActivity also sets the "user_login" preference to false and signs
            // out of the default IdentityManager before finishing, so leaving sign-up drops the
            // session.
            case android.R.id.home:
                if (mCallingActivity instanceof SignupActivity) {
                    AppPreference.saveData(mCallingActivity, false, "user_login");
                    IdentityManager.getDefaultIdentityManager().signOut();
                }

                mCallingActivity.finish();
                return super.onOptionsItemSelected(item);
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
