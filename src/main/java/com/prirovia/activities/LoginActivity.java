/*
 * Runs the sign-in screen, which binds the form to a LoginViewModel and receives its results
 * through the DataListenerLogin callbacks. A session with an access token saves the login flag and
 * opens ScanAndConnectActivity for request 101. When that activity returns, the result leads on to
 * HomeScreenActivity with the device connection state, and this screen finishes. The
 * forgot-password and reset steps stay on this screen: they switch which views are visible and
 * change the header. An email extra, when present, fills in the username in advance.
 */
package com.prirovia.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.prirovia.R;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.base.PriroviaApplication;
import com.prirovia.databinding.ActivityLoginBinding;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;
import com.prirovia.util.SnackbarUtils;
import com.prirovia.viewmodel.LoginViewModel;

public class LoginActivity extends PriroviaActivity implements LoginViewModel.DataListenerLogin {
    private ActivityLoginBinding mBinding;
    private LoginViewModel mViewModel;
    private Context mContext;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this);
        mContext = this;
        // initActivity must run before getBundleData, because that method writes to mBinding and
        // mViewModel, which are null until the binding and view model are created here.
        initActivity();
        checkLocale();
        getBundleData();
    }

    public void checkLocale() {
        if (getResources().getString(R.string.locale_value).equals("ch")) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 101, the code used by showHomeScreen, is handled. The result code is not checked,
        // so any return from ScanAndConnectActivity leads on to the home screen.
        if (requestCode == 101) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(AppBundles.IS_CONNECTED.getKey(), PriroviaApplication.getInstance().isDeviceConnected());
            startActivity(HomeScreenActivity.newIntent(LoginActivity.this, bundle));
            finish();
        }
    }

    private void getBundleData() {
        if (getIntent().getExtras() != null) {
            // The email is written to both the text field and the view model, so the view model
            // has the value even if the field never reports a change. The snackbar is anchored to
            // that field.
            if (getIntent().getExtras().containsKey(AppBundles.EMAIL.getKey())) {
                mBinding.etUsername.setText(getIntent().getExtras().getString(AppBundles.EMAIL.getKey()));
                mViewModel.setEditTextUsernameValue(getIntent().getExtras().getString(AppBundles.EMAIL.getKey()));
                SnackbarUtils.showSnackbar(mBinding.etUsername, getString(R.string.label_account_already_exists));
            }
        }
    }

    public void initActivity() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mViewModel = new LoginViewModel(this);
        initToolbar(mBinding.toolbar, getString(R.string.btn_sign_in));
        mBinding.setLoginmodel(mViewModel);
        // Registering this activity as the listener is what routes every server and validation
        // callback below back to this screen.
        mViewModel.setDataListenerLogin(this);
        // The password field gets a no-suggestions password input type, and the transformation
        // method masks the characters as they are typed.
        mBinding.etPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void onLoginResponse(CognitoUserSession response) {
        // Success is decided only by whether an access token is present. A session without one
        // shows the incorrect-credentials message instead.
        if (response.getAccessToken() != null) {
            AppPreference.saveData(mContext, true, "user_login");
            // A null is stored under the hearing-profile key before moving on, so no profile
            // stored earlier under that key carries into the new login.
            AppPreference.saveValue(mContext, null, "key_hearing_profile_object");
            showHomeScreen();
        } else {
            SnackbarUtils.showSnackbar(mBinding.rlRoot, getString(R.string.incorrect_username_or_password));
        }
    }

    @Override
    public void onServerSuccess(CognitoUserSession response) {
        // A null session produces no message and no navigation.
        if (response != null)
            onLoginResponse(response);
    }

    @Override
    public void onServerFailure(String response) {
        // The failure text from the view model is ignored, and a fixed string resource is shown.
        // onResetPasswordError and onPasswordChangeFailure work the same way.
        SnackbarUtils.showSnackbar(mBinding.rlRoot, getString(R.string.label_incorrect_email));
    }

    @Override
    public void onEmailError(String res) {
        SnackbarUtils.showSnackbar(mBinding.rlRoot, res);
    }

    @Override
    public void onPasswordError(String res) {
        SnackbarUtils.showSnackbar(mBinding.rlRoot, res);
    }

    @Override
    public void onCodeError(String res) {
        SnackbarUtils.showSnackbar(mBinding.rlRoot, res);
    }

    @Override
    public void onResetPasswordError(String res) {
        SnackbarUtils.showSnackbar(mBinding.rlRoot, getString(R.string.label_user_does_not_exist));
    }

    @Override
    public void onPasswordForgotLink() {
        // Forgot-password mode hides the sign-in button, the password field and the link, and
        // shows only the forgot-password button.
        mBinding.btnLogin.setVisibility(View.GONE);
        mBinding.etPassword.setVisibility(View.GONE);
        mBinding.btnForgotPassword.setVisibility(View.VISIBLE);
        mBinding.tvForgotLink.setVisibility(View.GONE);
        updateHeaderText(this.getString(R.string.title_forgot_password));
    }

    @Override
    public void onPasswordConfirmationCode() {
        // The confirmation-code step swaps the bottom view for the set-password layout.
        mBinding.rlBottomview.setVisibility(View.GONE);
        mBinding.llSetPassword.setVisibility(View.VISIBLE);
        updateHeaderText(this.getString(R.string.title_reset_password));
    }

    @Override
    public void onPasswordChangeSuccess() {
        showLandingScreen();
    }

    @Override
    public void onPasswordChangeFailure(String res) {
        SnackbarUtils.showSnackbar(mBinding.rlRoot, getString(R.string.label_user_doesnt_exist));
    }

    public void showHomeScreen() {
        Intent intent = new Intent(this, ScanAndConnectActivity.class);
        // Request code 101 is what onActivityResult matches to continue to HomeScreenActivity.
        startActivityForResult(intent, 101);
    }

    public void showLandingScreen() {
        Intent intent = new Intent(this, SplashActivity.class);
        // setFlags replaces any earlier flags. Adding CLEAR_TASK alongside NEW_TASK empties the
        // task, so SplashActivity becomes its only activity and back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
