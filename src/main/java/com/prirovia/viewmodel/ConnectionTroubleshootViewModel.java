/*
 * Forwards the continue and skip clicks to a registered DataListenerLogin and ignores them while
 * none is set. The class extends ServiceActivity but leaves its three service hooks empty, so
 * connection events and service messages are received and discarded.
 */
package com.prirovia.viewmodel;

import android.content.Context;
import android.databinding.ObservableInt;
import android.os.Message;
import android.view.View;

import com.prirovia.activities.ServiceActivity;

public class ConnectionTroubleshootViewModel extends ServiceActivity implements ViewModel {

    private static final String TAG = "ConnectionTroubleshootViewModel";

    public ObservableInt rootLayout;
    private DataListenerLogin dataListener;
    private Context context;

    public ConnectionTroubleshootViewModel(Context context) {
        this.context = context;

        rootLayout = new ObservableInt(View.VISIBLE);
    }

    /**
     * Connection, disconnection and incoming messages cause no change of state here.
     */
    @Override
    protected void onServiceConnected() {

    }

    @Override
    protected void onServiceDisconnected() {

    }

    @Override
    protected void handleMessageFromService(Message msg) {

    }

    @Override
    public void destroy() {
        // Only the reference held here is cleared; the dataListener stays registered.
        context = null;
    }

    public void setDataListenerLogin(DataListenerLogin dataListener) {
        this.dataListener = dataListener;
    }

    public void onClickContinues(View view) {
        if (dataListener != null) {
            dataListener.onClickContinues(view);
        }
    }

    public void onClickSkip(View view) {
        if (dataListener != null) {
            dataListener.onClickSkip(view);
        }
    }

    public interface DataListenerLogin {
        void onClickContinues(View view);

        void onClickSkip(View view);
    }
}
