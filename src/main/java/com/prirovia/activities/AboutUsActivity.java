/*
 * Shows a static about screen: it inflates the about layout through data binding, writes a fixed
 * app version string into its text view and sets the toolbar title. The screen has no inputs
 * beyond the launch intent from newIntent.
 */
package com.prirovia.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.prirovia.R;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends PriroviaActivity {
    private Context mContext;
    private ActivityAboutUsBinding mAboutUsBinding;

    public static Intent newIntent(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this);
        mContext = this;
        initActivity();
    }

    public void initActivity() {
        mAboutUsBinding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        // The version text is a literal, so it does not follow the installed package version
        // unless it is edited here.
        mAboutUsBinding.tvAboutUs.setText("App version: v1.1.9 (2310)");
        initToolbar(mAboutUsBinding.toolbar, "About");
    }

}
