/*
 * Runs the change-password screen: it binds the layout to a ChangePasswordViewModel and registers
 * itself as that model's listener. It then passes the user profile from the launch extras into the
 * model. The model reports back through the listener methods, which show snackbars for errors or
 * finish with RESULT_OK on success. The order in onCreate matters because the profile can only be
 * handed over once the model exists.
 */
package com.prirovia.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.databinding.ActivityChangePasswordBinding;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;
import com.prirovia.util.SnackbarUtils;
import com.prirovia.viewmodel.ChangePasswordViewModel;

public class ChangePasswordActivity extends PriroviaActivity implements ChangePasswordViewModel.DataListenerLogin {
    private Context mContext;
    private ActivityChangePasswordBinding mChangePasswordBinding;
    private ChangePasswordViewModel mChangePasswordViewModel;
    UserProfilesDO userProfilesDOObj;
    /**
     * The caller's bundle is copied into the intent extras, which is where getBundleData looks for
     * the profile.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this);
        mContext = this;
        initActivity();
        // This must run after initActivity, because it uses mChangePasswordViewModel, which is created
        // there. Swapping the two calls throws NullPointerException.
        getBundleData();
    }

    private void getBundleData() {
        // If the extras are missing or lack the profile key, the view model is never given a
        // profile.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(AppBundles.USER_PROFILE_OBJ.getKey())){
            userProfilesDOObj = (UserProfilesDO) getIntent().getExtras().getSerializable(AppBundles.USER_PROFILE_OBJ.getKey());
            mChangePasswordViewModel.setUserProfile(userProfilesDOObj);
        }

    }

    public void initActivity() {
        mChangePasswordBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        mChangePasswordViewModel = new ChangePasswordViewModel(this);
        initToolbar(mChangePasswordBinding.toolbar, getString(R.string.title_activity_change_password));
        mChangePasswordBinding.setModel(mChangePasswordViewModel);
        mChangePasswordViewModel.setDataListenerLogin(this);
    }

    public void showHomeScreen() {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back from the home
        // screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void showLandingScreen() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * A session with a non-null access token marks the user as logged in under "user_login" before
     * opening home; otherwise the error is shown on the password field and focus moves there.
     */
    public void onLoginResponse(CognitoUserSession loginResponse) {
        if (loginResponse.getAccessToken() != null) {
            AppPreference.saveData(mContext, true, "user_login");
            showHomeScreen();
        } else {
            mChangePasswordBinding.etPassword.setError("Email and password fail.");
            mChangePasswordBinding.etPassword.requestFocus();
        }
    }
/*
Api request failed response
 */
@Override
public void onServerFailure(String msg) {
    // The message from the model is ignored; every server failure shows the same
    // incorrect-current-password text.
    SnackbarUtils.showSnackbar(mChangePasswordBinding.rlRoot, "Current password is incorrect");
}

    /**
     * The empty result intent only signals success; the calling screen learns nothing beyond
     * RESULT_OK.
     */
    @Override
    public void onServerSuccess() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public void onPasswordError(String msg){
        SnackbarUtils.showSnackbar(mChangePasswordBinding.rlRoot, msg);
    }

    @Override
    public void onNewPasswordError(String msg) {
        SnackbarUtils.showSnackbar(mChangePasswordBinding.rlRoot, msg);
    }

    @Override
    public void onConfirmPasswordError(String msg) {
        SnackbarUtils.showSnackbar(mChangePasswordBinding.rlRoot, msg);
    }
}
