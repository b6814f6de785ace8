/*
 * Backs the screen where the user enters a name, gender and birth year before a test. When it is
 * created it asks DatabaseOperations to load profiles and gets the answer through the
 * DataListenerProfile callbacks. It passes the full profile list, or the error, on to the
 * registered DataListenerSignup. Text watchers copy each field's text into plain fields as the
 * user types, and the date dialog reports only the chosen year to the listener. The listener must
 * be set through setDataListenerLogin before a load result or a picked date arrives, because those
 * paths call it without a null check.
 */
package com.prirovia.viewmodel;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.base.PriroviaApplication;
import com.prirovia.widget.FixedHoloDatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TestIntroViewModel extends BaseObservable
        implements ViewModel, DatabaseOperations.DataListenerProfile {

    private static final String TAG = TestIntroViewModel.class.getSimpleName();

    private Context context;

    public ObservableInt rootLayout;

    /**
     * Holds the latest text of each input, written by the matching watcher below, and stays null
     * until that field first changes.
     */
    private String editTextFirstnameValue;
    private String editTextGenderValue;
    private String editTextDobValue;

    private ProgressDialog mProgressDialog;

    /**
     * Callback
     */
    private DataListenerSignup dataListener;

    private DatePickerDialog.OnDateSetListener date;

    /**
     * Holds the date shown when the picker opens and also the last date picked, so reopening the
     * dialog starts on the previous choice.
     */
    private Calendar myCalendar = Calendar.getInstance();

    public TestIntroViewModel(Context context) {
        this.context = context;
        rootLayout = new ObservableInt(View.VISIBLE);
        // Starts the profile load at once, and its result comes back through
        // onAllProfileLoadSuccess or onProfileLoadError.
        DatabaseOperations.loadProfile(context, this, false);
    }

    public String getEditTextFirstnameValue() {
        return editTextFirstnameValue;
    }

    public String getEditTextGenderValue() {
        return editTextGenderValue;
    }

    public String getEditTextDobValue() {
        return editTextDobValue;
    }

    /**
     * Transformaion
     */

    public TextWatcher getFirstnameEditTextWatcher() {
        // Each call returns a new watcher, and it stores the whole field text on every change
        // rather than only the changed part.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextFirstnameValue = s.toString();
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
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Override
    public void destroy() {
        context = null;
    }

    public void setDataListenerLogin(DataListenerSignup dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Shows a spinner that the user cannot dismiss, and onAllProfileLoadSuccess hides it when the
     * profile list arrives.
     */
    private void showProgressDialog(String msg, int max) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(max);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }


    /**
     * Passes the tap on to the listener, or does nothing when no listener is set.
     */
    public void onClickTestForMe(View view) {
        if (dataListener != null) {
            dataListener.onGenderSelect();
        }
    }

    /**
     * Builds and shows a year-only date picker, creating a new date listener each time it opens.
     */
    public void onClickDob(View view) {
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // All three fields are stored even though only the year is reported, so the next
                // dialog opens on the same day and month.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Formats just the year, so a pick of 15 March 1985 sends "1985".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.US);
                dataListener.onClickDob(sdf.format(myCalendar.getTime()));

            }
        };

        // The Holo light dialog theme supplies the picker whose day and month views are then found
        // by their platform ids and hidden.
        final ContextThemeWrapper newContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        DatePickerDialog dialog = new FixedHoloDatePickerDialog(newContext, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Dates after the current moment cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        // Only the year is picked, so the day and month spinners are hidden
        dialog.getDatePicker().findViewById(context.getResources().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
        dialog.getDatePicker().findViewById(context.getResources().getIdentifier("month", "id", "android")).setVisibility(View.GONE);

        Calendar c = Calendar.getInstance();
        // Calendar months start at zero, so this sets 1 February 1900 as the earliest date the
        // picker allows.
        c.set(1900, 1, 1);
        dialog.getDatePicker().setMinDate(c.getTimeInMillis());
        // Removing the title and setting an empty layout as the custom title means no header shows
        // above the picker.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout linearLayout = new LinearLayout(PriroviaApplication.getAppContext());
        dialog.setCustomTitle(linearLayout);
        dialog.show();
    }

    /**
     * Single-profile results are not used here, because only the full list is forwarded.
     */
    @Override
    public void onProfileLoadSuccess(UserProfilesDO userProfilesDO) {

    }

    @Override
    public void onAllProfileLoadSuccess(List<UserProfilesDO> userProfilesDO) {
        // The list is forwarded first, and the progress dialog is hidden only if
        // showProgressDialog created one.
        dataListener.onProfileLoadSuccess(userProfilesDO);
        if (mProgressDialog != null) {
            mProgressDialog.hide();
        }
    }

    @Override
    public void onProfileLoadError(String error) {
        dataListener.onProfileLoadError(error);
    }

    /**
     * Add, update and delete results, and update errors, are ignored by this screen.
     */
    @Override
    public void onProfileAddSuccess(UserProfilesDO userProfile) {

    }

    @Override
    public void onProfileUpdateSuccess(UserProfilesDO userProfile) {

    }

    @Override
    public void onProfileDeleteSuccess(UserProfilesDO userProfile) {

    }

    @Override
    public void onProfileUpdateError(String error) {

    }


    /**
     * Interface class for handling callbacks.
     *
     */
    public interface DataListenerSignup {

        void onGenderSelect();

        /**
         * Receives the picked year as a four-digit string, because the picker cannot go below
         * 1900.
         */
        void onClickDob(String date);

        void onProfileLoadSuccess(List<UserProfilesDO> userProfilesDO);

        void onProfileLoadError(String error);
    }
}
