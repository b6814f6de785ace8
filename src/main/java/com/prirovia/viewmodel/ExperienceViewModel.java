/*
 * Turns five percentage-option clicks and an apply click into DataListenerLogin calls, and drops
 * them while no listener is set. The option handlers record no choice; each passes only the
 * clicked view, so any selection state lives with the listener.
 */
package com.prirovia.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.view.View;

public class ExperienceViewModel extends BaseObservable implements ViewModel {

    private static final String TAG = "ExperienceViewModel";
    public ObservableInt rootLayout;
    private DataListenerLogin dataListener;
    private Context context;

    /**
     * ExperienceViewModel constructor
     *
     * @param context activity context
     */
    public ExperienceViewModel(Context context) {
        this.context = context;
        rootLayout = new ObservableInt(View.VISIBLE);
    }

    @Override
    public void destroy() {
        // Clears the context; no other member here reads it.
        context = null;
    }


    public void setDataListenerLogin(DataListenerLogin dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * All five option handlers make the same onViewSelected call, so the listener has to tell 0,
     * 25, 50, 75 and 100 apart by the view it receives.
     */
    public void onClick0Percentage(View view) {

        if (dataListener != null) {
            dataListener.onViewSelected(view);
        }
    }

    public void onClick25Percentage(View view) {
        if (dataListener != null) {
            dataListener.onViewSelected(view);
        }
    }

    public void onClick50Percentage(View view) {
        if (dataListener != null) {
            dataListener.onViewSelected(view);
        }
    }

    public void onClick75Percentage(View view) {
        if (dataListener != null) {
            dataListener.onViewSelected(view);
        }
    }

    public void onClick100Percentage(View view) {
        if (dataListener != null) {
            dataListener.onViewSelected(view);
        }
    }

    public void onClickApply(View view) {
        if (dataListener != null) {
            dataListener.onApplyClick(view);
        }
    }

    public interface DataListenerLogin {
        void onApplyClick(View view);

        void onViewSelected(View view);
    }
}
