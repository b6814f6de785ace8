/*
 * Shows the splash logo, then either waits for a saved login or offers Facebook and Google sign-in
 * through SignInManager, whose results are handed to SplashViewModel. The view model reports back
 * through onServerSuccess and onServerFailure, which set the "user_login" preference and either
 * open ScanAndConnectActivity or bring back the login panel. onActivityResult routes each result
 * by request code: to a snackbar, to ConnectionTroubleshootActivity, or back to SignInManager. The
 * screen size is also stored in preferences before the layout is built.
 */
package com.prirovia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.amazonaws.mobile.auth.core.IdentityProvider;
import com.amazonaws.mobile.auth.core.signin.SignInManager;
import com.amazonaws.mobile.auth.facebook.FacebookSignInProvider;
import com.amazonaws.mobile.auth.google.GoogleSignInProvider;
import com.prirovia.R;
import com.prirovia.base.PriroviaApplication;
import com.prirovia.databinding.ActivitySplashBinding;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;
import com.prirovia.util.SnackbarUtils;
import com.prirovia.viewmodel.SplashViewModel;

/**
 * The Splash screen of app with splash icon and SSO sign in button
 *
 */
public class SplashActivity extends Activity implements SplashViewModel.DataListener {

    private ActivitySplashBinding mBinding;
    private SplashViewModel mViewModel;
    /**
     * Set in initComponents; the permission and activity-result callbacks use it, so they depend
     * on onCreate having run.
     */
    private SignInManager mSignInManager;
    private Context mContext;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // mContext must already be set here, because getScreenDimensions passes it to
        // AppPreference.saveInt.
        getScreenDimensions();
        initComponents();
        if (getResources().getString(R.string.locale_value).equals("ch")){
        }
    }

    public void initComponents() {
        mContext = this;
        // Initialize View and ViewModel of Data Binding
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // The view model gets this activity, and setDataListenerLogin registers it as the
        // DataListener that receives onServerSuccess and onServerFailure.
        mViewModel = new SplashViewModel(this);
        mBinding.setViewModel(mViewModel);
        mViewModel.setDataListenerLogin(this);
        // The logo rises 400 px over 1000 ms. Only after that animation ends is the login panel
        // faded in, and only when "user_login" is not saved as true, so a signed-in user never
        // sees it.
        mBinding.ivLogo.animate().translationY(-400).setInterpolator(new AccelerateInterpolator()).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!AppPreference.getSavedData(PriroviaApplication.context, "user_login")) {
                    mBinding.rlLoginData.setVisibility(View.VISIBLE);
                    mBinding.rlLoginData.animate().alpha(1.0f).setInterpolator(new AccelerateInterpolator()).setDuration(1000);
                }
            }
        }).setDuration(1000);

        //Integrate Facebook and Google SSO
        mSignInManager = SignInManager.getInstance(PriroviaApplication.context);
        // Sign-in results from both providers go to the view model's handler, which then drives
        // the DataListener callbacks.
        mSignInManager.setProviderResultsHandler(SplashActivity.this, mViewModel.getResultHandler());
        mSignInManager.initializeSignInButton(FacebookSignInProvider.class, mBinding.rlFb);
        mSignInManager.initializeSignInButton(GoogleSignInProvider.class, mBinding.rlGooglePlus);
    }

    /**
     * Reads the default display's size in pixels and stores height and width as ints under fixed
     * preference keys.
     */
    private void getScreenDimensions() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        AppPreference.saveInt(mContext, height, "key_screen_height");
        AppPreference.saveInt(mContext, width, "key_screen_width");
    }

    public void showHomeScreen() {
        Intent intentHome = new Intent(SplashActivity.this, ScanAndConnectActivity.class);
        // setFlags replaces any earlier flags and addFlags then ORs in CLEAR_TASK; with NEW_TASK
        // this starts the home screen in a fresh task.
        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intentHome, 101);
        Log.d("TAG", "showHomeScreen()");
        finish();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to SignInManager so that a provider flow waiting on a
        // permission can go on.
        mSignInManager.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with RESULT_OK only shows the email-verification snackbar; any other result
        // code for it does nothing.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                SnackbarUtils.showSnackbar(SplashActivity.this, "A message has been sent to your email address. Please verify your email to login.");
            }
        } else if (requestCode == 101) {

            // Both branches open the troubleshoot screen and differ only in IS_CONNECTED: a
            // connected device passes true, otherwise false.
            final PriroviaApplication priroviaApplication = PriroviaApplication.getInstance();
            if (!priroviaApplication.isDeviceConnected()) {
                Bundle mBundle = new Bundle();
                mBundle.putBoolean(AppBundles.IS_CONNECTED.getKey(), false);
                startActivity(ConnectionTroubleshootActivity.newIntent(SplashActivity.this, mBundle));
                finish();
            } else {
                Bundle mBundle = new Bundle();
                mBundle.putBoolean(AppBundles.IS_CONNECTED.getKey(), true);
                startActivity(ConnectionTroubleshootActivity.newIntent(SplashActivity.this, mBundle));
                finish();
            }
        } else {
            // Every other request code goes to SignInManager first; a successful 16723 then also
            // makes the view model fetch user info from the returned intent.
            mSignInManager.handleActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK && requestCode == 16723) {
                mViewModel.gettingUserInfo();
                mViewModel.setIntentData(data);

            }
        }
    }

    @Override
    public void onServerSuccess(IdentityProvider identityProvider) {
        // A null provider is ignored. Otherwise the saved flag makes the next launch skip the
        // login panel.
        if (identityProvider != null) {
            AppPreference.saveData(mContext, true, "user_login");
            showHomeScreen();
        }
    }

    @Override
    public void onServerFailure(String errorMessage) {
        // Acts only when the flag was true: it clears the flag, shows the panel and shows the
        // message. When the flag is already false, the failure passes silently.
        if (AppPreference.getSavedData(PriroviaApplication.context, "user_login")) {
            AppPreference.saveData(PriroviaApplication.context, false, "user_login");
            if (!AppPreference.getSavedData(PriroviaApplication.context, "user_login")) {
                mBinding.rlLoginData.setVisibility(View.VISIBLE);
                mBinding.rlLoginData.animate().alpha(1.0f).setInterpolator(new AccelerateInterpolator()).setDuration(1000);
            }
            SnackbarUtils.showSnackbar(mBinding.rlRootSplash, errorMessage);
        }
    }
}
