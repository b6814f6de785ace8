/*
 * Forwards the continue and skip clicks and any server result to a registered DataListenerLogin,
 * and drops every event while no listener is set. As a ServerConnectListener it relays each
 * ServerResponse unchanged and leaves the handling of success or failure to the listener.
 */
package com.prirovia.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.view.View;

import com.prirovia.api.response.ServerResponse;
import com.prirovia.network.ServerConnectListener;

public class HearingTutorialViewModel extends BaseObservable implements ViewModel,
        ServerConnectListener {

    private static final String TAG = "LoginViewModel";

    public ObservableInt rootLayout;
    private DataListenerLogin dataListener;
    private Context context;


    /**
     * HearingTutorialViewModel constructor
     *
     * @param context activity context
     */
    public HearingTutorialViewModel(Context context) {
        this.context = context;

        rootLayout = new ObservableInt(View.VISIBLE);
    }

    @Override
    public void destroy() {
        // Only the context reference is released; the listener stays registered until it is
        // replaced.
        context = null;
    }


    public void setDataListenerLogin(DataListenerLogin dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Both server callbacks check the listener, so a response that arrives before
     * setDataListenerLogin is lost rather than queued.
     */
    @Override
    public void onSuccess(ServerResponse response) {
        if (dataListener != null) {
            dataListener.onServerSuccess(response);
        }
    }

    @Override
    public void onFailure(ServerResponse response) {
        if (dataListener != null) {
            dataListener.onServerFailure(response);
        }
    }

    /**
     * The clicked view is passed on unchanged so the listener can tell which control fired.
     */
    public void onClickContinue(View view) {
        if (dataListener != null) {
            dataListener.onClickContinue(view);
        }
    }
    public void onClickSkip(View view) {
        if (dataListener != null) {
            dataListener.onClickSkip(view);
        }
    }

    public interface DataListenerLogin {
        void onClickContinue(View view);
        void onClickSkip(View view);
        void onServerSuccess(ServerResponse response);

        void onServerFailure(ServerResponse response);
    }
}
