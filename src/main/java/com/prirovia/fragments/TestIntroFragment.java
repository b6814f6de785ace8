/*
 * Drives the profile-choice step of test selection. On creation a spinner is shown while the view
 * model loads profiles. The success callback stores the list, picks the default profile, greets it
 * by first name and enables the host's continue button. Toggling the "test for me" field either
 * opens a dialog listing the other profiles, led by a create-new entry, or hides the extra inputs.
 * getData then returns the user's own profile, a chosen other profile, or a new one built from the
 * name and birth-year fields. The host is cast to TestSelectionActivity throughout, so any other
 * host activity fails with a cast error.
 */
package com.prirovia.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.activities.TestSelectionActivity;
import com.prirovia.adapters.OtherUsersProfileAdapter;
import com.prirovia.databinding.FragmentTestIntroBinding;
import com.prirovia.util.AppUtil;
import com.prirovia.util.SnackbarUtils;
import com.prirovia.viewmodel.TestIntroViewModel;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TestIntroFragment extends Fragment implements TestIntroViewModel.DataListenerSignup {
    private FragmentTestIntroBinding mTestIntroBinding;

    private Context mContext;

    private ProgressDialog mProgressDialog;

    /**
     * Set by the dialog choice: true when the create-new entry is picked and false for an existing
     * profile. getData reads it to decide what to return.
     */
    private boolean isCreateNewProfile;

    /**
     * The user's own default profile from the last load. It stays null until a profile with
     * is_default 1 arrives.
     */
    private UserProfilesDO myProfilesDO;
    /**
     * The existing profile picked in the dialog. getData returns it when the toggle is on and
     * create-new was not chosen.
     */
    private UserProfilesDO otherUserProfilesDO;
    /**
     * The latest list from onProfileLoadSuccess. While it is null or empty, the dialog lists only
     * the create-new entry.
     */
    private List<UserProfilesDO> othersProfilesDO;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Not cancelable. Only onProfileLoadSuccess, onProfileLoadError and onDestroy dismiss it.
        showProgressDialog(getString(R.string.dialog_title_loading_profiles),100);
    }

    /**
     * Each call replaces the mProgressDialog field, so only the latest dialog can be dismissed by
     * the callbacks and onDestroy.
     */
    private void showProgressDialog(String progressMessage, int max) {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(progressMessage);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(max);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mTestIntroBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_intro, container, false);
        TestIntroViewModel mTestIntroViewModel = new TestIntroViewModel(getActivity());
        mTestIntroBinding.setTestintromodel(mTestIntroViewModel);

        // Registers the fragment so load results and field events from the view model reach the
        // callbacks below.
        mTestIntroViewModel.setDataListenerLogin(this);

        return mTestIntroBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The profile load may still be running when the screen is left.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Kept in a field so the item-click lambda can dismiss its own dialog. The lambda only runs
     * after create() has assigned the field.
     */
    DialogPlus dialogPlus;

    @Override
    public void onGenderSelect() {
        // The selected flag of etTestForMe holds the toggle state. Each call flips it, and the
        // branch follows the state before the flip. For example, not selected becomes selected,
        // the label switches to the new-user text and the profile dialog opens.
        boolean isSelected = mTestIntroBinding.etTestForMe.isSelected();
        mTestIntroBinding.etTestForMe.setText(!isSelected ? getString(R.string.label_new_user) : getString(R.string.label_test_for_me));
        // The name and birth-year rows stay hidden until the create-new entry is picked.
        mTestIntroBinding.tilName.setVisibility(View.INVISIBLE);
        mTestIntroBinding.rlDob.setVisibility(View.INVISIBLE);
        mTestIntroBinding.etTestForMe.setSelected(!isSelected);
        if(!isSelected) {
            UserProfilesDO createNewUserEntry = new UserProfilesDO();
            createNewUserEntry.setName(getString(R.string.btn_create_new_user));
            // The placeholder goes in at index 0, so position 0 in the click handler always means
            // create new. Its id is "-1".
            createNewUserEntry.setId("-1");
            List<UserProfilesDO> userProfilesList = new ArrayList<>();
            if(othersProfilesDO!=null && othersProfilesDO.size()>0){
                userProfilesList.addAll(othersProfilesDO);
            }
            userProfilesList.add(0,createNewUserEntry);

            OtherUsersProfileAdapter adapter = new OtherUsersProfileAdapter(getActivity(),userProfilesList);
            dialogPlus = DialogPlus.newDialog(mContext).setAdapter(adapter).setCancelable(true).setOnItemClickListener((dialog, item, view, position) -> {
                dialogPlus.dismiss();
                if(position==0){
                    isCreateNewProfile = true;
                    mTestIntroBinding.tilName.setVisibility(View.VISIBLE);
                    mTestIntroBinding.rlDob.setVisibility(View.VISIBLE);
                    AppUtil.showSoftKeyboard(getActivity(),mTestIntroBinding.etName);
                    // The keyboard is requested at once and again 500 ms later. The same pairing
                    // is used for hiding in the other branch.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> AppUtil.showSoftKeyboard(getActivity(),mTestIntroBinding.etName), 500);
                }else{
                    isCreateNewProfile = false;
                    // The position indexes userProfilesList, which includes the placeholder, so
                    // position 1 is the first loaded profile.
                    otherUserProfilesDO = userProfilesList.get(position);
                    ((TestSelectionActivity)mContext).onClickDob("");
                }
            }).create();
            dialogPlus.show();
        } else {
            // Turning the toggle off hides the keyboard now and again after 500 ms, then hides the
            // extra input rows.
            AppUtil.hideKeyBoard(mContext,mTestIntroBinding.etName);
            Handler handler = new Handler();
            handler.postDelayed(() -> AppUtil.hideKeyBoard(mContext,mTestIntroBinding.etName), 500);

            mTestIntroBinding.tilName.setVisibility(View.INVISIBLE);
            mTestIntroBinding.rlDob.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClickDob(String dob) {
        // getData later reads this text back unchanged as the birth year.
        mTestIntroBinding.etDob.setText(dob);
    }

    /**
     * The profiles could not be loaded: the loading dialog goes and the error is shown.
     */
    @Override
    public void onProfileLoadError(String error) {
        ((TestSelectionActivity)mContext).runOnUiThread(() -> {
            if(mProgressDialog !=null){
                mProgressDialog.dismiss();
            }
            SnackbarUtils.showSnackbar((TestSelectionActivity)mContext, error);
        });
    }

    @Override
    public void onProfileLoadSuccess(List<UserProfilesDO> userProfilesDO) {
        othersProfilesDO = userProfilesDO;
        // UI work is posted to the main thread because this callback may arrive on another thread,
        // and is skipped once the screen has been left.
        ((TestSelectionActivity)mContext).runOnUiThread(() -> {
            if(mProgressDialog !=null){
                mProgressDialog.dismiss();
            }
            if (!isAdded()) {
                return;
            }
            // Takes the first profile with is_default == 1. If none matches, myProfilesDO keeps
            // its previous value, which is null on the first load, and no greeting is set.
            for(int i = 0; i< othersProfilesDO.size(); i++) {
                if(othersProfilesDO.get(i).getIs_default()==1) {
                    myProfilesDO = othersProfilesDO.get(i);
                    break;
                }
            }
            if (myProfilesDO != null) {
                // The greeting uses only the first word, in uppercase. For example, "ab cd"
                // becomes "AB".
                String name = myProfilesDO.getName().toUpperCase();
                if(name.contains(" ")) {
                    name = name.substring(0,name.indexOf(" "));
                }
                mTestIntroBinding.tvName.setText(getString(R.string.label_profile_greeting,name));
            }
            ((TestSelectionActivity)mContext).enableBtnContinue();

            ((TestSelectionActivity)mContext).setUserProfilesDO(myProfilesDO);
        });
    }

    /**
     * Returns null in several cases. One is the create-new path with an empty field, where a
     * snackbar names the missing field and the name is checked first. Others are the toggle off
     * with no default profile loaded, and the toggle on with no profile picked yet.
     */
    public UserProfilesDO getData() {
        UserProfilesDO updo = null;
        if(mTestIntroBinding.etTestForMe.isSelected()) {
            if(isCreateNewProfile) {
                // The name is trimmed only for this emptiness check and is stored untrimmed. The
                // birth year is not trimmed at all.
                if (mTestIntroBinding.etName.getEditableText().toString().trim().length() == 0) {
                    SnackbarUtils.showSnackbar(mTestIntroBinding.etName, getString(R.string.hint_name_of_other_person));
                } else if (mTestIntroBinding.etDob.getEditableText().toString().length() == 0) {
                    SnackbarUtils.showSnackbar(mTestIntroBinding.etDob, getString(R.string.hint_birth_year));
                } else {
                    updo = new UserProfilesDO();
                    updo.setUserId(IdentityManager.getDefaultIdentityManager().getCachedUserID());
                    updo.setName(mTestIntroBinding.etName.getEditableText().toString());
                    updo.set_birthdate(mTestIntroBinding.etDob.getEditableText().toString());
                    updo.set_gender("");
                    // Milliseconds are turned into whole seconds, for example 5250 becomes 5.
                    updo.setCreated_at(System.currentTimeMillis() / 1000L);
                    // A new profile is never the default. It gets an uppercase random UUID and the
                    // default profile's email, none when the user has no default profile.
                    updo.setIs_default(0);
                    updo.setId(UUID.randomUUID().toString().toUpperCase());
                    updo.setEmail(myProfilesDO != null ? myProfilesDO.getEmail() : null);
                    updo.createNewUser(true);
                }
            } else {
                updo = otherUserProfilesDO;
            }
        } else {
            updo = myProfilesDO;
        }
        return updo;
    }
}
