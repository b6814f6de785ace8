/*
 * Shows the signed-in user's profile for editing, bound to a MyDetailsViewModel that reports back
 * through the DataListenerSignup callbacks. The screen starts with the loading view shown and the
 * data hidden. The two swap only when onProfileLoadSuccess2 fills the fields on the main thread.
 * Validation errors appear as snackbars anchored to the field at fault. A successful update
 * finishes the screen, and a non-null user from onServerSuccess restarts at LoginActivity in a
 * cleared task.
 */
package com.prirovia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.databinding.ActivityMyDetailsBinding;
import com.prirovia.util.AppUtil;
import com.prirovia.util.SnackbarUtils;
import com.prirovia.viewmodel.MyDetailsViewModel;

public class MyDetailsActivity extends PriroviaActivity implements MyDetailsViewModel.DataListenerSignup {
    private ActivityMyDetailsBinding mBinding;
    private MyDetailsViewModel mViewModel;
    private Context mContext;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyDetailsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this);
        mContext = this;
        initActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 that ends with RESULT_OK shows the password-changed message. Any
        // other result is ignored.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                SnackbarUtils.showSnackbar(this, getString(R.string.label_password_changed));
            }
        }
    }

    public void initActivity() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_details);
        mViewModel = new MyDetailsViewModel(this);
        initToolbar(mBinding.toolbar, getString(R.string.title_activity_my_details));
        mBinding.setMydetailsmodel(mViewModel);
        mViewModel.setDataListenerLogin(this);
        // The data section stays hidden until onProfileLoadSuccess2 reveals it. A failed load
        // leaves it hidden.
        mBinding.uiCenterLoading.setVisibility(View.VISIBLE);
        mBinding.uiCenterData.setVisibility(View.GONE);
    }

    public void showHomeScreen() {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onServerSuccess(CognitoUser response) {
        if (response != null) {
            // A non-null user clears the task and makes LoginActivity its only activity. A null
            // user does nothing.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onServerFailure(String response) {
        // A failed load ends the loading indicator too.
        mBinding.uiCenterLoading.setVisibility(View.GONE);
        // The server text is shown exactly as received.
        SnackbarUtils.showSnackbar(mBinding.rlRoot, response);
    }

    @Override
    public void onEmailError(String res) {
        // Each field error is anchored to its own field, so the snackbar appears at the input that
        // failed.
        SnackbarUtils.showSnackbar(mBinding.etUsername, res);
    }

    @Override
    public void onFirstNameError(String res) {
        SnackbarUtils.showSnackbar(mBinding.etFirstName, res);
    }

    @Override
    public void onLastNameError(String res) {
        SnackbarUtils.showSnackbar(mBinding.etLastName, res);
    }

    @Override
    public void onGenderError(String res) {
        SnackbarUtils.showSnackbar(mBinding.etGender, res);
    }

    @Override
    public void onDobError(String res) {
        SnackbarUtils.showSnackbar(mBinding.etDob, res);
    }

    @Override
    public void onGenderSelect(int selectionType) {
        // Only selections 0, 1 and 2 set text. Any other value leaves the gender field unchanged.
        switch (selectionType) {
            case 0: //Male
                mBinding.etGender.setText(R.string.label_male);
                break;
            case 1: // Female
                mBinding.etGender.setText(R.string.label_female);
                break;
            case 2: //None
                mBinding.etGender.setText(R.string.label_no_gender_specified);
                break;
        }
    }

    @Override
    public void onClickDob(String dob) {
        mBinding.etDob.setText(dob);
    }

    @Override
    public void onProfileUpdateSuccess2(final UserProfilesDO userProfilesDO) {
        finish();
    }

    @Override
    public void onProfileLoadSuccess2(final UserProfilesDO userProfilesDO) {
        // The update is posted to the main looper so the views are changed on the main thread,
        // whichever thread delivered the profile.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mBinding.uiCenterLoading.setVisibility(View.GONE);
                mBinding.uiCenterData.setVisibility(View.VISIBLE);
                // The name is split at its first space, so "ab cd ef" gives first name "ab" and
                // last name "cd ef". A name with no space fills only the first name and leaves the
                // last-name field untouched.
                if(userProfilesDO.getName().contains(" ")) {
                    mBinding.etFirstName.setText(userProfilesDO.getName().substring(0, userProfilesDO.getName().indexOf(" ")));
                    mBinding.etLastName.setText(userProfilesDO.getName().substring(userProfilesDO.getName().indexOf(" ") + 1, userProfilesDO.getName().length()));
                } else
                    mBinding.etFirstName.setText(userProfilesDO.getName());
                mBinding.etGender.setText(AppUtil.toInitCap(userProfilesDO.get_gender()));
                String date = userProfilesDO.get_birthdate();
                // Only the text after the last slash is kept, so "01/05/1991" is shown as "1991".
                // A date with no slash is shown unchanged.
                if(date.contains("/"))
                    date = date.substring(date.lastIndexOf("/") + 1, date.length());
                mBinding.etDob.setText(date);
                mBinding.etUsername.setText(userProfilesDO.getEmail());
            }
        });

    }

    @Override
    public void showOrHideBtnSave() {
        // This only ever makes the save button visible.
        mBinding.tvSave.setVisibility(View.VISIBLE);
    }
}
