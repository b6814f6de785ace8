/*
 * Backs a change-password screen. Three TextWatchers copy the current, new and confirmation fields
 * into strings as the user types. onClickLogin checks those strings in a fixed order and then asks
 * the Cognito user pool to change the password. Field errors and the server outcome go through
 * DataListenerLogin, so the activity must register a listener and call setUserProfile before the
 * button is pressed. A spinner dialog shows while the request runs, and either callback dismisses
 * it.
 */
package com.prirovia.viewmodel;

import android.app.ProgressDialog;
import android.databinding.ObservableInt;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.amazonaws.AwsUtils;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.activities.ChangePasswordActivity;
import com.prirovia.util.AppUtil;

public class ChangePasswordViewModel implements  ViewModel {

    private static final String TAG = "LoginViewModel";
    /**
     * Supplies the email used to look up the Cognito user; it stays null until setUserProfile is
     * called.
     */
    UserProfilesDO userProfile;
    CognitoUserSession cognitoUserSession;
    /**
     * Starts as View.VISIBLE; nothing in this class changes it afterwards.
     */
    public ObservableInt rootLayout;
    private DataListenerLogin dataListener;
    private ChangePasswordActivity context;
    private ProgressDialog mProgressDialog;

    /**
     * The three values stay null until the matching field reports its first change, which is how
     * onClickLogin tells an untouched field from a short one.
     */
    private String editTextPasswordValue;
    private String editTextNewPasswordValue;
    private String editTextConfirmPasswordValue;

    /**
     * ChangePasswordViewModel constructor
     *
     * @param context activity context
     */
    public ChangePasswordViewModel(ChangePasswordActivity context) {
        this.context = context;
        rootLayout = new ObservableInt(View.VISIBLE);
    }

    public String getEditTextPasswordValue() {
        return editTextPasswordValue;
    }

    public String getEditTextNewPasswordValue() {
        return editTextNewPasswordValue;
    }
    public String getEditTextConfirmPasswordValue() {
        return editTextConfirmPasswordValue;
    }

    public TextWatcher getPasswordEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Replaces the stored value with the whole field text on each change, so it
                // mirrors the field, including "" after everything is deleted.
                editTextPasswordValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public TextWatcher getNewPasswordEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextNewPasswordValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }
    public TextWatcher getConfirmPasswordEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextConfirmPasswordValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Override
    public void destroy() {
        // Drops the activity reference; onClickLogin and showProgressDialog read context, so they
        // are not to be called after this.
        context = null;
    }

    public void setDataListenerLogin(DataListenerLogin dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Builds a fresh dialog on the activity each call and overwrites mProgressDialog, so only the
     * most recent dialog can be dismissed through the field.
     */
    private void showProgressDialog(String message, int max) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(max);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Manage the click events of change password button
     * @param view view
     */
    public void onClickLogin(View view) {
        // Checks run in order (current, new, confirmation, then equality) and stop at the first
        // failure, so each click reports at most one error. A field that was typed in and then
        // cleared holds "" rather than null, so it gets the length message, because "" has length
        // 0 < 8. Likewise "abc1234" (7 characters) fails and "abcd1234" passes.
        AppUtil.hideSoftKeyboard(context);
        if (getEditTextPasswordValue() == null) {
            if (dataListener != null) {
                dataListener.onPasswordError(context.getString(R.string.label_enter_password));
            }
        } else if (getEditTextPasswordValue().length() < 8) {
            if (dataListener != null) {
                dataListener.onPasswordError(context.getString(R.string.label_password_length));
            }
        } else if (getEditTextNewPasswordValue() == null) {
            if (dataListener != null) {
                dataListener.onNewPasswordError(context.getString(R.string.label_enter_new_password));
            }
        } else if (getEditTextNewPasswordValue().length() < 8) {
            if (dataListener != null) {
                dataListener.onNewPasswordError(context.getString(R.string.label_new_password_length));
            }
        } else if (getEditTextConfirmPasswordValue() == null) {
            if (dataListener != null) {
                dataListener.onConfirmPasswordError(context.getString(R.string.label_enter_confirm_password));
            }
        } else if (getEditTextConfirmPasswordValue().length() < 8) {
            if (dataListener != null) {
                dataListener.onConfirmPasswordError(context.getString(R.string.label_confirm_password_length));
            }
        } else if (!(getEditTextNewPasswordValue().equals(getEditTextConfirmPasswordValue()))) {
            if (dataListener != null) {
                // Reached only when all three values have at least 8 characters; a mismatch is
                // reported against the new-password field, not the confirmation field.
                dataListener.onNewPasswordError(context.getString(R.string.label_passwords_match));
            }
        } else {
            // The dialog is non-cancelable, so it stays up until one of the handler callbacks
            // below dismisses it.
            showProgressDialog(context.getString(R.string.dialog_msg_changing_password), 100);
            // Requires setUserProfile to have been called, since the user is looked up by the
            // profile's email.
            CognitoUser cognitoUser = AwsUtils.getCognitoUserPool(context).getUser(userProfile.getEmail());

            // Only the current and new passwords are sent, because the confirmation was already
            // checked equal to the new one; the result comes back through the handler below.
            cognitoUser.changePasswordInBackground(getEditTextPasswordValue(), getEditTextNewPasswordValue(), new GenericHandler() {
                @Override
                public void onSuccess() {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    dataListener.onServerSuccess();
                }

                @Override
                public void onFailure(Exception exception) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    // When the message contains the attempt-limit sentence, the listener gets just
                    // that sentence and any text around it is dropped; any other failure passes
                    // its message through unchanged.
                    if(exception.getMessage().contains("Attempt limit exceeded, please try after some time.")){
                        dataListener.onServerFailure("Attempt limit exceeded, please try after some time.");
                    } else {
                        dataListener.onServerFailure(exception.getMessage());
                    }

                }
            });
        }
    }

    /**
     * Each field error goes to the callback for the field it concerns; the last two report the
     * outcome of the password change request.
     */
    public interface DataListenerLogin {
        void onPasswordError(String msg);

        void onNewPasswordError(String msg);

        void onConfirmPasswordError(String msg);

        void onServerSuccess();

        void onServerFailure(String errorMessage);
    }

    public void setUserProfile(UserProfilesDO userProfile) {
        this.userProfile = userProfile;
    }
}
