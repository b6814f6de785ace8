/*
 * Starts the hearing tutorial for one of three test options on the selection screen. Each click
 * handler builds a Bundle with a fixed test type and the current user profile, which it reads from
 * the hosting TestSelectionActivity. It then starts HearingTutorialActivity with that Bundle. The
 * three handlers differ only in the test type number they send.
 */
package com.prirovia.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.View;

import com.prirovia.activities.HearingTutorialActivity;
import com.prirovia.activities.TestSelectionActivity;
import com.prirovia.util.AppBundles;

public class TestIntro4ViewModel extends BaseObservable implements ViewModel {

    private static final String TAG = TestIntro4ViewModel.class.getSimpleName();

    private Context mContext;

    /**
     * Data Observable.
     */

    public ObservableInt rootLayout;

    /**
     * The context must be a TestSelectionActivity, because every click handler casts it to read
     * the user profile.
     */
    public TestIntro4ViewModel(Context context) {
        this.mContext = context;
        rootLayout = new ObservableInt(View.VISIBLE);
    }

    @Override
    public void destroy() {
        // The click handlers dereference this context, so they can only be used before this call.
        mContext = null;
    }

    /**
     * Sends test type 4, while the high detail handler sends 5 and the ultimate protection handler
     * sends 6.
     */
    public void onClickStandard(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt(AppBundles.TEST_TYPE.getKey(), 4);
        bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), ((TestSelectionActivity) mContext).getUserProfile());
        mContext.startActivity(HearingTutorialActivity.newIntent(mContext, bundle));
    }

    public void onClickHighDetail(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt(AppBundles.TEST_TYPE.getKey(), 5);
        bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), ((TestSelectionActivity) mContext).getUserProfile());
        mContext.startActivity(HearingTutorialActivity.newIntent(mContext, bundle));
    }

    public void onClickUltimateProtection(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt(AppBundles.TEST_TYPE.getKey(), 6);
        bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), ((TestSelectionActivity) mContext).getUserProfile());
        mContext.startActivity(HearingTutorialActivity.newIntent(mContext, bundle));
    }


}
