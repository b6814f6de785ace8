/*
 * Handles the two actions on the test selection screen. Continuing is passed to the registered
 * listener, and closing finishes the hosting activity. The context must be a TestSelectionActivity
 * for the close action to work.
 */
package com.prirovia.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.view.View;

import com.prirovia.activities.TestSelectionActivity;

/**
 * ViewModel class for the test selection screen
 *
 * @see ViewModel
 */

public class TestSelectionViewModel extends BaseObservable implements ViewModel {

    private static final String TAG = TestSelectionViewModel.class.getSimpleName();

    private Context context;

    /**
     * Data Observable.
     */
    public ObservableInt rootLayout;

    /**
     * Callback
     */
    private DataListenerSignup dataListener;

    public TestSelectionViewModel(Context context) {
        this.context = context;
        rootLayout = new ObservableInt(View.VISIBLE);
    }

    @Override
    public void destroy() {
        context = null;
    }

    public void setDataListenerLogin(DataListenerSignup dataListener) {
        this.dataListener = dataListener;
    }

    public void onClickContinue(View view) {
        if (dataListener != null) {
            // Sends an empty string because this screen collects no date, and makes no call when
            // no listener is set.
            dataListener.onClickDob("");
        }
    }

    public void onClickCross(View view) {
        ((TestSelectionActivity) context).finish();
    }

    /**
     * Interface class for handling callbacks.
     *
     */
    public interface DataListenerSignup {

        void onClickDob(String date);
    }
}
