/*
 * Backs the settings screen: each click handler starts another screen from the held context, which
 * must stay set until destroy clears it. The terms entry opens a web view, passing a title and a
 * document address in a bundle. Logout first asks for confirmation; on any button except the
 * negative one it clears the stored login flag and hearing profile, signs out of the default
 * identity manager and returns to the splash screen.
 */
package com.prirovia.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.prirovia.R;
import com.prirovia.activities.AboutUsActivity;
import com.prirovia.activities.FeedbackActivity;
import com.prirovia.activities.GaiaExample;
import com.prirovia.activities.HeadphoneSettingsActivity;
import com.prirovia.activities.HearingProfilesActivity;
import com.prirovia.activities.MyDetailsActivity;
import com.prirovia.activities.SplashActivity;
import com.prirovia.activities.WebviewActivity;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;
import com.prirovia.util.IntentUtils;

public class SettingsViewModel extends BaseObservable implements ViewModel {

	private final static String TAG = "LoginViewModel";

	private Context context;
	public ObservableInt rootLayout;

	public SettingsViewModel(Context context) {

		this.context = context;

		rootLayout = new ObservableInt(View.VISIBLE);
	}

	@Override
	public void destroy() {
		context = null;
	}

	public void onClickMyDetails(View v) {
		context.startActivity(MyDetailsActivity.newIntent(context));

	}

	public void onClickHearingProfiles(View v) {
		context.startActivity(HearingProfilesActivity.newIntent(context));
	}

	public void onHeadphones(View v) {
		context.startActivity(HeadphoneSettingsActivity.newIntent(context));
	}

	public void onClickTerms(View v) {
		Bundle bundle = new Bundle();
		bundle.putString(AppBundles.TITLE.getKey(), context.getString(R.string.title_activity_terms_conditions));
		// The URL points to a document viewer page with the PDF address embedded in it, not to the
		// file itself.
		bundle.putString(AppBundles.URL.getKey(), "https://docs.google.com/gview?embedded=true&url=https://files.example/public/Mobile-App-Terms-and-Conditions.pdf");
		context.startActivity(WebviewActivity.newIntent(context, bundle));
	}

	public void onClickAbout(View v) {
		context.startActivity(AboutUsActivity.newIntent(context));
	}

	public void onClickFeedback(View v) {
		context.startActivity(FeedbackActivity.newIntent(context));
	}

	public void onClickLogout(View v) {

		new MaterialDialog.Builder(context).title(R.string
				.dialog_title_sign_out).content(R.string.dialog_msg_are_you_sure)
				.positiveText(R.string.btn_ok)
				.negativeText(R.string.btn_cancel)
				.onAny((dialog, which) -> {
					// which.name() gives the enum constant name, such as POSITIVE or NEGATIVE,
					// which onLogout compares while ignoring case.
					onLogout(which.name());
				})
				.show();
	}

	private void onLogout(String which) {

		// Any action other than NEGATIVE, the neutral one included, counts as confirmation.
		if (!which.equalsIgnoreCase("NEGATIVE")) {

			// Both local values are cleared before sign-out and before the splash screen opens.
			AppPreference.saveData(context, false, "user_login");
			AppPreference.saveValue(context, null, "key_hearing_profile_object");

			IdentityManager.getDefaultIdentityManager().signOut();
			IntentUtils.callIntentWithFlags(context, SplashActivity.class, true);
		}
	}

	public void onClickGAIA(View view) {

		context.startActivity(GaiaExample.newIntent(context));
	}
}
