/*
 * A tutorial screen shown before a hearing test. Continue and Skip both open ChartActivity. They
 * pass on the test type and user profile from the intent that opened this screen, and set a
 * SKIP_TUTORIAL flag that differs between them. Server login results also come here: a successful
 * login with a token saves a login flag, opens the home screen and closes this one.
 */
package com.prirovia.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.prirovia.R;
import com.prirovia.api.response.ServerResponse;
import com.prirovia.api.response.model.login.LoginResponse;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.databinding.ActivityHearingTutorialBinding;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;
import com.prirovia.util.SnackbarUtils;
import com.prirovia.viewmodel.HearingTutorialViewModel;

public class HearingTutorialActivity extends PriroviaActivity implements HearingTutorialViewModel.DataListenerLogin {

    private HearingTutorialViewModel mHearingTutorialViewModel;
    private ActivityHearingTutorialBinding mHearingTutorialBinding;
    private Context mContext;

    /**
     * The bundle must carry TEST_TYPE and USER_PROFILE_OBJ, because both click handlers read them
     * back from this intent's extras.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HearingTutorialActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this);
        mContext = this;
        initActivity();
    }

    public void initActivity() {
        mHearingTutorialBinding = DataBindingUtil.setContentView(this, R.layout.activity_hearing_tutorial);
        mHearingTutorialViewModel = new HearingTutorialViewModel(this);
        // An empty title leaves the toolbar with no text.
        initToolbar(mHearingTutorialBinding.toolbar, "");
        mHearingTutorialBinding.setViewModel(mHearingTutorialViewModel);
        mHearingTutorialViewModel.setDataListenerLogin(this);
    }

    public void showHomeScreen() {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        startActivity(intent);
        // finish takes this screen off the back stack, so Back from the home screen does not
        // return here.
        finish();
    }

    public void onLoginResponse(LoginResponse loginResponse) {
        // Both must hold: the status must be "success" in any letter case and a token must be
        // present; otherwise nothing happens.
        if (loginResponse.getStatus().equalsIgnoreCase("success") && loginResponse.getData().getAuth().getToken() != null) {
            // Stores true under "user_login" before leaving, so the saved state is in place when
            // the home screen starts.
            AppPreference.saveData(mContext, true, "user_login");
            showHomeScreen();
        }
    }

    @Override
    public void onServerSuccess(ServerResponse response) {
        // 10000 is the login request code
        if (response.getRequestCode() == 10000) {
            LoginResponse loginResponse = (LoginResponse) response;
            onLoginResponse(loginResponse);
        }
    }

    @Override
    public void onServerFailure(ServerResponse response) {
        // Every failure is shown as a snackbar on the root layout, whatever its request code.
        SnackbarUtils.showSnackbar(mHearingTutorialBinding.rlRoot, response.getMessage());
    }

    @Override
    public void onClickContinue(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(AppBundles.SKIP_TUTORIAL.getKey(), false);
        // Bundle.getInt yields 0 if TEST_TYPE is absent from the extras.
        bundle.putInt(AppBundles.TEST_TYPE.getKey(), getIntent().getExtras().getInt(AppBundles.TEST_TYPE.getKey()));
        bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), getIntent().getExtras().getSerializable(AppBundles.USER_PROFILE_OBJ.getKey()));
        mContext.startActivity(ChartActivity.newIntent(mContext, bundle));
    }

    @Override
    public void onClickSkip(View view) {
        Bundle bundle = new Bundle();
        // The only difference from onClickContinue: ChartActivity is told to skip the tutorial.
        bundle.putBoolean(AppBundles.SKIP_TUTORIAL.getKey(), true);
        bundle.putInt(AppBundles.TEST_TYPE.getKey(), getIntent().getExtras().getInt(AppBundles.TEST_TYPE.getKey()));
        bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), getIntent().getExtras().getSerializable(AppBundles.USER_PROFILE_OBJ.getKey()));
        mContext.startActivity(ChartActivity.newIntent(mContext, bundle));
    }
}
