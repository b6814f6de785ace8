/*
 * Shows the feedback screen with a titled toolbar and a single button. The button sends the user
 * outside the app to a support web page. Nothing is submitted from this screen itself. The binding
 * is created in initActivity, which onCreate calls after the base class setup.
 */
package com.prirovia.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.prirovia.R;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.databinding.ActivityFeedbackBinding;

public class FeedbackActivity extends PriroviaActivity {
    private Context mContext;
    private ActivityFeedbackBinding mFeedbackBinding;

    public static Intent newIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this);
        mContext = this;
        initActivity();
    }

    public void initActivity() {
        mFeedbackBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        initToolbar(mFeedbackBinding.toolbar,getString(R.string.title_activity_feedback));
        // The click builds an ACTION_VIEW intent for the support address, so a browser or whatever
        // app handles that link opens it; this activity stays on the back stack.
        mFeedbackBinding.btnGoToSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/support"));
                startActivity(browserIntent);
            }
        });
    }

}
