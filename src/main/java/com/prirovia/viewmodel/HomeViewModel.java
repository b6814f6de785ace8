/*
 * Drives a screen whose click handlers start other activities directly through the held context.
 * It also loads the user's profiles into a list that the profile-card handlers index.
 * getUserProfiles starts the load with this object as callback, and onAllProfileLoadSuccess stores
 * the list and hands it to DataListenerLogin. So the listener must be registered first, and the
 * list must be filled before any onClickProfile handler runs. Stored preferences decide where the
 * hearing-test button leads.
 */
package com.prirovia.viewmodel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.activities.ChartActivity;
import com.prirovia.activities.ConnectionTroubleshootActivity;
import com.prirovia.activities.HearingProfilesActivity;
import com.prirovia.activities.ListOfHearingProfilesActivity;
import com.prirovia.activities.SettingsActivity;
import com.prirovia.activities.TestSelectionActivity;
import com.prirovia.activities.UpgradeActivity;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;

import java.util.List;

public class HomeViewModel implements ViewModel, DatabaseOperations.DataListenerProfile {

    private static final String TAG = "HomeViewModel";
    public ObservableInt rootLayout;
    /**
     * Null until onAllProfileLoadSuccess runs, then holds the list exactly as received.
     */
    private List<UserProfilesDO> userProfilesDO;
    private Context mContext;
    /**
     * Like the password value, this stays null until its field reports a first change and then
     * mirrors the field text.
     */
    private String editTextUsernameValue;
    private String editTextPasswordValue;
    private DataListenerLogin dataListener;
    private ProgressDialog mProgressDialog;

    /**
     * HomeViewModel constructor
     *
     * @param context activity context
     */
    public HomeViewModel(Context context) {
        this.mContext = context;

        rootLayout = new ObservableInt(View.VISIBLE);
    }

    public String getEditTextPasswordValue() {
        return editTextPasswordValue;
    }

    public void getUserProfiles() {
        // The outcome is reported through this object's DataListenerProfile callbacks, not
        // returned.
        DatabaseOperations.loadProfile(mContext, this, false);
    }

    public String getEditTextUsernameValue() {
        return editTextUsernameValue;
    }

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

    public TextWatcher getPasswordEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextPasswordValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Override
    public void destroy() {
        // The click handlers read mContext to start activities, so they must not run after this.
        mContext = null;
    }

    /**
     * To add data change listener callback in data listener.
     *
     * @param dataListener data manager callback object
     */
    public void setDataListenerLogin(DataListenerLogin dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * The dialog is not cancelable, so it stays up until onAllProfileLoadSuccess hides it.
     */
    private void showProgressDialog(String message, int max) {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(message);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(max);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void onClickSettings(View view) {
        mContext.startActivity(SettingsActivity.newIntent(mContext));
    }

    public void onClickHeadPhones(View view) {
        // Passes an empty Bundle rather than null.
        mContext.startActivity(ConnectionTroubleshootActivity.newIntent(mContext,new Bundle()));
    }

    /**
     * Notifies the listener first, then opens ChartActivity with SKIP_TUTORIAL set to true; the
     * activity starts even when no listener is registered.
     */
    public void onClickDeleteProfile(View view) {
        if (dataListener != null) {
            dataListener.onCancel();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(AppBundles.SKIP_TUTORIAL.getKey(), true);
        mContext.startActivity(ChartActivity.newIntent(mContext, bundle));
    }

    public void onClickDeleteProfile2(View view) {
        if (dataListener != null) {
            dataListener.onCancel();
        }
        // Stores null under the same key that onClickHearingTest checks, before opening test
        // selection.
        AppPreference.saveValue(mContext, null, "key_hearing_profile_object");
        mContext.startActivity(TestSelectionActivity.newIntent(mContext));
    }

    public void onClickCancel(View view) {
        if (dataListener != null) {
            dataListener.onCancel();
        }
    }

    public void onClickHearingTest(View view) {
        // With a saved profile the listener gets onCap and no activity starts; without one it gets
        // onCancel, and the next screen depends on the stored "major" value.
        if (AppPreference.getValue(mContext, "key_hearing_profile_object") != null) {
            if (dataListener != null) {
                dataListener.onCap();
            }
        } else {
            if (dataListener != null) {
                dataListener.onCancel();
            }
            // The file name has to match wherever "major" is written.
            SharedPreferences pref = mContext.getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
            // getString returns the "" default when the key is absent. Only an exact "" leads to
            // the upgrade screen, so any non-empty value, even " ", goes to test selection.
            String major = pref.getString("major", "");
            // No stored firmware version: go to the upgrade screen first
            if (major.equals("")) {
                Log.d("TAG-FIRM!","Yes it equals");
                mContext.startActivity(UpgradeActivity.newIntent(mContext));
            } else {
                mContext.startActivity(TestSelectionActivity.newIntent(mContext));
            }
        }
    }

    public void onClickMoreUserProfiles(View view) {
        mContext.startActivity(HearingProfilesActivity.newIntent(mContext));
    }

    /**
     * Requires a loaded profile list. The three profile handlers read indices 0, 1 and 2, so
     * onClickProfile3 needs three profiles, and a call before loading finds userProfilesDO null.
     */
    public void onClickProfile1(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), userProfilesDO.get(0));
        mContext.startActivity(ListOfHearingProfilesActivity.newIntent(mContext, bundle));
    }

    public void onClickProfile2(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), userProfilesDO.get(1));
        mContext.startActivity(ListOfHearingProfilesActivity.newIntent(mContext, bundle));

    }

    public void onClickProfile3(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), userProfilesDO.get(2));
        mContext.startActivity(ListOfHearingProfilesActivity.newIntent(mContext, bundle));
    }


    @Override
    public void onProfileLoadSuccess(UserProfilesDO profile) {

    }

    @Override
    public void onAllProfileLoadSuccess(List<UserProfilesDO> profiles) {
        // mProgressDialog is null unless showProgressDialog has run, so the check skips hiding
        // when no dialog was made.
        if (mProgressDialog != null) {
            mProgressDialog.hide();
        }
        userProfilesDO = profiles;
        // Requires a registered listener, since it is called directly rather than through the
        // guard the click handlers use.
        dataListener.onAllProfileLoadSuccess2(userProfilesDO);
    }

    /**
     * Load errors and the single-profile, add, update and delete callbacks are not acted on here.
     */
    @Override
    public void onProfileLoadError(String message) {

    }

    @Override
    public void onProfileAddSuccess(UserProfilesDO profile) {

    }

    @Override
    public void onProfileUpdateSuccess(UserProfilesDO profile) {

    }

    @Override
    public void onProfileDeleteSuccess(UserProfilesDO profile) {

    }

    @Override
    public void onProfileUpdateError(String message) {

    }

    /**
     * onCancel comes before navigation in both delete handlers and in the no-profile hearing-test
     * branch; onCap signals the hearing-test click when a profile is saved; the last method
     * receives the loaded list.
     */
    public interface DataListenerLogin {

        void onCancel();

        void onCap();

        void onAllProfileLoadSuccess2(List<UserProfilesDO> profiles);

    }
}
