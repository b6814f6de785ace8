/*
 * Runs sign-in and password reset against a Cognito user pool for a LoginActivity. TextWatchers
 * copy the field text into string fields, and the click handlers check those fields before
 * starting a request. Sign-in goes through a chain of callbacks: the session request, then a
 * user-details fetch, then IdentityManager startup auth, then a profile load from
 * DatabaseOperations, with a first profile created if none is found. Password reset is two steps:
 * getResetCode stores a continuation, and resetPassword later fills it in, so a reset needs a code
 * request first. A single ProgressDialog field is shown when a request starts and dismissed in the
 * callback that ends it, and results go to the DataListenerLogin.
 */
package com.prirovia.viewmodel;

import android.app.ProgressDialog;
import android.databinding.ObservableInt;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amazonaws.AwsUtils;
import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobile.auth.core.StartupAuthResult;
import com.amazonaws.mobile.auth.core.StartupAuthResultHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.activities.LoginActivity;
import com.prirovia.util.AppPreference;
import com.prirovia.util.AppUtil;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginViewModel implements ViewModel, DatabaseOperations.DataListenerProfile {
    private static final String TAG = LoginViewModel.class.getSimpleName();
    public ObservableInt rootLayout;
    private LoginActivity context;

    private DataListenerLogin dataListener;
    /**
     * These stay null until the user types in the matching field, which is why the click handlers
     * test for null as well as for empty text.
     */
    private String editTextUsernameValue, editTextPasswordValue, editTextCodeValue, editTextResetPasswordValue;
    /**
     * Built in loginUser and handed over later when authenticationHandler.getAuthenticationDetails
     * asks for it, so it must be set before the session request starts.
     */
    AuthenticationDetails authenticationDetails;
    /**
     * Set only in forgotPasswordHandler.getResetCode; resetPassword relies on it being present.
     */
    ForgotPasswordContinuation forgotPasswordContinuation;
    private ProgressDialog mProgressDialog;
    /**
     * Kept from the authentication success so that the later details and profile callbacks can
     * pass it to onServerSuccess.
     */
    CognitoUserSession cognitoUserSession;
    /**
     * Filled by getDetailsHandler and read by onProfileLoadError to build a new profile from the
     * user's attributes.
     */
    CognitoUserDetails details;
    private UserProfilesDO userProfilesDO;

    /**
     * The activity serves as the Context for dialogs, toasts, string resources and the AWS calls.
     */
    public LoginViewModel(LoginActivity context) {
        this.context = context;
        rootLayout = new ObservableInt(View.VISIBLE);
    }

    public String getEditTextResetPasswordValue() {
        return editTextResetPasswordValue;
    }

    public String getEditTextCodeValue() {
        return editTextCodeValue;
    }

    public String getEditTextPasswordValue() {
        return editTextPasswordValue;
    }

    public String getEditTextUsernameValue() {
        return editTextUsernameValue;
    }

    public void setEditTextUsernameValue(String editTextUsernameValue) {
        this.editTextUsernameValue = editTextUsernameValue;
    }

    /**
     * Each call returns a new watcher, and onTextChanged stores the whole current text, so the
     * field holds the full input after every keystroke rather than only the change.
     */
    public TextWatcher getUsernameEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editTextUsernameValue = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

    }

    public TextWatcher getPasswordEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editTextPasswordValue = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

    }

    public TextWatcher getConfirmationCodeEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editTextCodeValue = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

    }

    public TextWatcher getResetPasswordEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editTextResetPasswordValue = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

    }


    @Override
    public void destroy() {
        context = null;
    }

    public void setDataListenerLogin(DataListenerLogin dataListenerLogin) {
        this.dataListener = dataListenerLogin;
    }

    /*Progress dialog*/
    private void showProgressDialog(String message, int maxProgress) {
        // A new dialog is created on every call and replaces the reference, so only the latest one
        // can be dismissed here.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(maxProgress);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog can't be cancelled by the user; it closes only when a callback dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }


    /**
     * The typed username and password are captured here, and the background session request then
     * calls back into authenticationHandler.
     */
    private void loginUser() {
        AppUtil.hideSoftKeyboard(context);
        showProgressDialog(context.getString(R.string.dialog_title_signing_in), 100);
        // The third argument is the validation-data map, which is passed as null.
        authenticationDetails = new AuthenticationDetails(getEditTextUsernameValue(), getEditTextPasswordValue(), null);

        CognitoUser userToSignIn = AwsUtils.getCognitoUserPool(context).getUser(getEditTextUsernameValue());
        userToSignIn.getSessionInBackground(authenticationHandler);
    }

    private void forgotPassword() {
        AppUtil.hideSoftKeyboard(context);
        showProgressDialog(context.getString(R.string.dialog_title_sending_request), 100);
        // The reset request goes out for the typed username; forgotPasswordHandler.getResetCode or
        // onFailure ends this step.
        CognitoUser userToSignIn = AwsUtils.getCognitoUserPool(context).getUser(getEditTextUsernameValue());
        userToSignIn.forgotPasswordInBackground(forgotPasswordHandler);
    }

    /**
     * Puts the new password and the emailed code into the stored continuation, and continueTask
     * sends them; the outcome comes back to forgotPasswordHandler's onSuccess or onFailure.
     */
    private void resetPassword() {
        AppUtil.hideSoftKeyboard(context);
        showProgressDialog(context.getString(R.string.dialog_title_sending_request), 100);
        forgotPasswordContinuation.setPassword(editTextResetPasswordValue);
        forgotPasswordContinuation.setVerificationCode(editTextCodeValue);
        forgotPasswordContinuation.continueTask();
    }

    final AuthenticationHandler authenticationHandler = new AuthenticationHandler() {

        @Override
        public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice newDevice) {
            LoginViewModel.this.cognitoUserSession = cognitoUserSession;
            // Looks the user up again by the typed username to fetch the attributes, which are
            // needed before the profile step.
            CognitoUser user = AwsUtils.getCognitoUserPool(context).getUser(getEditTextUsernameValue());
            user.getDetailsInBackground(getDetailsHandler);

        }

        @Override
        public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String username) {
            // Hands the library the details captured in loginUser so that the sign-in can go on.
            authenticationContinuation.setAuthenticationDetails(authenticationDetails);
            // Allow the sign-in to continue
            authenticationContinuation.continueTask();
        }

        @Override
        public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {

        }

        @Override
        public void authenticationChallenge(ChallengeContinuation continuation) {
            // Any custom authentication challenge throws instead of being answered.
            throw new UnsupportedOperationException("Not supported in this sample.");
        }

        @Override
        public void onFailure(Exception exception) {
            // A sign-in failure closes the dialog and passes the exception message to the screen.
            Log.e("app", "Login failure " + exception.getMessage());
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            if (dataListener != null) {
                dataListener.onServerFailure(exception.getMessage().toString());
            }
        }
    };


    /**
     * After the details arrive, startup auth runs, and the profile load starts only in its
     * onComplete, whatever authResults contains.
     */
    GetDetailsHandler getDetailsHandler = new GetDetailsHandler() {
        @Override
        public void onSuccess(CognitoUserDetails cognitoUserDetails) {
            details = cognitoUserDetails;
            IdentityManager.getDefaultIdentityManager().doStartupAuth(context,
                    new StartupAuthResultHandler() {
                        @Override
                        public void onComplete(final StartupAuthResult authResults) {

                            getUserProfile();
                        }
                    });
        }

        @Override
        public void onFailure(Exception exception) {
            // If the details can't be fetched, the dialog closes and onServerSuccess is still
            // reported with the saved session, skipping the profile step.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (dataListener != null) {
                dataListener.onServerSuccess(cognitoUserSession);
            }

        }
    };

    /**
     * Handles both reset stages: getResetCode after the request, and onSuccess or onFailure after
     * resetPassword continues the task.
     */
    private ForgotPasswordHandler forgotPasswordHandler = new ForgotPasswordHandler() {
        @Override
        public void onSuccess() {
            Toast.makeText(context, R.string.toast_password_reset_successful, Toast.LENGTH_LONG).show();
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (dataListener != null) {
                dataListener.onPasswordChangeSuccess();
            }
        }

        @Override
        public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {
            // Keeps the continuation so that resetPassword can complete it once the user enters
            // the code and the new password.
            LoginViewModel.this.forgotPasswordContinuation = forgotPasswordContinuation;
            Toast.makeText(context, R.string.toast_password_reset_email, Toast.LENGTH_LONG).show();
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (dataListener != null) {
                dataListener.onPasswordConfirmationCode();
            }
        }

        @Override
        public void onFailure(Exception exception) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (dataListener != null) {
                dataListener.onPasswordChangeFailure(exception.getMessage().toString());
            }
        }
    };

    /**
     * Any non-empty username and password go straight to loginUser; the later branches run only
     * when one is null or empty. For example, a valid email with password "" passes the null check
     * and reports the length message, because 0 is less than 8.
     */
    public void onClickLogin(View view) {
        if (getEditTextUsernameValue() != null && !getEditTextUsernameValue().equalsIgnoreCase("") && getEditTextPasswordValue() != null && !getEditTextPasswordValue().equalsIgnoreCase("")) {
            loginUser();
        } else if (getEditTextUsernameValue() == null) {
            if (dataListener != null) {
                dataListener.onEmailError(context.getString(R.string.label_enter_valid_email));
            }
        } else if (getEditTextUsernameValue() != null && !AppUtil.isEmailValid(getEditTextUsernameValue())) {
            if (dataListener != null) {
                dataListener.onEmailError(context.getString(R.string.label_enter_valid_email));
            }
        } else if (getEditTextPasswordValue() == null) {
            if (dataListener != null) {
                dataListener.onPasswordError(context.getString(R.string.label_enter_password));
            }
        } else if (getEditTextPasswordValue().length() < 8) {
            if (dataListener != null) {
                dataListener.onPasswordError(context.getString(R.string.password_length_validation_failed));
            }
        }

    }

    /**
     * The username must be non-empty and in a valid email format before a reset request is sent.
     */
    public void onClickForgotPassword(View view) {
        if (getEditTextUsernameValue() == null || getEditTextUsernameValue().equalsIgnoreCase("")) {
            if (dataListener != null) {
                dataListener.onEmailError(context.getString(R.string.label_enter_valid_email));
            }
        } else if (getEditTextUsernameValue() != null && !AppUtil.isEmailValid(getEditTextUsernameValue())) {
            if (dataListener != null) {
                dataListener.onEmailError(context.getString(R.string.label_enter_valid_email));
            }
        } else {
            forgotPassword();
        }
    }

    public void onClickForgotLink(View view) {
        if (dataListener != null) {
            dataListener.onPasswordForgotLink();
        }
    }

    /**
     * The code is checked before the new password, so the code error is reported first when both
     * are missing; the new password only has to be non-empty.
     */
    public void onClickResetPassword(View view) {
        if (getEditTextCodeValue() == null || getEditTextCodeValue().equalsIgnoreCase("")) {
            if (dataListener != null) {
                dataListener.onCodeError(context.getString(R.string.label_enter_confirmation_code));
            }
        } else if (getEditTextResetPasswordValue() == null || getEditTextResetPasswordValue().equalsIgnoreCase("")) {
            if (dataListener != null) {
                dataListener.onResetPasswordError(context.getString(R.string.label_enter_password));
            }
        } else {
            resetPassword();
        }
    }

    /**
     * Callbacks the login screen implements for field errors, sign-in results and the
     * password-reset steps.
     */
    public interface DataListenerLogin {
        void onEmailError(String message);

        void onPasswordError(String message);

        void onCodeError(String message);

        void onResetPasswordError(String message);

        void onServerSuccess(CognitoUserSession cognitoUserSession);

        void onServerFailure(String message);

        void onPasswordChangeSuccess();

        void onPasswordConfirmationCode();

        void onPasswordChangeFailure(String message);

        void onPasswordForgotLink();
    }

    /**
     * The result comes back in onProfileLoadSuccess or onProfileLoadError.
     */
    private void getUserProfile() {
        DatabaseOperations.loadProfile(context, this,true);
    }


    @Override
    public void onProfileLoadSuccess(final UserProfilesDO userProfilesDO) {
        // The work is posted to the main looper so that the dialog and listener calls run on the
        // main thread, whichever thread delivered the callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                String json = gson.toJson(userProfilesDO); // serializes target to Json
                // The whole profile is stored as JSON under "key_user_profile_object" before the
                // screen is told that sign-in succeeded.
                AppPreference.saveValue(context, json, "key_user_profile_object");

                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (dataListener != null) {
                    dataListener.onServerSuccess(cognitoUserSession);
                }
            }
        });
    }

    @Override
    public void onAllProfileLoadSuccess(List<UserProfilesDO> userProfilesDO) {

    }

    @Override
    public void onProfileLoadError(String error) {
        // A missing record builds a first profile from the Cognito attributes and marks it as the
        // default. Any other error ends the sign-in as a failure.
        if (error.equalsIgnoreCase("No user found")) {
            // Uses the attributes saved by getDetailsHandler before the load began; a missing
            // attribute gives null from the map.
            Map<String, String> userValues = details.getAttributes().getAttributes();
            userProfilesDO = new UserProfilesDO();
            userProfilesDO.setName(userValues.get("name"));
            userProfilesDO.setEmail(userValues.get("email"));
            userProfilesDO.set_birthdate(userValues.get("birthdate"));
            userProfilesDO.set_gender(userValues.get("gender"));
            userProfilesDO.setUserId(IdentityManager.getDefaultIdentityManager().getCachedUserID());
            // Milliseconds are converted to whole seconds; for example, 1234567 ms becomes 1234.
            userProfilesDO.setCreated_at(System.currentTimeMillis() / 1000L);
            userProfilesDO.setIs_default(1);
            // The id is a random UUID in upper case.
            userProfilesDO.setId(UUID.randomUUID().toString().toUpperCase());

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The insert is made with no listener, and success is reported as soon as the
                    // call returns, without waiting for an insert result.
                    DatabaseOperations.insertProfileData(context, userProfilesDO, null);
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    if (dataListener != null) {
                        dataListener.onServerSuccess(cognitoUserSession);
                    }
                }
            });
        } else {
            // Other load errors close the dialog and pass the error text to onServerFailure on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    if (dataListener != null) {
                        dataListener.onServerFailure(error);
                    }
                }
            });
        }


    }

    @Override
    public void onProfileAddSuccess(UserProfilesDO userProfilesDO) {

    }

    @Override
    public void onProfileUpdateSuccess(UserProfilesDO userProfilesDO) {
    }

    @Override
    public void onProfileUpdateError(String error) {

    }

    @Override
    public void onProfileDeleteSuccess(UserProfilesDO userProfilesDO) {
    }

}
