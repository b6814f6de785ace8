package com.prirovia.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.prirovia.Consts;
import com.prirovia.services.BluetoothService;

/**
 * Base of the screens that talk to the headphones through BluetoothService. On creation it binds
 * the service when headphones have been saved. Once bound, mService is set, the service connects
 * to the saved headphones if it is not connected yet, onServiceConnected runs, and from then on
 * every message of the service (BluetoothService.Messages) reaches handleMessageFromService on
 * the main thread. The binding ends with the activity or with disconnectServiceActivity.
 */
public abstract class ServiceActivity extends AppCompatActivity {

    /**
     * The bound service; null until onServiceConnected and after disconnectServiceActivity.
     */
    protected BluetoothService mService;

    private boolean mIsBound = false;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMessageFromService(msg);
        }
    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only the service's own binder is used; any other leaves mService null.
            if (!(service instanceof BluetoothService.LocalBinder)) {
                return;
            }
            mService = ((BluetoothService.LocalBinder) service).getService();
            mService.addHandler(mHandler);
            mService.reconnectToDevice();
            ServiceActivity.this.onServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After disconnectServiceActivity the hook has run already.
            if (mService != null) {
                mService = null;
                ServiceActivity.this.onServiceDisconnected();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startServiceCheck();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disconnectServiceActivity();
    }

    /**
     * Binds BluetoothService to this activity, unless it is bound already.
     */
    protected void startService() {
        if (!mIsBound) {
            mIsBound = bindService(new Intent(this, BluetoothService.class), mServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Binds BluetoothService only when headphones have been saved; otherwise mService stays null.
     */
    protected void startServiceCheck() {
        String address = getSharedPreferences(Consts.PREFERENCES_FILE, MODE_PRIVATE)
                .getString(Consts.BLUETOOTH_ADDRESS_KEY, "");
        if (!address.isEmpty()) {
            startService();
        }
    }

    /**
     * Unbinds BluetoothService: its messages stop and mService becomes null. The service keeps
     * its link to the headphones.
     */
    protected void disconnectServiceActivity() {
        if (mService != null) {
            mService.removeHandler(mHandler);
            mService = null;
            onServiceDisconnected();
        }
        if (mIsBound) {
            unbindService(mServiceConnection);
            mIsBound = false;
        }
    }

    /**
     * The transport saved with the headphones: 1 BR/EDR, 0 BLE, -1 when none is saved.
     */
    protected int getTransport() {
        return getSharedPreferences(Consts.PREFERENCES_FILE, MODE_PRIVATE)
                .getInt(Consts.TRANSPORT_KEY, -1);
    }

    /**
     * The service is bound and mService set.
     */
    protected abstract void onServiceConnected();

    /**
     * The service is no longer bound.
     */
    protected abstract void onServiceDisconnected();

    /**
     * A message of the service, BluetoothService.Messages in what.
     */
    protected abstract void handleMessageFromService(Message msg);
}
