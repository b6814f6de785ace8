package com.prirovia.viewmodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.amazonaws.AwsUtils;
import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.activities.LoginActivity;
import com.prirovia.activities.ScanAndConnectActivity;
import com.prirovia.activities.SignupActivity;
import com.prirovia.base.PriroviaApplication;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;
import com.prirovia.util.AppUtil;
import com.prirovia.util.SnackbarUtils;
import com.prirovia.widget.FixedHoloDatePickerDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * View model for the signup screen.
 */
public class SignupViewModel extends BaseObservable implements ViewModel, DatabaseOperations.DataListenerProfile {
    /**
     * Default tag for this class.
     */
    private static final String TAG = "SignupViewModel";
    /**
     * Values of Obervable field.
     */
    public ObservableInt rootLayout;
    /**
     * This field is kept so the item click listener can dismiss the dialog it belongs to.
     */
    DialogPlus dialogPlus;
    /**
     * value of email text
     */
    private String editTextUsernameValue;
    /**
     * value of password text.
     */
    private String editTextPasswordValue;
    /**
     * Checks whether UserProfile has provider or not.
     */
    private boolean hasProvider;
    /**
     * Context of activity.
     */
    private Context context;
    /**
     * Signup listener.
     */
    private DataListenerSignup dataListener;
    /**
     * Progress bar reference.
     */
    private ProgressDialog mProgressDialog;
    /**
     * value of last edit text.
     */
    private String editTextLastnameValue;
    /**
     * value of first edit text.
     */
    private String editTextFirstnameValue;
    /**
     * value of gender edit text.
     */
    private String editTextGenderValue;
    /**
     * value of dob edit text.
     */
    private String editTextDobValue;
    /**
     * value of phone edit text.
     */
    private String editTextPhoneValue;
    /**
     * Calendar instance.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * A new listener is created on each onClickDob call.
     */
    private android.app.DatePickerDialog.OnDateSetListener date;

    /**
     * It is a singup handler for cognito server to communicate.
     */
    SignUpHandler signupCallback = new SignUpHandler() {
        /**
         * On successfully signup to server.
         * @param user
         * @param userConfirmed
         * @param cognitoUserCodeDeliveryDetails
         */
        @Override
        public void onSuccess(CognitoUser user, boolean userConfirmed, CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (dataListener != null) {
                dataListener.onServerSuccess(user);
            }
        }

        /**
         * On error to signup to server.
         * @param exception
         */
        @Override
        public void onFailure(Exception exception) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // A server message containing the localized "user exists" label sends the user to
            // login with the email prefilled, and onServerFailure is not called. This relies on
            // that label's text appearing in the exception message.
            if (exception.getMessage() != null && exception.getMessage().contains(context.getString(R.string.label_user_exists))) {
                Bundle bundle = new Bundle();
                bundle.putString(AppBundles.EMAIL.getKey(), editTextUsernameValue);
                context.startActivity(LoginActivity.newIntent(context, bundle));
            } else {
                if (dataListener != null) {
                    dataListener.onServerFailure(context.getString(R.string.label_cannot_signup));
                }
            }
        }
    };

    /**
     * Constructor of singup view model layout.
     * @param context
     */
    public SignupViewModel(Context context) {
        this.context = context;
        rootLayout = new ObservableInt(View.VISIBLE);
    }

    /**
     *
     * @return value of {@link #editTextFirstnameValue}
     */
    public String getEditTextFirstnameValue() {
        return editTextFirstnameValue;
    }

    /**
     * Sets value from UI to {@link #editTextFirstnameValue}
     * @param editTextFirstnameValue
     */
    public void setEditTextFirstnameValue(String editTextFirstnameValue) {
        this.editTextFirstnameValue = editTextFirstnameValue;
    }

    /**
     * Sets value from UI to {@link #editTextLastnameValue}
     * @param editTextLastnameValue
     */
    public void setEditTextLastnameValue(String editTextLastnameValue) {
        this.editTextLastnameValue = editTextLastnameValue;
    }

    /**
     * Sets value from UI to {@link #editTextGenderValue}
     * @param editTextGenderValue
     */
    public void setEditTextGenderValue(String editTextGenderValue) {
        this.editTextGenderValue = editTextGenderValue;
    }

    /**
     * Sets value from UI to {@link #editTextDobValue}
     * @param editTextDobValue
     */
    public void setEditTextDobValue(String editTextDobValue) {
        this.editTextDobValue = editTextDobValue;
    }

    /**
     * Sets value from UI to {@link #editTextUsernameValue}
     * @param editTextUsernameValue
     */
    public void setEditTextUsernameValue(String editTextUsernameValue) {
        this.editTextUsernameValue = editTextUsernameValue;
    }

    /**
     * Gets value from lastname edit text.
     * @return {@link #editTextLastnameValue}
     */

    public String getEditTextLastnameValue() {
        return editTextLastnameValue;
    }

    /**
     * Gets value from username edit text.
     * @return {@link #editTextUsernameValue}
     */
    public String getEditTextUsernameValue() {
        return editTextUsernameValue;
    }

    /**
     * Gets value from password edit text.
     * @return {@link #editTextPasswordValue}
     */
    public String getEditTextPasswordValue() {
        return editTextPasswordValue;
    }


    /**
     * Gets value from gender edit text.
     * @return {@link #editTextGenderValue}
     */
    public String getEditTextGenderValue() {
        return editTextGenderValue;
    }


    /**
     * Gets value from Dob edit text.
     * @return {@link #editTextDobValue}
     */
    public String getEditTextDobValue() {
        return editTextDobValue;
    }

    /**
     * Watches edit text data changing.
     * @return
     */
    public TextWatcher getFirstnameEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The field mirrors the input on every change and stays null until the user first
                // types, which validation treats as missing.
                editTextFirstnameValue = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }
    /**
     * Watches edit last name data changing.
     * @return
     */
    public TextWatcher getLastnameEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editTextLastnameValue = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    /**
     * Watches gender edit  text data changing.
     * @return
     */
    public TextWatcher getGenderEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editTextGenderValue = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }


    /**
     * Watches Dob edit text data changing.
     * @return
     */
    public TextWatcher getDobEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editTextDobValue = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    /**
     * Watches username edit text data changing.
     * @return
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

    /**
     * Watches password data changing.
     * @return
     */
    public TextWatcher getPasswordEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The password is copied as typed, without trimming.
                editTextPasswordValue = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    /**
     * On destroy method to remove context properties.
     */
    @Override
    public void destroy() {
        // The activity reference is dropped so this model does not keep the screen alive.
        context = null;
    }

    /**
     * Sets data listener for singup activity.
     * @param dataListener
     */
    public void setDataListenerLogin(final DataListenerSignup dataListener) {
        this.dataListener = dataListener;
    }


    /**
     * Shows the message to user in progress dialog.
     * @param msg Message to show to user.
     * @param max Max count of progress.
     */
    private void showProgressDialog(String msg, int max) {
        // Each call builds a new dialog and the field keeps only the latest one, which the
        // callbacks dismiss. It is not cancelable, so back cannot remove it while a request runs.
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
     * This method call cognito server to check signup
     */
    private void signUpUser() {
        // The context must be an Activity, since it is cast here to hide the keyboard.
        AppUtil.hideSoftKeyboard((Activity) context);
        showProgressDialog(context.getString(R.string.dialog_msg_creating_account), 100);

        String userName = editTextUsernameValue.toLowerCase().replaceAll("@", "");
        AwsUtils.getCognitoUserPool(context).signUpInBackground(userName, editTextPasswordValue,
                getUserAttributes(), null, signupCallback);
    }

    /**
     * Builds the user attributes sent to Cognito on signup.
     * @return
     */
    private CognitoUserAttributes getUserAttributes() {
        CognitoUserAttributes userAttributes = new CognitoUserAttributes();

        userAttributes.addAttribute("email", editTextUsernameValue.toLowerCase());
        // The first and last names are joined with one space and are not trimmed. "Ann" and "Lee"
        // give "Ann Lee", but "Ann " gives "Ann  Lee".
        userAttributes.addAttribute("name", editTextFirstnameValue + " " + editTextLastnameValue);
        userAttributes.addAttribute("gender", editTextGenderValue);
        // editTextDobValue holds only the year text chosen in onClickDob, so the birthdate is
        // padded to the first of January. For example "1990" is sent as "01/01/1990".
        userAttributes.addAttribute("birthdate", "01/01/" + editTextDobValue);

        return userAttributes;
    }

    /**
     * Click listener for on click info icon.
     * @param view
     */
    public void onClickInfo(View view) {
        // The context must be a SignupActivity for the snackbar.
        SnackbarUtils.showSnackbar(((SignupActivity) context), "We collect data to better understand how you use these headphones. This helps us learn, develop and improve the experience for everyone. In the future, we hope to allow you to compare and contrast hearing test with other users in our community who are just as passionate about their music as you are.");
    }

    /**
     * Click listener for create account button.
     * @param view
     */
    public void onClickCreateAccount(View view) {
        // Checks run in a fixed order and only the first failing field is reported per click.
        // First and last name fail when null or blank after trimming. Gender, birth year and email
        // are only checked for null here, so an empty string gets past those checks.
        if (getEditTextFirstnameValue() == null || getEditTextFirstnameValue().trim().length() == 0) {
            if (dataListener != null) {
                dataListener.onFirstNameError(context.getString(R.string.label_enter_first_name));
            }
        } else if (getEditTextLastnameValue() == null || getEditTextLastnameValue().trim().length() == 0) {
            if (dataListener != null) {
                dataListener.onLastNameError(context.getString(R.string.label_enter_last_name));
            }
        } else if (getEditTextGenderValue() == null) {
            if (dataListener != null) {
                dataListener.onGenderError(context.getString(R.string.label_select_gender));
            }
        } else if (getEditTextDobValue() == null) {
            if (dataListener != null) {
                dataListener.onDobError(context.getString(R.string.label_select_birth_year));
            }
        } else if (getEditTextUsernameValue() == null) {
            if (dataListener != null) {
                dataListener.onEmailError(context.getString(R.string.label_enter_valid_email));
            }
        } else if (getEditTextUsernameValue() != null && !AppUtil.isEmailValid(getEditTextUsernameValue())) {
            if (dataListener != null) {
                dataListener.onEmailError(context.getString(R.string.label_enter_valid_email));
            }
        } else if (!hasProvider && getEditTextPasswordValue() == null) {
            if (dataListener != null) {
                dataListener.onPasswordError(context.getString(R.string.label_enter_password));
            }
        } else {
            // Minimum password length is 8 characters, counted untrimmed. "abcdefg" (7) is
            // rejected, and spaces count toward the total.
            if (!hasProvider && getEditTextPasswordValue().length() < 8) {
                if (dataListener != null) {
                    dataListener.onPasswordError(context.getString(R.string.label_password_length));
                }
            } else {
                // A provider sign-in already has a Cognito identity, so only the profile row is
                // created. Otherwise a Cognito account is created first.
                if (!hasProvider) {
                    signUpUser();
                } else {
                    addUserProfile();
                }
            }
        }
    }

    /**
     * Method to add user profile.
     */
    private void addUserProfile() {
        showProgressDialog(context.getString(R.string.dialog_msg_creating_user_profile), 100);

        UserProfilesDO profilesDO = new UserProfilesDO();
        // The cached identity ID comes from the provider sign-in that set hasProvider, so this
        // path runs only after such a sign-in.
        profilesDO.setUserId(IdentityManager.getDefaultIdentityManager().getCachedUserID());
        profilesDO.setName(editTextFirstnameValue + " " + editTextLastnameValue);
        profilesDO.set_birthdate(editTextDobValue);
        profilesDO.set_gender(editTextGenderValue);
        // created_at is in whole seconds. For example 1234567890123 ms is stored as 1234567890.
        profilesDO.setCreated_at(System.currentTimeMillis()/1000L);
        profilesDO.setIs_default(1);
        // The profile ID is a random UUID in upper case, 36 characters with hyphens.
        profilesDO.setId(UUID.randomUUID().toString().toUpperCase());
        // The email is stored as typed, unlike the lower-cased Cognito attribute in
        // getUserAttributes.
        profilesDO.setEmail(editTextUsernameValue);

        // This model is the listener, so the result arrives in onProfileAddSuccess.
        DatabaseOperations.insertProfileData(context, profilesDO, this);
    }

    /**
     * Click listener for gender button.
     * @param view
     */
    public void onClickGender(View view) {
        dialogPlus = DialogPlus.newDialog(context)
                .setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{context.getString(R.string.label_male), context.getString(R.string.label_female), context.getString(R.string.label_no_gender_specified)}))
                .setCancelable(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The dialog is dismissed before the listener is told the choice.
                        dialogPlus.dismiss();
                        // The position indexes the three labels in the adapter above: 0 male, 1
                        // female, 2 no gender specified.
                        dataListener.onGenderSelect(position);
                    }
                })
                .create();
        dialogPlus.show();
    }

    /**
     * Click listener for date of birth button.
     * @param view
     */
    public void onClickDob(View view) {
        date = new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The chosen date stays in myCalendar, so the picker reopens on the last pick.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Only the four-digit year is reported. Locale.US keeps the digits independent of
                // the device locale.
                String myFormat = "yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                dataListener.onClickDob(sdf.format(myCalendar.getTime()));
            }
        };

        // The picker is built on a Holo light dialog theme, whose day and month fields are hidden
        // below by their android ids.
        Context contextThemeWrapper = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);

        // The picker starts at myCalendar: today on first open, then the last chosen date.
        android.app.DatePickerDialog dialog = new FixedHoloDatePickerDialog(contextThemeWrapper, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        // Future years cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        // Only the year can be picked: hide the day and month spinners.
        dialog.getDatePicker().findViewById(context.getResources().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
        dialog.getDatePicker().findViewById(context.getResources().getIdentifier("month", "id", "android")).setVisibility(View.GONE);
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so month 1 is February. The earliest pickable year is still
        // 1900.
        c.set(1900, 1, 1);
        long before = c.getTimeInMillis();
        dialog.getDatePicker().setMinDate(before);

        // The default title is dropped and an empty view is set as the custom title, so no header
        // appears over the year spinner.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout container = new LinearLayout(PriroviaApplication.getAppContext());
        dialog.setCustomTitle(container);
        dialog.show();
    }

    /**
     * Checks whether has provider like facebook, google etc.
     * @param hasProvider
     */
    public void hasProvider(boolean hasProvider) {
        this.hasProvider = hasProvider;
    }

    @Override
    public void onProfileLoadSuccess(UserProfilesDO userProfilesDO) {

    }

    @Override
    public void onAllProfileLoadSuccess(List<UserProfilesDO> userProfilesDO) {

    }

    /**
     * On profile data load error.
     * @param msg
     */
    @Override
    public void onProfileLoadError(String msg) {

    }

    /**
     * On profile data added successfully.
     * @param userProfile
     */
    @Override
    public void onProfileAddSuccess(final UserProfilesDO userProfile) {
        // The insert callback is not assumed to be on the main thread, so the dialog and activity
        // start are posted there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                AppPreference.saveData(context, true, "user_login");
                Intent intent = new Intent(context, ScanAndConnectActivity.class);
                ((SignupActivity) context).startActivityForResult(intent, 101);
            }
        });
    }

    @Override
    public void onProfileUpdateSuccess(UserProfilesDO userProfiles) {

    }

    @Override
    public void onProfileDeleteSuccess(UserProfilesDO userProfile) {

    }

    @Override
    public void onProfileUpdateError(String msg) {
        // The insert of addUserProfile failed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (dataListener != null) {
                    dataListener.onServerFailure(context.getString(R.string.label_cannot_signup));
                }
            }
        });
    }

    /**
     * It is signup listener to communicate with UI.
     */
    public interface DataListenerSignup {
        void onServerSuccess(CognitoUser user);

        void onServerFailure(String errorMsg);

        /**
         * position is 0 male, 1 female, 2 no gender specified.
         */
        void onGenderSelect(int position);

        void onFirstNameError(String msg);

        void onLastNameError(String msg);

        void onGenderError(String msg);

        void onDobError(String msg);

        void onEmailError(String msg);

        void onPasswordError(String msg);

        /**
         * Receives the picked year as a four-digit string.
         */
        void onClickDob(String selectedDate);
    }
}
