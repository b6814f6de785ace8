/*
 * Relays the scan screen's restart-search clicks and switch toggles to a DataListener and exposes
 * a root visibility value that starts as View.VISIBLE. Both click handlers call the listener
 * directly, so setDataListenerLogin has to run before either one can fire.
 */
package com.prirovia.viewmodel;

import android.databinding.ObservableInt;
import android.view.View;
import android.widget.Switch;

import com.prirovia.activities.ScanAndConnectActivity;

/**
 * ViewModel for the scan and connect screen
 *
 */
public class ScanAndConnectViewModel implements ViewModel {

    private final static String TAG   = "ScanAndConnectViewModel";

    private ScanAndConnectActivity context;

    public ObservableInt rootLayout;
    private DataListener  dataListener;


    public ScanAndConnectViewModel(ScanAndConnectActivity context) {

        this.context = context;

        rootLayout   = new ObservableInt(View.VISIBLE);

    }

    @Override
    public void destroy() {
        context = null;
    }


    public void setDataListenerLogin(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public interface DataListener {

        void onRestartSearchClick();

        void onSwithChange(boolean checked);

    }

    public void onRestartSearchClick(View view) {
        dataListener.onRestartSearchClick();
    }

    public void onClickSwitch(View view) {

        // The clicked view must be a Switch; its checked state after the toggle is passed on.
        dataListener.onSwithChange(((Switch)view).isChecked());
    }
}
