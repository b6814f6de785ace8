/*
 * Shows a user's profiles in a grid and lets one be deleted from a bottom sheet. Creation builds
 * the data-bound layout and view model and shows a loading indicator in place of the grid. Lists
 * arriving through onAllProfileLoadSuccess2 are moved to the UI thread and handed to
 * showUpdatedPhotosUI, which keeps one adapter and swaps the indicator for the grid.
 * setProfileData stores the chosen profile and expands the sheet over the dimming view flBg. On a
 * successful delete the profile is removed from the cached list, the grid is refreshed, and the
 * sheet collapses.
 */
package com.prirovia.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.adapters.UserProfilesAdapter;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.databinding.ActivityHearingProfilesBinding;
import com.prirovia.util.SnackbarUtils;
import com.prirovia.viewmodel.HearingProfilesViewModel;

import java.util.List;

public class HearingProfilesActivity extends PriroviaActivity implements HearingProfilesViewModel.DataListenerSignup,
        DatabaseOperations.DataListenerProfile {

    private HearingProfilesViewModel mHearingProfilesViewModel;
    private ActivityHearingProfilesBinding mHearingProfilesBinding;
    private BottomSheetBehavior mBottomSheetBehavior;
    private Context mContext;
    ProgressDialog mProgressDialog;
    /**
     * Set by setProfileData and read by onDeleteProfile, so it holds the last profile whose sheet
     * was opened.
     */
    UserProfilesDO selectedProfile;
    /**
     * The list last passed to showUpdatedPhotosUI; onProfileDeleteSuccess removes from it, so a
     * list must have loaded before a delete can succeed.
     */
    List<UserProfilesDO> userProfilesDO;

    public static Intent newIntent(Context context) {
        return new Intent(context, HearingProfilesActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this);
        mContext = this;
        // initActivity must run first: it sets the content view that findViewById in
        // initBottomSheet searches.
        initActivity();
        initBottomSheet();
    }

    public void initActivity() {
        mHearingProfilesBinding = DataBindingUtil.setContentView(this, R.layout.activity_hearing_profiles);
        mHearingProfilesViewModel = new HearingProfilesViewModel(this);
        initToolbar(mHearingProfilesBinding.toolbar, getString(R.string.title_activity_user_profiles));
        mHearingProfilesBinding.setHearingprofilesmodel(mHearingProfilesViewModel);
        mHearingProfilesViewModel.setDataListenerLogin(this);
        // Until showUpdatedPhotosUI receives the first list, only the loading indicator is
        // visible.
        mHearingProfilesBinding.uiCenterLoading.setVisibility(View.VISIBLE);
        mHearingProfilesBinding.gvUserProfiles.setVisibility(View.GONE);
    }


    public void initBottomSheet() {
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.layout_bottom_sheet));
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the collapsed state clears the overlay, so dragging the sheet shut also
                // hides flBg, not just onCancel.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    disableBackground(false);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

        });
    }

    private void showProgressDialog(String text, int progress) {
        // A new dialog is built on each call and kept in the field so the delete callbacks can
        // dismiss it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(text);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(progress);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDeleteProfile() {
        // With the spinner style the max of 100 shows no bar. The dialog cannot be cancelled, so
        // it stays up until the delete succeeds or fails.
        showProgressDialog(getString(R.string.label_deleting_profiles), 100);
        DatabaseOperations.deleteProfile(mContext, selectedProfile, this);
    }

    @Override
    public void onCancel() {
        // Acts only when the sheet is expanded, so calling it while already collapsed does
        // nothing.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            disableBackground(false);
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void onCap() {
        // The overlay is shown before the sheet expands, which puts it behind the sheet for the
        // whole time the sheet is open.
        disableBackground(true);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    public void disableBackground(boolean disable) {
        if (disable) {
            mHearingProfilesBinding.flBg.setVisibility(View.VISIBLE);
        } else {
            mHearingProfilesBinding.flBg.setVisibility(View.GONE);
        }
    }

    public void showHomeScreen() {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onProfileLoadSuccess(UserProfilesDO userProfilesDO) {
    }

    @Override
    public void onAllProfileLoadSuccess(List<UserProfilesDO> userProfilesDO) {

    }

    @Override
    public void onAllProfileLoadSuccess2(final List<UserProfilesDO> userProfilesDO) {
        // Views may only be touched on the UI thread, so the list is passed over with
        // runOnUiThread before any view changes.
        runOnUiThread(new Runnable() {
            public void run() {
                showUpdatedPhotosUI(userProfilesDO);
            }
        });
    }

    private void showUpdatedPhotosUI(List<UserProfilesDO> userProfilesDO) {
        // The list is cached here so that a later delete can remove the profile from it.
        this.userProfilesDO = userProfilesDO;
        // One adapter is kept for the activity's life: the first list creates it, later lists go
        // through setData.
        if (mAdapterPhotos == null) {
            mAdapterPhotos = new UserProfilesAdapter(mContext, userProfilesDO);

        } else {
            mAdapterPhotos.setData(userProfilesDO);
        }
        if (mHearingProfilesBinding.gvUserProfiles != null) {
            // If the grid already shows this adapter, a notify is enough; otherwise, as on the
            // first list, the adapter is attached and then notified.
            if (mHearingProfilesBinding.gvUserProfiles.getAdapter() != null && mHearingProfilesBinding.gvUserProfiles.getAdapter() == mAdapterPhotos) {
                mAdapterPhotos.notifyDataSetChanged();
            } else {
                mHearingProfilesBinding.gvUserProfiles.setAdapter(mAdapterPhotos);
                mAdapterPhotos.notifyDataSetChanged();
            }
            mHearingProfilesBinding.gvUserProfiles.requestFocus();
            // This ends the loading state set in initActivity: the indicator goes and the grid
            // appears.
            mHearingProfilesBinding.uiCenterLoading.setVisibility(View.GONE);
            mHearingProfilesBinding.gvUserProfiles.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProfileAddSuccess(UserProfilesDO userProfilesDO) {

    }

    @Override
    public void onProfileUpdateSuccess(UserProfilesDO userProfilesDO) {

    }

    @Override
    public void onProfileDeleteSuccess(final UserProfilesDO userProfilesDO) {
        runOnUiThread(new Runnable() {
            public void run() {
                // List.remove matches by equals; if no element matches, the list stays the same
                // but is still redrawn.
                HearingProfilesActivity.this.userProfilesDO.remove(userProfilesDO);
                showUpdatedPhotosUI(HearingProfilesActivity.this.userProfilesDO);
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                // Closes the sheet, which also hides the overlay, once the deleted item is gone
                // from the grid.
                onCancel();
            }
        });
    }

    /**
     * The load failed: the loading indicator goes and the error is shown.
     */
    @Override
    public void onProfileLoadError(String error) {
        mHearingProfilesBinding.uiCenterLoading.setVisibility(View.GONE);
        SnackbarUtils.showSnackbar(this, error);
    }

    /**
     * The delete failed: the sheet stays open, so it can be tried again.
     */
    @Override
    public void onProfileUpdateError(final String error) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                SnackbarUtils.showSnackbar(HearingProfilesActivity.this, error);
            }
        });
    }

    /**
     * Null until the first list arrives; showUpdatedPhotosUI creates it then.
     */
    private UserProfilesAdapter mAdapterPhotos;

    public void setProfileData(UserProfilesDO profileData) {
        // The stored profile is the one onDeleteProfile will delete if the user confirms in the
        // sheet.
        selectedProfile = profileData;
        onCap();
    }
}
