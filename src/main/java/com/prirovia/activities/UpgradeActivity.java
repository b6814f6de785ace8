package com.prirovia.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.prirovia.R;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.databinding.ActivityUpgradeBinding;

/**
 * Firmware upgrade screen, opened whenever the headphones report firmware older than the app
 * expects. It tells the user that an upgrade is available.
 */
public class UpgradeActivity extends PriroviaActivity {
    private Context mContext;
    private ActivityUpgradeBinding mBinding;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this);
        mContext = this;
        initActivity();
    }

    public void initActivity() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_upgrade);
        initToolbar(mBinding.toolbar, getString(R.string.scr_title_upgrade));
    }
}
