/*
 * Collects sign-up details and passes validation and server results back to the screen through
 * SignupViewModel's listener callbacks. When the launching intent names a social provider, the
 * password field is hidden and the form is prefilled. For Google, the name and email come from the
 * extras. For Facebook, a background Graph request fetches name, gender, email and birthday. A
 * successful server sign-up returns RESULT_OK to the caller. Pressing Back clears the stored login
 * flag and signs out of the identity manager.
 */
package com.prirovia.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.prirovia.R;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.base.PriroviaApplication;
import com.prirovia.databinding.ActivitySignupBinding;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;
import com.prirovia.util.SnackbarUtils;
import com.prirovia.viewmodel.SignupViewModel;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * Screen for sign up , user would be able to create account using the fields
 */
public class SignupActivity extends PriroviaActivity implements SignupViewModel.DataListenerSignup {
    private ActivitySignupBinding mBinding;
    private SignupViewModel mViewModel;
    private Context mContext;

    /**
     * The given bundle is copied into the intent extras, which getBundleData reads for the
     * provider, display name and email.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SignupActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this);
        mContext = this;
        // initActivity must run first because getBundleData writes to both mBinding and
        // mViewModel.
        initActivity();
        getBundleData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 opens the home screen, passing the current connection state; the result
        // code is not checked.
        if (requestCode == 101) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(AppBundles.IS_CONNECTED.getKey(), PriroviaApplication.getInstance().isDeviceConnected());
            startActivity(HomeScreenActivity.newIntent(this, bundle));
        }
    }

    private void getBundleData() {
        // A provider key marks a social sign-up, so no password is asked for and the view model is
        // told a provider exists.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(AppBundles.PROVIDER.getKey())) {
            mBinding.tilPassword.setVisibility(View.GONE);
            mViewModel.hasProvider(true);
            if (getIntent().getExtras().get(AppBundles.PROVIDER.getKey()).toString().equalsIgnoreCase("facebook")) {
                new GetFbData().execute();
            } else if (getIntent().getExtras().get(AppBundles.PROVIDER.getKey()).toString().equalsIgnoreCase("google")) {
                String nameStr = (String) getIntent().getExtras().get(AppBundles.DISPLAY_NAME.getKey());

                // The name is split at the first space. Example: "Ana Maria Lopez" gives first
                // name "Ana" and last name "Maria Lopez". A name without a space fills only the
                // first name.
                if (nameStr.contains(" ")) {
                    mBinding.etFirstName.setText(nameStr.substring(0, nameStr.indexOf(" ")));
                    mBinding.etLastName.setText(nameStr.substring(nameStr.indexOf(" ") + 1, nameStr.length()));

                    // The view model's copies are set alongside the field text, so it holds the
                    // prefilled values without the user typing.
                    mViewModel.setEditTextFirstnameValue(nameStr.substring(0, nameStr.indexOf(" ")));
                    mViewModel.setEditTextLastnameValue(nameStr.substring(nameStr.indexOf(" ") + 1, nameStr.length()));
                } else {
                    mBinding.etFirstName.setText(nameStr);
                    mViewModel.setEditTextFirstnameValue(nameStr);
                }

                String email = (String) getIntent().getExtras().get(AppBundles.EMAIL.getKey());
                mBinding.etUsername.setText(email);
                mViewModel.setEditTextUsernameValue(email);
            }
        }
    }

    public void initActivity() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_signup);
        mViewModel = new SignupViewModel(this);
        initToolbar(mBinding.toolbar, getString(R.string.title_create_account));
        mBinding.setSignupmodel(mViewModel);
        mViewModel.setDataListenerLogin(this);
        // Plain text with no suggestions, plus the password transformation, masks the characters
        // while keeping the keyboard from offering suggestions.
        mBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void showHomeScreen() {
        Intent homeIntent = new Intent(this, SlidingHomeActivity.class);
        startActivity(homeIntent);
        finish();
    }

    @Override
    public void onServerSuccess(CognitoUser cognitoUser) {
        // An empty result intent with RESULT_OK tells the caller that sign-up succeeded.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onServerFailure(String response) {
        // Each error callback anchors its snackbar to the field it concerns; server errors use the
        // root layout.
        SnackbarUtils.showSnackbar(mBinding.rlRoot, response);
    }

    @Override
    public void onEmailError(String emailErrorStr) {
        SnackbarUtils.showSnackbar(mBinding.etUsername, emailErrorStr);
    }

    @Override
    public void onPasswordError(String passwordError) {
        SnackbarUtils.showSnackbar(mBinding.etPassword, passwordError);
    }

    @Override
    public void onFirstNameError(String firstnameError) {
        SnackbarUtils.showSnackbar(mBinding.etFirstName, firstnameError);
    }

    @Override
    public void onLastNameError(String lastnameError) {
        SnackbarUtils.showSnackbar(mBinding.etLastName, lastnameError);
    }

    @Override
    public void onGenderError(String genderError) {
        SnackbarUtils.showSnackbar(mBinding.etGender, genderError);
    }

    @Override
    public void onDobError(String dobError) {
        SnackbarUtils.showSnackbar(mBinding.etDob, dobError);
    }

    @Override
    public void onGenderSelect(int gender) {
        // Indexes 0, 1 and 2 map to the three labels; any other value leaves the field unchanged.
        switch (gender) {
            case 0:
                mBinding.etGender.setText("Male");
                break;
            case 1:
                mBinding.etGender.setText("Female");
                break;
            case 2:
                mBinding.etGender.setText("I’d prefer not to say");
                break;
        }
    }

    @Override
    public void onClickDob(String date) {
        mBinding.etDob.setText(date);
    }

    /**
     * Overriden to sign the user out when the back button is pressed on the sign up screen.
     */
    @Override
    public void onBackPressed() {
        // Leaving sign-up also ends the session: the stored user_login flag is set to false and
        // the identity manager signs out.
        super.onBackPressed();
        AppPreference.saveData(mContext, false, "user_login");
        IdentityManager.getDefaultIdentityManager().signOut();
    }

    /**
     * get the facebook login info from the facebook sdk , and call request from fb for the
     * profile information of the user
     */
    private class GetFbData extends AsyncTask<Void, Void, JSONObject> {

        /**
         * Runs the Facebook profile request off the UI thread and fills the form with the result
         * on the UI thread.
         */
        public GetFbData() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            // The callback is left empty because executeAndWait below blocks this background
            // thread and the response is read directly.
            GraphRequest request = GraphRequest.newMeRequest(
                    AccessToken.getCurrentAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                        }
                    });
            Bundle parameters = new Bundle();
            // Only these profile fields are asked for; onPostExecute checks each one before
            // reading it.
            parameters.putString("fields", "id, name, email, gender, birthday");
            request.setParameters(parameters);
            GraphResponse response = request.executeAndWait();
            JSONObject profile = null;
            try {
                // A failure to read the JSON is swallowed, so profile stays null and onPostExecute
                // shows the failure toast.
                profile = response.getJSONObject();
            } catch (Exception e) {

            }


            return profile;
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            // Runs on the UI thread with the background result; null means the profile could not
            // be read.
            if (data != null) {
                try {

                    if (data.has("name")) {
                        String nameStr = data.getString("name");
                        if (nameStr.contains(" ")) {
                            mBinding.etFirstName.setText(nameStr.substring(0, nameStr.indexOf(" ")));
                            mBinding.etLastName.setText(nameStr.substring(nameStr.indexOf(" ") + 1, nameStr.length()));
                        } else {
                            mBinding.etFirstName.setText(nameStr);
                        }
                    }
                    if (data.has("gender")) {
                        // Any gender value other than "male" (in any case) is shown as "Female".
                        if (data.getString("gender").equalsIgnoreCase("male")) {
                            mBinding.etGender.setText("Male");
                        } else {
                            mBinding.etGender.setText("Female");
                        }
                    }

                    if (data.has("email")) {
                        String email = data.getString("email");
                        mBinding.etUsername.setText(email);
                    }

                    if (data.has("birthday")) {
                        String dob = data.getString("birthday");
                        mBinding.etDob.setText(dob);
                    }


                } catch (Exception e) {
                }
            } else {
                Toast.makeText(SignupActivity.this, "Unable to get user name from Facebook", Toast.LENGTH_LONG).show();
            }
        }

    }
}
