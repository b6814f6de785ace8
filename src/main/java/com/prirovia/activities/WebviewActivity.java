/*
 * Shows a web page in a WebView under a toolbar, with the title and URL taken from intent extras.
 * onCreate runs three steps in a fixed order: initActivity binds the layout, getBundleData reads
 * the extras and wires the buttons, and loadUrl configures the WebView and loads the URL. When the
 * SHOW_CROSS extra is present, the screen acts as an accept-or-reject gate. The accept/reject row
 * appears once a page finishes loading. Accept records a flag and closes the screen, reject only
 * shows a dialog, and back or home signs the user out and returns to SplashActivity.
 */
package com.prirovia.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.prirovia.R;
import com.prirovia.base.PriroviaActivity;
import com.prirovia.databinding.ActivityWebviewBinding;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;
import com.prirovia.util.IntentUtils;

public class WebviewActivity extends PriroviaActivity {

    private ActivityWebviewBinding mWebviewBinding;
    private Context mContext;
    String url;
    String title;
    boolean isShowCross;
    private Toolbar mToolbar;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent mIntent = new Intent(context, WebviewActivity.class);
        mIntent.putExtras(bundle);
        return mIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this);
        mContext = this;
        // initActivity must come first, because getBundleData uses the binding's toolbar and
        // buttons. getBundleData must run before loadUrl, which loads the url it sets.
        initActivity();
        getBundleData();
        loadUrl();
    }

    private void getBundleData() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(AppBundles.TITLE.getKey())) {
            title = getIntent().getExtras().getString(AppBundles.TITLE.getKey());
        }

        // If the URL extra is absent, url stays null, and loadUrl passes that null to the WebView.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(AppBundles.URL.getKey())) {
            url = getIntent().getExtras().getString(AppBundles.URL.getKey());
        }

        initToolbar(mWebviewBinding.toolbar, title);

        // Only the presence of the key matters, so an extra holding false still turns on gate
        // mode.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(AppBundles.SHOW_CROSS.getKey())) {
            isShowCross = true;
        }

        mWebviewBinding.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept passes true with the signed-in user's cached ID as the third argument,
                // then closes the screen.
                AppPreference.saveData(mContext, true, IdentityManager.getDefaultIdentityManager().getCachedUserID());
                finish();
            }
        });

        mWebviewBinding.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reject does not leave the screen; it only shows a message with an OK button.
                showExitDialog();
            }
        });
    }

    public void initActivity() {
        mWebviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
    }

    /**
     * Init Toolbar
     *
     * @param activityTitle
     */
    @Override
    public void initToolbar(Toolbar toolbar, String activityTitle) {
        mToolbar = toolbar;
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was called on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        updateHeaderText(activityTitle);
    }

    public void loadUrl() {
        mWebviewBinding.wvHome.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The bar is made visible on every progress update. At 100 it is reset to 0 and
                // hidden, so a later navigation starts from an empty bar.
                mWebviewBinding.progress.setVisibility(View.VISIBLE);
                mWebviewBinding.progress.setProgress(progress);
                if (progress == 100) {
                    mWebviewBinding.progress.setProgress(0);
                    mWebviewBinding.progress.setVisibility(View.GONE);
                }
            }
        });

        mWebviewBinding.wvHome.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The clicked link is loaded into this same WebView, after resetting the initial
                // scale to the default (0), instead of being passed to another app.
                view.setInitialScale(0);
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebviewBinding.wvHome.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                // The accept/reject row is shown only in gate mode, and only after a page has
                // finished loading, so the user cannot answer before the content is shown.
                if (isShowCross) {
                    mWebviewBinding.llAcceptReject.setVisibility(View.VISIBLE);
                }
            }
        });
        mWebviewBinding.wvHome.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebviewBinding.wvHome.getSettings().setLoadWithOverviewMode(true);
        mWebviewBinding.wvHome.getSettings().setBuiltInZoomControls(true);
        mWebviewBinding.wvHome.getSettings().setJavaScriptEnabled(true);

        mWebviewBinding.wvHome.loadUrl(url);
    }

    private void showExitDialog() {
        new MaterialDialog.Builder(mContext)
                .content(R.string.dialog_msg_you_must_accept)
                .positiveText(R.string.btn_ok)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // In gate mode, Up works like rejecting. It clears the "user_login" flag and the
                // stored hearing-profile value, signs out and goes to SplashActivity. Otherwise it
                // simply finishes. Either way, the call still falls through to super.
                if (isShowCross) {
                    AppPreference.saveData(mContext, false, "user_login");
                    AppPreference.saveValue(mContext, null, "key_hearing_profile_object");
                    IdentityManager.getDefaultIdentityManager().signOut();
                    IntentUtils.callIntentWithFlags(mContext, SplashActivity.class, true);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as Up: a normal back outside gate mode, and sign-out plus a
        // return to SplashActivity inside it.
        if (!isShowCross) {
            super.onBackPressed();
        } else {
            AppPreference.saveData(mContext, false, "user_login");
            AppPreference.saveValue(mContext, null, "key_hearing_profile_object");
            IdentityManager.getDefaultIdentityManager().signOut();
            IntentUtils.callIntentWithFlags(mContext, SplashActivity.class, true);
        }
    }
}
