/*
 * Runs a four-page intro pager whose continue button leads into onClickDob. On the first page it
 * takes the profile from TestIntroFragment. An existing profile sets the greeting on the second
 * page and moves the pager on. A new profile opens a blocking dialog and is inserted through
 * DatabaseOperations. The insert callbacks post to the main looper, where they close the dialog
 * and then either move on or show the error. A default profile is also loaded on create and kept
 * apart from the profile chosen in the pager.
 */
package com.prirovia.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.adapters.TestSelectionPagerAdapter;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.databinding.ActivityTestSelectionBinding;
import com.prirovia.fragments.TestIntro2Fragment;
import com.prirovia.fragments.TestIntro3Fragment;
import com.prirovia.fragments.TestIntro4Fragment;
import com.prirovia.fragments.TestIntroFragment;
import com.prirovia.util.AppPreference;
import com.prirovia.util.SnackbarUtils;
import com.prirovia.viewmodel.TestSelectionViewModel;

import java.util.List;

public class TestSelectionActivity extends PriroviaActivity implements TestSelectionViewModel.DataListenerSignup, DatabaseOperations.DataListenerProfile {

    private ActivityTestSelectionBinding mTestSelectionBinding;
    private TestSelectionViewModel mTestSelectionViewModel;
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private UserProfilesDO userProfilesDO;
    /**
     * These same instances go to the pager adapter, so onClickDob can read page 0 and set the
     * title of page 1 directly.
     */
    private TestIntroFragment mTestIntroFragmentObj;
    private TestIntro2Fragment mTestIntro2FragmentObj;
    private TestIntro3Fragment mTestIntro3FragmentObj;
    private TestIntro4Fragment mTestIntro4FragmentObj;

    /**
     * Used to start current activity from other activity
     *
     * @param context Context of calling activity
     * @return Returns intent
     */
    public static Intent newIntent(final Context context) {
        return new Intent(context, TestSelectionActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,this);
        mContext = this;
        initActivity();
        // Its result arrives in onProfileLoadSuccess and is kept in defaultProfile.
        DatabaseOperations.loadProfile(mContext,this,true);
    }

    public void initActivity() {
        mTestSelectionBinding = DataBindingUtil.setContentView(this, R.layout.activity_test_selection);
        mTestSelectionViewModel = new TestSelectionViewModel(this);
        mTestSelectionBinding.setTestSelectionmodel(mTestSelectionViewModel);
        mTestSelectionViewModel.setDataListenerLogin(this);
        mTestIntroFragmentObj = new TestIntroFragment();
        mTestIntro2FragmentObj = new TestIntro2Fragment();
        mTestIntro3FragmentObj = new TestIntro3Fragment();
        mTestIntro4FragmentObj = new TestIntro4Fragment();
        mTestSelectionBinding.vpData.setAdapter(new TestSelectionPagerAdapter(getSupportFragmentManager(),mTestIntroFragmentObj,mTestIntro2FragmentObj,mTestIntro3FragmentObj,mTestIntro4FragmentObj));
        mTestSelectionBinding.viewpagerIndicator.setViewPager(mTestSelectionBinding.vpData);
        // Returning true consumes every touch, so the indicator only shows the position and cannot
        // change the page.
        mTestSelectionBinding.viewpagerIndicator.setOnTouchListener((v, event) -> true);
        mTestSelectionBinding.vpData.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a scroll, position is the page on the left, so swiping from page 2 to 3
                // keeps the button visible until page 3 settles. INVISIBLE keeps its layout space.
                if (position == 3) {
                    mTestSelectionBinding.btnContinue.setVisibility(View.INVISIBLE);
                } else {
                    mTestSelectionBinding.btnContinue.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void showProgressDialog(final String message, final int max) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(message);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(max);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back cannot dismiss the dialog; only onProfileAddSuccess or onProfileUpdateError does.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }



    /**
     * Only page 0 does profile work; on any other page the button just moves one page on.
     */
    @Override
    public void onClickDob(String dob) {
        if(mTestSelectionBinding.vpData.getCurrentItem()==0) {
            userProfile =  mTestIntroFragmentObj.getData();
            if(userProfile != null) {
                // An existing profile moves on at once. A new one moves on only after the insert
                // succeeds, in onProfileAddSuccess.
                if(!userProfile.isCreateNewUser()){
                    userProfile.setUserId(userProfile.getId());
                    // The greeting uses the first word of the name, in upper case: "first last"
                    // becomes "FIRST".
                    String profileName = userProfile.getName().toUpperCase();

                    if(profileName.contains(" ")){
                         profileName = profileName.substring(0, profileName.indexOf(" "));
                    }
                    // A saved flag keyed by the profile id picks title 1_2 over title 1_1.
                    if(AppPreference.getSavedData(mContext, userProfile.getId())){
                        mTestIntro2FragmentObj.setData(getString(R.string.label_test_intro_title_1_2,
                                profileName));
                    } else {
                        mTestIntro2FragmentObj.setData(getString(R.string.label_test_intro_title_1_1,
                                profileName));
                    }

                    mTestSelectionBinding.vpData.setCurrentItem(mTestSelectionBinding.vpData.getCurrentItem() + 1);
                } else {
                    showProgressDialog(getString(R.string.dialog_title_creating_profile), 100);
                    DatabaseOperations.insertProfileData(this, userProfile, this);
                }
            }
        } else{
            mTestSelectionBinding.vpData.setCurrentItem(mTestSelectionBinding.vpData.getCurrentItem() + 1);
        }
    }

    /**
     * Restores full opacity and enables the continue button.
     */
    public void enableBtnContinue(){
        mTestSelectionBinding.btnContinue.setAlpha(1f);
        mTestSelectionBinding.btnContinue.setEnabled(true);
    }

    public void setUserProfilesDO(UserProfilesDO userProfilesDO) {
        this.userProfilesDO = userProfilesDO;
    }
    /**
     * Set from the fragment in onClickDob or replaced by the inserted profile; it stays null until
     * page 0 has been continued, and getUserProfile returns it.
     */
    UserProfilesDO userProfile;
    private UserProfilesDO defaultProfile;
    @Override
    public void onProfileLoadSuccess(UserProfilesDO userProfile) {
        // The loaded profile is kept only in defaultProfile.
        defaultProfile = userProfile;
    }

    @Override
    public void onAllProfileLoadSuccess(List<UserProfilesDO> userProfiles) {

    }

    @Override
    public void onProfileLoadError(String message) {

    }

    @Override
    public void onProfileAddSuccess(UserProfilesDO userProfile) {

        // Posted to the main looper so that the dialog and pager are touched on the UI thread,
        // whatever thread delivers the callback.
        new Handler(Looper.getMainLooper()).post(()->{
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            this.userProfile = userProfile;
            // A new profile's greeting uses the whole upper-cased name plus a comma, e.g. "first
            // last" gives "FIRST LAST,", unlike the first-word form used for existing profiles.
            mTestIntro2FragmentObj.setData(getString(R.string.label_test_intro_title_1_1, userProfile.getName().toUpperCase() + ","));
            mTestSelectionBinding.vpData.setCurrentItem(mTestSelectionBinding.vpData.getCurrentItem() + 1);
        });
    }

    @Override
    public void onProfileUpdateSuccess(UserProfilesDO originalProfile) {

    }

    @Override
    public void onProfileDeleteSuccess(UserProfilesDO userProfile) {

    }

    /**
     * Creating the profile failed: the pager stays on the first page, so it can be tried again.
     */
    @Override
    public void onProfileUpdateError(String message) {
        new Handler(Looper.getMainLooper()).post(()->{
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            SnackbarUtils.showSnackbar(this, message);
        });
    }

    public UserProfilesDO getUserProfile (){
        return this.userProfile;
    }

    /**
     * Opens the upgrade screen when the stored firmware state is 0 or 1
     */
    private void checkFirmwareUpgrade() {
        SharedPreferences sharedPreferences = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
        // A missing key reads as 0, which also opens the upgrade screen; any value other than 0 or
        // 1 does nothing.
        int upToDate = sharedPreferences.getInt("Firmware", 0);

        if(upToDate == 1) {
            mContext.startActivity(UpgradeActivity.newIntent(mContext));
        } else if(upToDate == 0) {
            mContext.startActivity(UpgradeActivity.newIntent(mContext));
        }
    }
}
