/*
 * Lists the hearing profiles of one user, read from the intent extras, in a RecyclerView. On each
 * resume the view model loads them by the user's id and sends them back through onPlayerAdapter,
 * which posts them to the main thread, where a new adapter is built. Tapping a profile either
 * opens PreviewChartActivity with its ear data and date, or, for test types 1 to 3, shows a
 * message dialog. setProfileData opens a bottom sheet for deleting. On success the item is removed
 * from mData, the list is rebuilt and the sheet collapses.
 */
package com.prirovia.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.amazonaws.dynamodb.DAOHearingProfiles;
import com.amazonaws.models.nosql.HearingProfilesDO;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.adapters.NewMyTeamAdapter;
import com.prirovia.animator.CustomItemAnimator;
import com.prirovia.api.response.ServerResponse;
import com.prirovia.api.response.model.login.LoginResponse;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.databinding.ActivityListOfHearingProfilesBinding;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;
import com.prirovia.util.SnackbarUtils;
import com.prirovia.viewmodel.ListOfHearingProfilesViewModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ListOfHearingProfilesActivity extends PriroviaActivity implements ListOfHearingProfilesViewModel.DataListener, DAOHearingProfiles.DataListenerDeleteProfile {
    private ListOfHearingProfilesViewModel mListOfHearingProfilesViewModel;
    private ActivityListOfHearingProfilesBinding mListOfHearingProfilesBinding;
    public AlertDialog mAlertDialog;
    private Context mContext;
    private NewMyTeamAdapter mAdapter;
    /**
     * The list last shown; onProfileDeleteSuccess removes the deleted item from it and shows it
     * again.
     */
    private List<Object> mData;
    private BottomSheetBehavior mBottomSheetBehavior;
    ProgressDialog mProgressDialog;
    HearingProfilesDO selectedProfile;
    /**
     * The user whose profiles are listed; initActivity and onResume call its methods, so the
     * opening intent must carry USER_PROFILE_OBJ.
     */
    UserProfilesDO userProfilesDOObj;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ListOfHearingProfilesActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this);
        mContext = this;
        // getData must come before initActivity, which puts this user's name in the toolbar.
        getData();
        initActivity();
        // setRecyclerView uses the binding that initActivity creates, so this order is needed too.
        setRecyclerView();
        setupListView();
        initBottomSheet();
    }

    public void getData() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(AppBundles.USER_PROFILE_OBJ.getKey())) {
                userProfilesDOObj = (UserProfilesDO) getIntent().getExtras().getSerializable(AppBundles.USER_PROFILE_OBJ.getKey());
            }
        }
    }

    public void initActivity() {
        mListOfHearingProfilesBinding = DataBindingUtil.setContentView(this, R.layout.activity_list_of_hearing_profiles);
        mListOfHearingProfilesViewModel = new ListOfHearingProfilesViewModel(this);
        // toUpperCase without a locale follows the device's default locale.
        initToolbar(mListOfHearingProfilesBinding.toolbar, userProfilesDOObj.getName().toUpperCase());
        mListOfHearingProfilesBinding.setModel(mListOfHearingProfilesViewModel);
        mListOfHearingProfilesViewModel.setDataListener(this);
    }


    public void showHomeScreen() {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        startActivity(intent);
        finish();
    }

    public void setRecyclerView() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mListOfHearingProfilesBinding.lvPlayers.setLayoutManager(layoutManager);
        mListOfHearingProfilesBinding.lvPlayers.setItemAnimator(new CustomItemAnimator());
        // Draws the horizontal_divider drawable between vertical rows.
        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(mListOfHearingProfilesBinding.lvPlayers.getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable horizontalDivider = ContextCompat.getDrawable(mContext, R.drawable.horizontal_divider);
        horizontalDecoration.setDrawable(horizontalDivider);
        mListOfHearingProfilesBinding.lvPlayers.addItemDecoration(horizontalDecoration);
    }

    private void setupListView() {
        // Starts with neither the no-result state nor the progress state shown, before any load.
        mListOfHearingProfilesViewModel.showNoResult(false);
        mListOfHearingProfilesViewModel.showProgress(false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start right after onCreate and again on every return to this screen, so
        // the list is reloaded each time.
        mListOfHearingProfilesViewModel.loadUserProfiles(userProfilesDOObj.getId());
    }


    public void onLoginResponse(LoginResponse loginResponse) {
        // The same check as on the tutorial screen: a case-insensitive "success" and a present
        // token are both required before the login flag is saved.
        if (loginResponse.getStatus().equalsIgnoreCase("success") && loginResponse.getData().getAuth().getToken() != null) {
            AppPreference.saveData(mContext, true, "user_login");
            showHomeScreen();
        }
    }

    @Override
    public void onFailure(ServerResponse response) {

    }

    @Override
    public void onPlayerAdapter(final List<Object> mData) {
        // A handler on the main looper does the same job as runOnUiThread elsewhere: the adapter
        // is set on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                showData(mData);
            }
        });
    }

    private void showData(List<Object> mData) {
        this.mData = mData;
        // A new adapter is built on every call, including after a delete, instead of updating the
        // old one.
        mAdapter = new NewMyTeamAdapter(mData, this);
        mListOfHearingProfilesBinding.lvPlayers.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void setProfileData(HearingProfilesDO profileData) {
        selectedProfile = profileData;
        onCap();
    }

    public void showPreviewChartScreen(HearingProfilesDO profileData) {
        // The tapped profile also becomes the one a delete would act on.
        selectedProfile = profileData;
        Intent intent = new Intent(this, PreviewChartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mLeftEarY", HearingProfilesDO.getEntry(selectedProfile.getLeft()));
        bundle.putSerializable("mRightEarY", HearingProfilesDO.getEntry(selectedProfile.getRight()));
        bundle.putSerializable("leftData", HearingProfilesDO.getLeftEntry(selectedProfile.getLeft(), selectedProfile.getTestType()));
        bundle.putSerializable("rightData", HearingProfilesDO.getLeftEntry(selectedProfile.getRight(), selectedProfile.getTestType()));
        bundle.putInt(AppBundles.TEST_TYPE.getKey(), selectedProfile.getTestType());
        bundle.putBoolean(AppBundles.IS_FROM_PROFILE_TEST_SCREEN.getKey(), true);

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        // createdAt is in seconds and is scaled to milliseconds for SimpleDateFormat, so 1 becomes
        // 1000 ms. Locale.ENGLISH keeps the month abbreviation in English on any device, and the
        // default time zone is used.
        String formattedDate = sdf.format(selectedProfile.getCreatedAt().longValue() * 1000L);
        bundle.putString(AppBundles.DATE.getKey(), formattedDate);
        intent.putExtras(bundle);
        // test types 1, 2 and 3 show a dialog instead of the chart preview
        if (selectedProfile.getTestType() == 1 || selectedProfile.getTestType() == 2 || selectedProfile.getTestType() == 3)
            showProfileProgressDialog();
        else
            startActivity(intent);
    }


    private void showProgressDialog(String text, int progress) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(text);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(progress);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }


    private void showProfileProgressDialog() {
        // The dialog's only button sits in the negative slot and just cancels the dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this).setMessage(getString(R.string.dialog_msg_the_results)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    public void onCap() {
        // The overlay is shown before the sheet expands. The sheet callback hides it again once
        // the sheet collapses.
        disableBackground(true);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void initBottomSheet() {
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.layout_bottom_sheet));
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any collapse, whether by drag or through onCancel, hides the dimming overlay.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    disableBackground(false);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

        });
    }

    public void disableBackground(boolean disable) {
        if (disable) {
            mListOfHearingProfilesBinding.flBg.setVisibility(View.VISIBLE);
        } else {
            mListOfHearingProfilesBinding.flBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteProfile() {
        // The dialog cannot be cancelled. It stays up until one of the delete callbacks dismisses
        // it.
        showProgressDialog(getString(R.string.dialog_msg_deleting_profile), 100);
        DAOHearingProfiles.deleteProfile(mContext, selectedProfile, this);
    }


    @Override
    public void onCancel() {
        // Does nothing unless the sheet is expanded, so it is harmless after the sheet has already
        // closed.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            disableBackground(false);
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onProfileDeleteSuccess(final Object hearingProfilesDO) {
        runOnUiThread(new Runnable() {
            public void run() {
                // The parameter is an Object and is matched by equals. If nothing matches, the
                // list is rebuilt unchanged.
                mData.remove(hearingProfilesDO);
                showData(mData);
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                // Collapses the sheet and clears the overlay once the list no longer shows the
                // deleted profile.
                onCancel();
            }
        });
    }

    @Override
    public void onProfileDeleteError(final String error) {
        // The sheet stays open, so the delete can be tried again.
        runOnUiThread(new Runnable() {
            public void run() {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                SnackbarUtils.showSnackbar(mListOfHearingProfilesBinding.rlRoot, error);
            }
        });
    }

    @Override
    public void showNoResult() {
        // The view model can report from any thread, so the snackbar is shown via runOnUiThread.
        runOnUiThread(new Runnable() {
            public void run() {
                SnackbarUtils.showSnackbar(mListOfHearingProfilesBinding.rlRoot, getString(R.string.label_no_profiles_found));
            }
        });
    }

    @Override
    public void showError(final String error) {
        // Load errors from the view model are shown as they are, on the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                SnackbarUtils.showSnackbar(mListOfHearingProfilesBinding.rlRoot, error);
            }
        });
    }

}
