/*
 * Stands in for the headphones. On Robolectric's Bluetooth shadows it is a bonded classic device
 * with an address in the app's range and a name. It reads the GAIA packets the app writes to the
 * RFCOMM socket, acknowledges each, answers the requests for information (name, firmware version,
 * API version, battery, RSSI, LED) from its own state, and keeps what it was sent: every packet,
 * its name after a rename, the LED state, the EQ rows and tables and the selected table. Tests
 * read that state back.
 */
package com.prirovia.stubs;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.prirovia.Consts;
import com.prirovia.gaia.MainGaiaManager;
import com.prirovia.services.BluetoothService;
import com.qualcomm.libraries.gaia.GAIA;
import com.qualcomm.libraries.gaia.packets.GaiaPacket;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public class StandInHeadset {

    /**
     * In the range the app accepts as its headphones (F0:23:B9:50:00:00 to F0:23:B9:5F:FF:FF).
     */
    public static final String ADDRESS = "F0:23:B9:51:00:10";

    /**
     * The version the app treats as current.
     */
    public static final String CURRENT_FIRMWARE = "V01.039";

    /**
     * Own commands of the headphones' vendor (MainGaiaManager.VENDOR_PRIROVIA), as
     * ExperienceActivity sends them: rows of the left and right EQ table being loaded, five bytes
     * a row (start index 16 bits, repeat count 8 bits, amplitude 16 bits unsigned; least
     * significant byte first); the EQ table command, which with first byte 7 stores the loaded
     * rows as the table numbered in its second byte, and otherwise selects the table numbered in
     * its first byte (1 to 4 for 25 to 100 %); and the command switching the tables off (0 %).
     */
    private static final int COMMAND_EQ_ROWS_LEFT = 0x0210;
    private static final int COMMAND_EQ_ROWS_RIGHT = 0x0211;
    private static final int COMMAND_EQ_TABLE = 0x0202;
    private static final int EQ_TABLE_STORE = 7;
    private static final int COMMAND_EQ_OFF = 0x0201;

    private static final byte[] API_VERSION = {1, 3, 0};
    private static final int BATTERY_MILLIVOLTS = Consts.BATTERY_LEVEL_MAX;
    private static final int RSSI = -50;

    private final BluetoothDevice mDevice;
    private final BluetoothService mService;
    private final String mFirmwareVersion;
    private final InputStream mFromApp;
    private final OutputStream mToApp;
    private final InputStream mAppInput;
    private final List<GaiaPacket> mReceived = new ArrayList<>();
    private final List<int[]> mLeftRows = new ArrayList<>();
    private final List<int[]> mRightRows = new ArrayList<>();
    private final Map<Integer, List<int[]>> mLeftTables = new HashMap<>();
    private final Map<Integer, List<int[]>> mRightTables = new HashMap<>();
    private volatile String mName;
    private volatile boolean mLedOn = false;
    private volatile int mSelectedEqTable = 0;

    /**
     * Switches Bluetooth on, bonds the headphones, has BluetoothService bound by the app's
     * screens, and starts listening on the RFCOMM socket the app will open. Call before the
     * screens start; the app connects once the headphones are saved in its preferences (as
     * ScanAndConnectActivity does).
     *
     * @param firmwareVersion Seven characters, like CURRENT_FIRMWARE.
     */
    public static StandInHeadset install(String name, String firmwareVersion) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));

        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothService.class), service.onBind(new Intent()));

        StandInHeadset headset = new StandInHeadset(device, service, name, firmwareVersion,
                device.createRfcommSocketToServiceRecord(BluetoothService.SPP_UUID));
        Thread listener = new Thread(headset::listen, "Stand-in headset");
        listener.setDaemon(true);
        listener.start();
        return headset;
    }

    private StandInHeadset(BluetoothDevice device, BluetoothService service, String name,
                           String firmwareVersion, BluetoothSocket socket) throws IOException {
        mDevice = device;
        mService = service;
        mName = name;
        mFirmwareVersion = firmwareVersion;
        mFromApp = shadowOf(socket).getOutputStreamSink();
        mToApp = shadowOf(socket).getInputStreamFeeder();
        mAppInput = socket.getInputStream();
    }

    private void listen() {
        try {
            byte[] frame;
            while ((frame = GaiaPacket.readFrame(mFromApp)) != null) {
                GaiaPacket packet = GaiaPacket.fromBytes(frame);
                if (packet != null) {
                    answer(packet);
                }
            }
        } catch (IOException e) {
            // The app's end of the link is gone.
        }
    }

    private void answer(GaiaPacket packet) throws IOException {
        synchronized (this) {
            mReceived.add(packet);
        }
        if (packet.isAcknowledgement()) {
            return;
        }
        byte[] payload = packet.getPayload();
        byte[] value = null;
        if (packet.getVendorId() == GAIA.VENDOR_QUALCOMM) {
            switch (packet.getCommand()) {
                case GAIA.COMMAND_GET_API_VERSION:
                    value = API_VERSION;
                    break;
                case GAIA.COMMAND_GET_CURRENT_RSSI:
                    value = new byte[]{(byte) RSSI};
                    break;
                case GAIA.COMMAND_GET_CURRENT_BATTERY_LEVEL:
                    value = new byte[]{(byte) (BATTERY_MILLIVOLTS >> 8), (byte) BATTERY_MILLIVOLTS};
                    break;
                case GAIA.COMMAND_GET_APPLICATION_VERSION:
                    value = mFirmwareVersion.getBytes(StandardCharsets.US_ASCII);
                    break;
                case GAIA.COMMAND_SET_LED_CONTROL:
                    mLedOn = payload.length > 0 && payload[0] != 0;
                    break;
                case GAIA.COMMAND_GET_LED_CONTROL:
                    value = new byte[]{(byte) (mLedOn ? 1 : 0)};
                    break;
                default:
                    break;
            }
        } else if (packet.getVendorId() == MainGaiaManager.VENDOR_PRIROVIA) {
            switch (packet.getCommand()) {
                case MainGaiaManager.COMMAND_SET_NAME:
                    mName = new String(payload, StandardCharsets.UTF_8);
                    shadowOf(mDevice).setName(mName);
                    break;
                case MainGaiaManager.COMMAND_GET_NAME:
                    value = mName.getBytes(StandardCharsets.UTF_8);
                    break;
                case COMMAND_EQ_ROWS_LEFT:
                case COMMAND_EQ_ROWS_RIGHT:
                    synchronized (this) {
                        List<int[]> rows = (packet.getCommand() == COMMAND_EQ_ROWS_LEFT) ? mLeftRows : mRightRows;
                        for (int i = 0; i + 5 <= payload.length; i += 5) {
                            rows.add(new int[]{(payload[i] & 0xFF) | ((payload[i + 1] & 0xFF) << 8),
                                    payload[i + 2] & 0xFF,
                                    (payload[i + 3] & 0xFF) | ((payload[i + 4] & 0xFF) << 8)});
                        }
                    }
                    break;
                case COMMAND_EQ_TABLE:
                    synchronized (this) {
                        if (payload.length > 1 && payload[0] == EQ_TABLE_STORE) {
                            mLeftTables.put(payload[1] & 0xFF, new ArrayList<>(mLeftRows));
                            mRightTables.put(payload[1] & 0xFF, new ArrayList<>(mRightRows));
                            mLeftRows.clear();
                            mRightRows.clear();
                        } else if (payload.length > 0) {
                            mSelectedEqTable = payload[0] & 0xFF;
                        }
                    }
                    break;
                case COMMAND_EQ_OFF:
                    mSelectedEqTable = 0;
                    break;
                default:
                    break;
            }
        }
        mToApp.write(packet.createAcknowledgement(GAIA.SUCCESS, value).getBytes());
        mToApp.flush();
    }

    /**
     * Runs the main looper until the app and the headphones have nothing more to say to each
     * other: no task due, no connection under way, no bytes unread on either side, for ten rounds
     * of 10 ms in a row (at most 5 s). Delayed tasks stay queued.
     */
    public void settle() throws IOException, InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int quietRounds = 0;
        for (int i = 0; i < 500 && quietRounds < 10; i++) {
            looper.idle();
            Thread.sleep(10);
            boolean busy = !looper.isIdle() || mFromApp.available() > 0 || mAppInput.available() > 0
                    || mService.getConnectionState() == BluetoothProfile.STATE_CONNECTING;
            quietRounds = busy ? 0 : quietRounds + 1;
        }
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    /**
     * The name the headphones hold now.
     */
    public String getName() {
        return mName;
    }

    public boolean isLedOn() {
        return mLedOn;
    }

    /**
     * Every packet received from the app, acknowledgements included, oldest first.
     */
    public synchronized List<GaiaPacket> getReceivedPackets() {
        return new ArrayList<>(mReceived);
    }

    /**
     * The payloads of the commands received with this vendor and command id, oldest first.
     */
    public synchronized List<byte[]> getPayloads(int vendorId, int command) {
        List<byte[]> payloads = new ArrayList<>();
        for (GaiaPacket packet : mReceived) {
            if (!packet.isAcknowledgement() && packet.getVendorId() == vendorId
                    && packet.getCommand() == command) {
                payloads.add(packet.getPayload());
            }
        }
        return payloads;
    }

    /**
     * The rows of a stored EQ table, each {start index, repeat count, amplitude}; null when the
     * table was never stored.
     */
    public synchronized List<int[]> getEqTable(int number, boolean left) {
        return (left ? mLeftTables : mRightTables).get(number);
    }

    /**
     * The rows loaded and not yet stored as a table, each {start index, repeat count, amplitude}.
     */
    public synchronized List<int[]> getLoadedEqRows(boolean left) {
        return new ArrayList<>(left ? mLeftRows : mRightRows);
    }

    /**
     * The EQ table selected last (1 to 4), 0 when none is or the tables were switched off.
     */
    public int getSelectedEqTable() {
        return mSelectedEqTable;
    }
}
