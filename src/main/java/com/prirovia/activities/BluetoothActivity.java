package com.prirovia.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.prirovia.Consts;
import com.prirovia.receivers.BluetoothStateReceiver;

/**
 * Subclasses override onBluetoothEnabled. It runs on each resume while Bluetooth is on, and again
 * after the user accepts the enable prompt.
 */
public abstract class BluetoothActivity extends PermissionsActivity
        implements BluetoothStateReceiver.BroadcastReceiverListener {

    public static final boolean DEBUG = Consts.DEBUG;


    BluetoothAdapter mBtAdapter;

    private BroadcastReceiver mBluetoothStateReceiver;

    /**
     * Creates the user interface for the Activity.
     *
     * @param savedInstanceState Activity's previously saved state.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is created here because onResume registers it. If it were created later,
        // the first registration would get null.
        init();
    }

    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        switch (requestCode) {
            case Consts.ACTION_REQUEST_ENABLE_BLUETOOTH:
                // A refusal or cancel does nothing here, and the prompt appears again on the next
                // resume through checkEnableBt.
                if (resultCode == RESULT_OK) {
                    onBluetoothEnabled();
                }
                break;

            default:
                // Every other request code goes to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Register to receive Bluetooth state changes.
        final IntentFilter filter =
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registration here is paired with unregistering in onPause. Unregistering a receiver that
        // was never registered throws IllegalArgumentException, so the two calls must stay
        // balanced.
        registerReceiver(mBluetoothStateReceiver, filter);

        checkEnableBt();
    }

    @Override
    protected void onPause() {
        super.onPause();

        unregisterReceiver(mBluetoothStateReceiver);
    }

    /**
     * Shows a long Toast message.
     *
     * @param textID The new text for the toast, from the resources.
     */
    void displayLongToast(final int textID) {
        Toast.makeText(this, textID, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a long Toast message.
     *
     * @param text The new text for the toast.
     */
    void displayLongToast(final String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a short Toast message.
     *
     * @param text The new text for the toast.
     */
    void displayShortToast(final String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Queries the Bluetooth system to see if it isn't currently enabled.
     *
     * @return True if Bluetooth isn't currently enabled and false otherwise.
     */
    private boolean isBluetoothEnabled() {
        // A null adapter also counts here, so a device with no Bluetooth adapter gets the enable
        // request on every resume.
        return (mBtAdapter == null || !mBtAdapter.isEnabled());
    }

    @Override
    public void onBluetoothDisabled() {
        // Turning Bluetooth off while this screen is resumed raises the enable request again.
        checkEnableBt();
    }

    @Override
    public void onBluetoothEnabled() {
    }


    /**
     * Initialises the Activity to work with Bluetooth.
     */
    private void init() {
        // BluetoothManager.getAdapter can return null, and isBluetoothEnabled handles that case.
        mBtAdapter =
                ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        mBluetoothStateReceiver = new BluetoothStateReceiver(this);
    }


    /**
     * To check the Bluetooth state is enable or not
     */
    public void checkEnableBt() {
        if (isBluetoothEnabled()) {
            final Intent enableBtIntent =
                    new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent,
                    Consts.ACTION_REQUEST_ENABLE_BLUETOOTH);
        } else {
            onBluetoothEnabled();
        }
    }
}
