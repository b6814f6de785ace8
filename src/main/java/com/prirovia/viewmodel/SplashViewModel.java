package com.prirovia.viewmodel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobile.auth.core.IdentityProvider;
import com.amazonaws.mobile.auth.core.StartupAuthResult;
import com.amazonaws.mobile.auth.core.StartupAuthResultHandler;
import com.amazonaws.mobile.auth.core.signin.SignInProviderResultHandler;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.activities.HomeScreenActivity;
import com.prirovia.activities.LoginActivity;
import com.prirovia.activities.ScanAndConnectActivity;
import com.prirovia.activities.SignupActivity;
import com.prirovia.activities.SplashActivity;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import java.util.List;

/**
 * The SplashViewModel is a ViewModel represents the splash activity
 */
public class SplashViewModel implements ViewModel, DatabaseOperations.DataListenerProfile {
    /**
     * Default TAG for this class.
     */
    private static final String TAG = "SplashViewModel";
    public ObservableInt rootLayout;

    /**
     * Cognito identity manager.
     */
    private IdentityManager mIdentityManager;
    /**
     * Cognito provider.
     */
    private IdentityProvider mIdentityProvider;
    /**
     * {@link SplashViewModel.DataListener}
     */
    private DataListener dataListener;
    /**
     * {@link SplashActivity}
     */
    private SplashActivity context;
    /**
     * {@link ProgressDialog} refrence.
     */
    private ProgressDialog mProgressDialog;
    /**
     * List of {@link UserProfilesDO}
     */
    private List<UserProfilesDO> mUserProfiles;

    /**
     * Google user data.
     */
    private Intent intentData;

    /**
     * Constructor of SpashViewModel.
     * @param context
     */
    public SplashViewModel(SplashActivity context) {
        // Startup auth can begin here, before setDataListenerLogin runs. The null checks on
        // dataListener cover callbacks that arrive first.
        this.context = context;
        rootLayout = new ObservableInt(View.VISIBLE);

        // A saved login restores the session. Otherwise the flag is written false and any cached
        // identity is signed out, so a previous provider session does not carry over.
        boolean isLogin = AppPreference.getSavedData(context, "user_login");
        if (isLogin) {
            doStartupAuth();
        } else {
            AppPreference.saveData(context, false, "user_login");
            IdentityManager.getDefaultIdentityManager().signOut();
        }
    }

    /**
     * Removes context of {@link SplashActivity}
     */
    @Override
    public void destroy() {
        context = null;
    }

    /**
     * Sets {@link SplashViewModel.DataListener} to update UI.
     * @param dataListener
     */
    public void setDataListenerLogin(final SplashViewModel.DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Shows {@link ProgressDialog} while background operations run.
     * @param msg Message to show
     * @param max Max limit for progress dialog.
     */
    private void showProgressDialog(String msg, int max) {
        // The previous spinner is dismissed before it is replaced, so only one shows at a time.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(max);
        mProgressDialog.setProgressStyle(
                ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Click listener for the Facebook button; navigates to {@link HomeScreenActivity}.
     * @param view
     */
    public void onClickFb(View view) {
        context.startActivity(HomeScreenActivity.newIntent(context, new Bundle()));
    }

    /**
     * Navigates to {@link LoginActivity}
     * @param view
     */
    public void onClickSignIn(View view) {
        context.startActivity(LoginActivity.newIntent(context, new Bundle()));
    }

    /**
     *  Navigates to {@link SignupActivity}
     * @param view
     */
    public void onClickCreateAccount(View view) {
        context.startActivityForResult(SignupActivity.newIntent(context, new Bundle()), 100);
    }

    /**
     * Initiates AWS cognito for authentication.
     */
    public void doStartupAuth() {
        mIdentityManager = IdentityManager.getDefaultIdentityManager();
        // The last argument is the minimum delay in milliseconds before onComplete, here 2000 ms
        // (2 s).
        mIdentityManager.doStartupAuth(context,
                new StartupAuthResultHandler() {
                    @Override
                    public void onComplete(StartupAuthResult authResults) {
                        if (authResults.isUserSignedIn()) {
                            // validateProfileData reads the provider's display name when no
                            // profile exists.
                            mIdentityProvider = mIdentityManager.getCurrentIdentityProvider();
                            getUserProfiles();

                        } else {
                            if (dataListener != null) {
                                dataListener.onServerFailure("Please check your internet connection or try again later.");
                            }
                        }
                    }
                }, 2000);
    }

    /**
     * Method used by AWS to get user profile details.
     */
    public void getUserProfiles() {
        showProgressDialog("Getting user profile...", 100);
        DatabaseOperations.loadProfile(context, this, false);
    }

    /**
     * Shows {@link ProgressDialog} to the user.
     */
    public void gettingUserInfo() {
        showProgressDialog("Getting user information...", 100);
    }

    /**
     * When AWS cognitor return result from provider then this method will be iniated.
     * @return
     */
    public SignInProviderResultHandler getResultHandler() {
        return new SignInProviderResultHandler() {
            @Override
            public void onSuccess(final IdentityProvider provider) {
                // The provider is kept because validateProfileData reads its display name when no
                // profile exists. Startup auth assigns it too.
                mIdentityProvider = provider;
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                getUserProfiles();

            }

            @Override
            public void onCancel(final IdentityProvider provider) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                String cancelHostingActivityMessage = "User cancelled the process";
                if (dataListener != null) {
                    dataListener.onServerFailure(cancelHostingActivityMessage);
                }

                // Clearing the flag and signing out means the next launch does not retry startup
                // auth.
                AppPreference.saveData(context, false, "user_login");
                IdentityManager.getDefaultIdentityManager().signOut();

            }

            @Override
            public void onError(final IdentityProvider provider, final Exception ex) {
                String msg = "Please check your internet connection or try again later.";
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (dataListener != null) {
                    dataListener.onServerFailure(msg);
                }

                // The flag is cleared and the user signed out, as on cancel, so a failed sign-in
                // is not resumed on the next launch.
                AppPreference.saveData(context, false, "user_login");
                IdentityManager.getDefaultIdentityManager().signOut();

            }
        };
    }

    @Override
    public void onProfileLoadSuccess(UserProfilesDO userProfilesDO) {

    }

    @Override
    public void onAllProfileLoadSuccess(final List<UserProfilesDO> userProfilesDO) {
        // Profiles may load off the main thread, and validateProfileData touches dialogs and
        // activities.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                validateProfileData(userProfilesDO);
            }
        });
    }

    /**
     * Returns {@link GoogleSignInAccount} if login is successful.
     * IF false return null.
     * @return {@link GoogleSignInAccount} or null value
     */
    private GoogleSignInAccount handleSignInResult() {
        // intentData must hold the Google sign-in result from setIntentData before this runs.
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intentData);
        if (result.isSuccess()) {
            return result.getSignInAccount();
        } else {
            return null;
        }
    }


    /**
     * validate user if it is exists from database or not.
     * @param userProfilesDO
     */
    private void validateProfileData(List<UserProfilesDO> userProfilesDO) {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        mUserProfiles = userProfilesDO;
        // An empty list means a signed-in identity with no profile yet, so signup opens with the
        // provider name. For Google, the account name and email are also prefilled when available.
        if (mUserProfiles.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString(AppBundles.PROVIDER.getKey(), mIdentityProvider.getDisplayName());

            // The provider name is matched case-insensitively.
            if (mIdentityProvider.getDisplayName().equalsIgnoreCase("google")) {
                GoogleSignInAccount acc = handleSignInResult();
                if (acc != null) {
                    bundle.putString(AppBundles.DISPLAY_NAME.getKey(), acc.getDisplayName());
                    bundle.putString(AppBundles.EMAIL.getKey(), acc.getEmail());
                }
            }
            context.startActivity(SignupActivity.newIntent(context, bundle));
        } else {
            // This is the only place this class sets user_login to true, and only once a profile
            // exists.
            AppPreference.saveData(context, true, "user_login");
            context.startActivityForResult(ScanAndConnectActivity.newIntent(context, new Bundle()), 101);
        }
    }

    @Override
    public void onProfileLoadError(String s) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (dataListener != null) {
                    // The same connection message is shown whatever error text the load returned.
                    dataListener.onServerFailure(context.getString(R.string.label_check_connection));
                }
            }
        });
    }

    @Override
    public void onProfileAddSuccess(UserProfilesDO userProfilesDO) {

    }

    @Override
    public void onProfileUpdateSuccess(UserProfilesDO userProfilesDO) {

    }

    @Override
    public void onProfileDeleteSuccess(UserProfilesDO userProfilesDO) {

    }

    @Override
    public void onProfileUpdateError(String s) {

    }

    /**
     * Sets {@link Intent} of google user data.
     * @param intentData
     */
    public void setIntentData(Intent intentData) {
        this.intentData = intentData;
    }

    /**
     * Interface used by {@link SplashActivity} to connect with
     * Aws servers.
     */
    public interface DataListener {

        /**
         * Method is inovked from model to update UI when reponse is successfully
         * fetched from server.
         *
         * @param provider Object represents provider data.
         */
        void onServerSuccess(IdentityProvider provider);

        /**
         * Method is inovked from model to update UI in error scenario.
         *
         * @param errorMsg String represents error message from server side.
         */
        void onServerFailure(String errorMsg);
    }
}
