/*
 * Relays server results and the apply button click to a registered DataListenerLogin. As a
 * ServerConnectListener it forwards each ServerResponse unchanged, and each event is dropped while
 * no listener has been set.
 */
package com.prirovia.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.view.View;

import com.prirovia.api.response.ServerResponse;
import com.prirovia.network.ServerConnectListener;

public class CongratulationsViewModel extends BaseObservable implements ViewModel,
        ServerConnectListener {

    private static final String TAG = "LoginViewModel";
    public ObservableInt rootLayout;
    private DataListenerLogin dataListener;
    private Context context;


    /**
     * CongratulationsViewModel constructor
     *
     * @param context activity context
     */
    public CongratulationsViewModel(Context context) {
        this.context = context;

        rootLayout = new ObservableInt(View.VISIBLE);
    }

    @Override
    public void destroy() {
        // Releases the context reference; nothing else in this class reads it.
        context = null;
    }


    public void setDataListenerLogin(DataListenerLogin dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * The null check turns a result that arrives before setDataListenerLogin into a no-op.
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
     * Passes the clicked view through so the listener can tell which view fired.
     */
    public void onClickApply(View view) {
        if (dataListener != null) {
            dataListener.onApplyClick(view);
        }
    }

    public interface DataListenerLogin {
        void onApplyClick(View view);

        void onServerSuccess(ServerResponse response);

        void onServerFailure(ServerResponse response);
    }
}
