/*
 * Maps each state broadcast onto one of two listener calls; STATE_TURNING_ON, STATE_TURNING_OFF
 * and any other value are ignored, so the listener hears only finished transitions.
 */
package com.prirovia.receivers;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells its listener when Bluetooth has been switched on or off; register it for
 * BluetoothAdapter.ACTION_STATE_CHANGED.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {

    private final BroadcastReceiverListener mListener;

    public BluetoothStateReceiver(BroadcastReceiverListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing state extra defaults to BluetoothAdapter.ERROR, which matches neither branch,
        // so such intents are dropped.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            mListener.onBluetoothEnabled();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            mListener.onBluetoothDisabled();
        }
    }

    public interface BroadcastReceiverListener {
        void onBluetoothEnabled();

        void onBluetoothDisabled();
    }
}
