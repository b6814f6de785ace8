/*
 * Backs the profile-editing screen: it loads the stored user profile when built, tracks the text
 * of five edit fields through TextWatchers, checks them on save and writes them back into the
 * loaded profile through DatabaseOperations. Results and errors go back to the screen through the
 * DataListenerSignup interface; the load and update callbacks call it directly, so it is expected
 * to be set before they fire. The loaded UserProfilesDO is shared state: onProfileLoadSuccess sets
 * it, signUpUser edits it in place and sends it, and onProfileUpdateSuccess replaces it with the
 * returned copy. Gender and birth year are picked in dialogs whose results are handed to the
 * listener, not written into the fields here.
 */
package com.prirovia.viewmodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.activities.ChangePasswordActivity;
import com.prirovia.activities.MyDetailsActivity;
import com.prirovia.base.PriroviaApplication;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppUtil;
import com.prirovia.widget.FixedHoloDatePickerDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyDetailsViewModel extends BaseObservable implements ViewModel, DatabaseOperations.DataListenerProfile {

	private final static String TAG = "MyDetailsViewModel";

	/**
	 * Cast to Activity in signUpUser and to MyDetailsActivity in onClickChangePassword, so it must
	 * be such an activity; destroy sets it to null.
	 */
	private Context context;
	/**
	 * Latest text of each edit field, set by the matching TextWatcher; each stays null until its
	 * field first changes.
	 */
	private String editTextFirstnameValue;
	private String editTextLastnameValue;
	private String editTextUsernameValue;
	private String editTextGenderValue;
	private String editTextDobValue;
	/**
	 * Starts as View.VISIBLE; held as an ObservableInt so a bound view can follow later changes.
	 */
	public ObservableInt rootLayout;

	private DialogPlus dialogPlus;
	private DataListenerSignup dataListener;

	/**
	 * Replaced by each showProgressDialog call; the update and sign-up callbacks dismiss whichever
	 * dialog is current.
	 */
	private ProgressDialog mProgressDialog;

	private DatePickerDialog.OnDateSetListener date;

	/**
	 * Keeps the last picked date and seeds the date picker, so the dialog reopens on the previous
	 * choice.
	 */
	private Calendar myCalendar = Calendar.getInstance();

	/**
	 * Counts text changes from the first name, last name, gender and birth-year watchers; see
	 * showOrHideSave.
	 */
	int updateFieldCount = 0;

	/**
	 * Null until onProfileLoadSuccess runs; signUpUser and onClickChangePassword use whatever is
	 * held at that moment.
	 */
	private UserProfilesDO userProfilesDO;

	public MyDetailsViewModel(Context context) {
		this.context = context;
		rootLayout   = new ObservableInt(View.VISIBLE);
		// The result arrives in onProfileLoadSuccess, which hands it to dataListener from the main
		// thread, so after the creating activity has called setDataListenerLogin.
		DatabaseOperations.loadProfile(context, this, true);
	}

	public String getEditTextFirstnameValue() {
		return editTextFirstnameValue;
	}

	public String getEditTextLastnameValue() {
		return editTextLastnameValue;
	}

	public String getEditTextUsernameValue() {
		return editTextUsernameValue;
	}

	public String getEditTextGenderValue() {
		return editTextGenderValue;
	}

	public String getEditTextDobValue() {
		return editTextDobValue;
	}

	/**
	 * Each call returns a new watcher that stores the field text on every change and counts that
	 * change toward the save button.
	 */
	public TextWatcher getFirstnameEditTextWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				editTextFirstnameValue = s.toString();
				showOrHideSave();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
	}

	public TextWatcher getLastnameEditTextWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				editTextLastnameValue = s.toString();
				showOrHideSave();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
	}

	public TextWatcher getGenderEditTextWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				editTextGenderValue = s.toString();
				showOrHideSave();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
	}

	public TextWatcher getDobEditTextWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				editTextDobValue = s.toString();
				showOrHideSave();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
	}

	/**
	 * Unlike the other four watchers, this one only stores the text and does not count toward the
	 * save button.
	 */
	public TextWatcher getUsernameEditTextWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				editTextUsernameValue = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
	}


	/**
	 * The first four calls only raise the counter; from the fifth on, every call notifies the
	 * listener. For example, after four changes the count is 4 and nothing happens; the next
	 * change makes it 5, which passes the > 4 check. The count still grows while no listener is
	 * set.
	 */
	private void showOrHideSave(){
		updateFieldCount = updateFieldCount + 1;
		if(updateFieldCount > 4 && dataListener != null){
			dataListener.showOrHideBtnSave();
		}
	}

	@Override
	public void destroy() {
		context = null;
	}

	public void setDataListenerLogin(DataListenerSignup dataListener) {
		this.dataListener = dataListener;
	}

	public interface DataListenerSignup {

		void onFirstNameError(String errorMsg);

		void onLastNameError(String errorMsg);

		void onGenderError(String errorMsg);

		void onGenderSelect(int position);

		void onDobError(String errorMsg);

		void onClickDob(String date);

		void onEmailError(String errorMsg);

		void onServerSuccess(CognitoUser user);

		void onServerFailure(String error);

		void onProfileLoadSuccess2(UserProfilesDO userProfilesDO);

		void onProfileUpdateSuccess2(UserProfilesDO userProfilesDO);

		void showOrHideBtnSave();

	}

	/**
	 * Not cancelable, so the user cannot dismiss it. It stays up until the update or sign-up
	 * callback dismisses it.
	 */
	private void showProgressDialog(String title, int max) {

		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage(title);
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setMax(max);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	/**
	 * Copies the edited fields into the loaded profile and sends it with
	 * DatabaseOperations.updateProfileData; the outcome arrives in onProfileUpdateSuccess or
	 * onProfileUpdateError, which dismiss the progress dialog.
	 */
	private void signUpUser() {

		// Casts context to Activity, so the model must have been built with one.
		AppUtil.hideSoftKeyboard((Activity) context);

		showProgressDialog("Updating profile...", 100);

		userProfilesDO.set_birthdate(editTextDobValue);
		userProfilesDO.set_gender(editTextGenderValue);
		userProfilesDO.setEmail(editTextUsernameValue);
		// Joins the names with one space, so "Ann" and "Lee" become "Ann Lee".
		userProfilesDO.setName(editTextFirstnameValue+" "+editTextLastnameValue);


		// The held profile is changed in place before this call, so it carries the new values
		// whether or not the update succeeds.
		DatabaseOperations.updateProfileData(context,userProfilesDO,this);
	}

	/**
	 * Builds Cognito attributes from the same field values, joining the names the same way as
	 * signUpUser.
	 */
	private CognitoUserAttributes getUserAttributes() {
		CognitoUserAttributes userAttributes = new CognitoUserAttributes();
		userAttributes.addAttribute("email", editTextUsernameValue);
		userAttributes.addAttribute("name", editTextFirstnameValue + " " + editTextLastnameValue);
		userAttributes.addAttribute("gender", editTextGenderValue);
		userAttributes.addAttribute("birthdate", editTextDobValue);
		return userAttributes;
	}


	/**
	 * Dismisses the progress dialog before passing the result to the listener. If the account is
	 * unconfirmed, the toast appends the code delivery medium.
	 */
	SignUpHandler signupCallback = new SignUpHandler() {

		@Override
		public void onSuccess(CognitoUser cognitoUser, boolean userConfirmed, CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {

			if (!userConfirmed) {
				Toast.makeText(context, context.getString(R.string.label_account_created_confirm) +
						cognitoUserCodeDeliveryDetails.getDeliveryMedium(), Toast.LENGTH_LONG).show();
			}
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			if (dataListener != null) {
				dataListener.onServerSuccess(cognitoUser);
			}
		}

		@Override
		public void onFailure(Exception exception) {
			Log.e(TAG, exception.getMessage().toString());
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}

			if (dataListener != null) {
				dataListener.onServerFailure(exception.getMessage().toString());
			}
		}
	};

	/**
	 * Checks fields in a fixed order and reports only the first failure: first and last name must
	 * be non-null and not blank after trimming, while gender, birth year and email are checked
	 * only for null. For example, a first name of three spaces gives the first-name error and
	 * stops there. Errors reach the screen only when a listener is set; when every check passes,
	 * signUpUser saves the profile.
	 */
	public void onClickCreateAccount() {

		if (getEditTextFirstnameValue() == null || (getEditTextFirstnameValue() != null && getEditTextFirstnameValue().trim().length() == 0)) {
			if (dataListener != null) {
				dataListener.onFirstNameError(context.getString(R.string.label_enter_first_name));
			}
		} else if (getEditTextLastnameValue() == null || (getEditTextLastnameValue() != null && getEditTextLastnameValue().trim().length() == 0)) {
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
		} else {
			signUpUser();
		}
	}

	/**
	 * Offers three fixed choices and passes the picked position to the listener: 0 for male, 1 for
	 * female, 2 for no gender specified.
	 */
	public void onClickGender(View view) {
		dialogPlus = DialogPlus.newDialog(context)
							   .setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
									   new String[]{context.getString(R.string.label_male),
											   context.getString(R.string.label_female),
											   context.getString(R.string.label_no_gender_specified)}))
							   .setCancelable(true).setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
						dialogPlus.dismiss();
						dataListener.onGenderSelect(position);
					}
				}).create();
		dialogPlus.show();
	}

	/**
	 * Does nothing until a listener is set; otherwise it runs the same checks and save as
	 * onClickCreateAccount.
	 */
	public void onClickSave(View view) {

		if (dataListener != null) {
			onClickCreateAccount();
		}
	}


	/**
	 * Puts the loaded profile into the bundle as a serializable extra and starts the
	 * change-password screen for a result with request code 100.
	 */
	public void onClickChangePassword(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), userProfilesDO);
		((MyDetailsActivity)context).startActivityForResult(ChangePasswordActivity.newIntent(context, bundle),100);

	}


	/**
	 * Opens a Holo-themed picker cut down to a year spinner; the choice reaches the listener as a
	 * four-digit year string.
	 */
	public void onClickDob(View view) {

		date = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// Only the year is kept: picking 14 March 1985 sends "1985".
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.US);
				dataListener.onClickDob(sdf.format(myCalendar.getTime()));
			}

		};

		Context contextThemeWrapper = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);

		DatePickerDialog dialog = new FixedHoloDatePickerDialog(contextThemeWrapper, date, myCalendar.get(Calendar.YEAR), myCalendar
				.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
		// Future dates are blocked; with the 1900 minimum below, the year range runs from 1900 to
		// the current year.
		dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		// Finds the framework's day and month spinners by their resource names so both can be
		// hidden, leaving only the year.
		View dialogDateLayout = dialog.getDatePicker().findViewById(context.getResources().getIdentifier("day", "id", "android"));
		dialogDateLayout.setVisibility(View.GONE);
		View dialogMonthLayout = dialog.getDatePicker().findViewById(context.getResources().getIdentifier("month", "id", "android"));
		dialogMonthLayout.setVisibility(View.GONE);

		Calendar c = Calendar.getInstance();
		// Calendar months start at 0, so month 1 is February: the earliest date is 1 February
		// 1900, at the current time of day.
		c.set(1900, 1, 1);
		dialog.getDatePicker().setMinDate(c.getTimeInMillis());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// An empty layout stands in for the custom title, so with FEATURE_NO_TITLE no title text
		// is shown above the picker.
		LinearLayout ll = new LinearLayout(PriroviaApplication.getAppContext());

		dialog.setCustomTitle(ll);
		dialog.show();
	}

	@Override
	public void onProfileLoadSuccess(UserProfilesDO userProfilesDO) {
		this.userProfilesDO = userProfilesDO;
		new Handler(Looper.getMainLooper()).post(() -> dataListener.onProfileLoadSuccess2(userProfilesDO));
	}

	@Override
	public void onAllProfileLoadSuccess(List<UserProfilesDO> userProfilesDO) {

	}

	@Override
	public void onProfileLoadError(String message) {
		new Handler(Looper.getMainLooper()).post(() -> dataListener.onServerFailure(message));
	}

	@Override
	public void onProfileAddSuccess(UserProfilesDO userProfilesDO) {

	}

	/**
	 * Replaces the held profile with the one returned by the update, then dismisses the progress
	 * dialog.
	 */
	@Override
	public void onProfileUpdateSuccess(UserProfilesDO userProfilesDO) {
		this.userProfilesDO = userProfilesDO;
		dataListener.onProfileUpdateSuccess2(userProfilesDO);

		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onProfileDeleteSuccess(UserProfilesDO userProfilesDO) {

	}

	@Override
	public void onProfileUpdateError(String message) {
		// Both the dismiss and the failure report run on the main thread, the dialog going first.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			dataListener.onServerFailure(message);
		});
	}
}
