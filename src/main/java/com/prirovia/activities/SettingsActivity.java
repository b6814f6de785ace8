/*
 * Shows the settings screen through data binding, with a SettingsViewModel bound to the layout.
 * When the locale_value string resource is "ch", it hides the terms-and-conditions icon.
 * showHomeScreen opens the home screen and finishes this one.
 */
package com.prirovia.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.prirovia.R;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.databinding.ActivitySettingsBinding;
import com.prirovia.viewmodel.SettingsViewModel;

public class SettingsActivity extends PriroviaActivity {

    private ActivitySettingsBinding mBinding;

    private SettingsViewModel mViewModel;

    private Context mContext;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this);
        mContext = this;
        // The binding must be created here before the locale check below touches mBinding.
        initActivity();

        String localeValue = getResources().getString(R.string.locale_value);

        // INVISIBLE hides the icon but keeps its layout space, so neighbouring views do not shift.
        if(localeValue.equals("ch")) {
            mBinding.ivTermsAndConditions.setVisibility(View.INVISIBLE);
        }
    }

    public void initActivity() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        mViewModel = new SettingsViewModel(this);
        initToolbar(mBinding.toolbar, getString(R.string.title_activity_settings));
        mBinding.setSettingsmodel(mViewModel);
    }

    public void showHomeScreen() {
        Intent homeIntent = new Intent(this, HomeScreenActivity.class);
        startActivity(homeIntent);
        // Finishing removes settings from the back stack, so Back from home does not return here.
        finish();
    }
}
