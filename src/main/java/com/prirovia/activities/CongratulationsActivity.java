/*
 * Shows a congratulations screen bound to a CongratulationsViewModel, with a cross icon in place
 * of the toolbar's back arrow. Server replies come back through the listener methods. A login
 * reply that succeeds marks the user logged in and opens the home screen. The apply button instead
 * opens the preview chart with the extras this screen was launched with.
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
import com.prirovia.databinding.ActivityCongratulationsBinding;
import com.prirovia.util.AppPreference;
import com.prirovia.util.SnackbarUtils;
import com.prirovia.viewmodel.CongratulationsViewModel;

public class CongratulationsActivity extends PriroviaActivity implements CongratulationsViewModel.DataListenerLogin {
    private Context mContext;
    private ActivityCongratulationsBinding mCongratulationsBinding;
    private CongratulationsViewModel mCongratulationsViewModel;

    /**
     * The caller's bundle is stored as extras so that onApplyClick can pass it on unchanged.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CongratulationsActivity.class);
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
        mCongratulationsBinding = DataBindingUtil.setContentView(this, R.layout.activity_congratulations);
        mCongratulationsViewModel = new CongratulationsViewModel(this);
        initToolbar(mCongratulationsBinding.toolbar, "");
        mCongratulationsBinding.toolbar.setNavigationIcon(R.drawable.ic_cross);
        mCongratulationsBinding.setViewModel(mCongratulationsViewModel);
        mCongratulationsViewModel.setDataListenerLogin(this);
    }

    public void showHomeScreen() {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        startActivity(intent);
        finish();
    }


    /*
    api request successful response
     */
    @Override
    public void onServerSuccess(ServerResponse response) {
        // Only request code 10000 is treated as a login reply and cast to LoginResponse; successes
        // with any other code are ignored.
        if (response.getRequestCode() == 10000) {
            LoginResponse loginResponse = (LoginResponse) response;
            onLoginResponse(loginResponse);
        }

    }

    /*
    Api request failed response
     */
    @Override
    public void onServerFailure(ServerResponse response) {
        SnackbarUtils.showSnackbar(mCongratulationsBinding.rlRoot, response.getMessage());
    }

    public void onLoginResponse(LoginResponse loginResponse) {
        // The status check ignores case, so "SUCCESS" also passes; any other status, or a null
        // token, leaves the screen unchanged.
        if (loginResponse.getStatus().equalsIgnoreCase("success") && loginResponse.getData().getAuth().getToken() != null) {
            AppPreference.saveData(mContext, true, "user_login");
            showHomeScreen();
        }
    }

    @Override
    public void onApplyClick(View view) {
        // This screen is finished after the preview starts, so pressing back from the preview
        // skips it.
        mContext.startActivity(PreviewChartActivity.newIntent(mContext, getIntent().getExtras()));
        finish();
    }
}
