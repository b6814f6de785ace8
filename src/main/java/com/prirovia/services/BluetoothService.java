package com.prirovia.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.prirovia.Consts;
import com.qualcomm.libraries.gaia.packets.GaiaPacket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bound service holding the link to the saved headphones: an RFCOMM socket to the address in the
 * "Device Bluetooth address" preference, on which GAIA frames are written and read. Every Handler
 * added gets the Messages below; connection states are BluetoothProfile's (0 disconnected,
 * 1 connecting, 2 connected, 3 disconnecting).
 */
public class BluetoothService extends Service {

    private static final String TAG = "BluetoothService";

    /**
     * The serial port profile UUID, under which the headphones offer GAIA over RFCOMM.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * The what of the messages sent to the handlers.
     */
    public static final class Messages {
        /**
         * obj: the new connection state, an Integer.
         */
        public static final int CONNECTION_STATE_HAS_CHANGED = 0;
        /**
         * obj: the headphones' new bond state, an Integer.
         */
        public static final int DEVICE_BOND_STATE_HAS_CHANGED = 1;
        /**
         * obj: the bytes of one GAIA frame received from the headphones.
         */
        public static final int GAIA_PACKET = 3;
        /**
         * GAIA packets can be sent from now on.
         */
        public static final int GAIA_READY = 4;
    }

    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    private final List<Handler> mHandlers = new CopyOnWriteArrayList<>();
    private volatile int mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
    private volatile boolean mGaiaReady = false;
    private BluetoothDevice mDevice;
    private BluetoothSocket mSocket;
    private OutputStream mOutputStream;
    /**
     * Writes in order on one thread, so callers never wait on the socket.
     */
    private ExecutorService mWriter;
    private Thread mConnectionThread;

    private final BroadcastReceiver mBondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (mDevice != null && device != null && mDevice.getAddress().equals(device.getAddress())) {
                sendToHandlers(Messages.DEVICE_BOND_STATE_HAS_CHANGED, intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mBondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    @Override
    public void onDestroy() {
        disconnectDevice();
        unregisterReceiver(mBondStateReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void addHandler(Handler handler) {
        mHandlers.add(handler);
    }

    public void removeHandler(Handler handler) {
        mHandlers.remove(handler);
    }

    public int getConnectionState() {
        return mConnectionState;
    }

    public int getBondState() {
        return (mDevice == null) ? BluetoothDevice.BOND_NONE : mDevice.getBondState();
    }

    /**
     * The saved headphones, null before the first connection.
     */
    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public boolean isGaiaReady() {
        return mGaiaReady;
    }

    /**
     * Connects to the saved headphones, unless connected or connecting already.
     *
     * @return false when there is nothing to connect to or a connection is already there.
     */
    public synchronized boolean reconnectToDevice() {
        String address = getSharedPreferences(Consts.PREFERENCES_FILE, MODE_PRIVATE)
                .getString(Consts.BLUETOOTH_ADDRESS_KEY, "");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (mConnectionState != BluetoothProfile.STATE_DISCONNECTED || adapter == null
                || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        mDevice = adapter.getRemoteDevice(address);
        setConnectionState(BluetoothProfile.STATE_CONNECTING);
        final BluetoothDevice device = mDevice;
        mConnectionThread = new Thread(() -> connectAndRead(device), "GAIA link");
        mConnectionThread.start();
        return true;
    }

    /**
     * Closes the link to the headphones.
     */
    public synchronized void disconnectDevice() {
        if (mSocket == null && mConnectionThread == null) {
            return;
        }
        closeLink();
        setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
    }

    /**
     * Queues the bytes of one GAIA frame for the headphones.
     *
     * @return false when not connected.
     */
    public synchronized boolean sendGAIAPacket(byte[] packet) {
        if (mConnectionState != BluetoothProfile.STATE_CONNECTED || mWriter == null) {
            return false;
        }
        final OutputStream out = mOutputStream;
        mWriter.execute(() -> {
            try {
                out.write(packet);
                out.flush();
            } catch (IOException e) {
                Log.w(TAG, "Sending a GAIA packet failed: " + e.getMessage());
            }
        });
        return true;
    }

    /**
     * Runs on the connection thread: opens the socket, then hands every frame read to the
     * handlers until the link ends.
     */
    private void connectAndRead(BluetoothDevice device) {
        InputStream in;
        try {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            synchronized (this) {
                if (mConnectionThread != Thread.currentThread()) {
                    return;
                }
                mSocket = socket;
                in = socket.getInputStream();
                mOutputStream = socket.getOutputStream();
                mWriter = Executors.newSingleThreadExecutor();
                mGaiaReady = true;
                setConnectionState(BluetoothProfile.STATE_CONNECTED);
                sendToHandlers(Messages.GAIA_READY, null);
            }
            byte[] frame;
            while ((frame = GaiaPacket.readFrame(in)) != null) {
                sendToHandlers(Messages.GAIA_PACKET, frame);
            }
        } catch (IOException e) {
            Log.w(TAG, "GAIA link ended: " + e.getMessage());
        }
        synchronized (this) {
            // disconnectDevice has already closed the link when this thread is no longer its own.
            if (mConnectionThread == Thread.currentThread()) {
                closeLink();
                setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
            }
        }
    }

    private synchronized void closeLink() {
        mGaiaReady = false;
        if (mWriter != null) {
            mWriter.shutdown();
            mWriter = null;
        }
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                Log.w(TAG, "Closing the socket failed: " + e.getMessage());
            }
            mSocket = null;
        }
        if (mConnectionThread != null && mConnectionThread != Thread.currentThread()) {
            mConnectionThread.interrupt();
        }
        mConnectionThread = null;
        mOutputStream = null;
    }

    private void setConnectionState(int state) {
        mConnectionState = state;
        sendToHandlers(Messages.CONNECTION_STATE_HAS_CHANGED, state);
    }

    private void sendToHandlers(int what, Object obj) {
        for (Handler handler : mHandlers) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
