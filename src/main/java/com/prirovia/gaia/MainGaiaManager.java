package com.prirovia.gaia;

import android.util.Log;

import com.qualcomm.libraries.gaia.GAIA;
import com.qualcomm.libraries.gaia.packets.GaiaPacket;

import java.nio.charset.StandardCharsets;

/**
 * Builds the GAIA packets the screens send to the headphones, hands them to the listener to send,
 * and reads the packets the headphones send back: acknowledgements carrying the information
 * asked for, and notification events, which it acknowledges. What it learns goes to the listener.
 */
public class MainGaiaManager {

    private static final String TAG = "MainGaiaManager";

    /**
     * The vendor id of this app's own commands (priroviaCreatePacket); the two bytes spell "PR".
     */
    public static final int VENDOR_PRIROVIA = 0x5052;

    /**
     * Own command carrying the headphones' new name, in bytes without terminator.
     */
    public static final int COMMAND_SET_NAME = 0x0101;

    /**
     * Own command asking for the headphones' name; the acknowledgement carries it.
     */
    public static final int COMMAND_GET_NAME = 0x0181;

    /**
     * The information getInformation can ask for.
     */
    public static final class Information {
        public static final int BATTERY = 1;
        public static final int RSSI = 2;
        public static final int API_VERSION = 3;
        public static final int LED = 4;
        public static final int FIRMWARE_VERSION = 5;
    }

    /**
     * The notifications getNotifications can switch.
     */
    public static final class Notifications {
        public static final int CHARGER_CONNECTION = 1;
    }

    /**
     * The features reported through onFeatureSupported.
     */
    public static final class Features {
        public static final int LED = 0;
    }

    private final MainGaiaManagerListener mListener;

    /**
     * @param transport The link to the headphones: 1 BR/EDR, 0 BLE. BluetoothService only opens
     *                  RFCOMM links, so every packet is framed for RFCOMM whatever its value.
     */
    public MainGaiaManager(MainGaiaManagerListener listener, int transport) {
        mListener = listener;
    }

    /**
     * A command of the GAIA (Qualcomm) vendor.
     */
    public GaiaPacket createPacket(int command, byte[] payload) {
        return new GaiaPacket(GAIA.VENDOR_QUALCOMM, command, payload);
    }

    /**
     * A command of this app's own vendor, without payload.
     */
    public GaiaPacket priroviaCreatePacket(int command) {
        return priroviaCreatePacket(command, null);
    }

    public GaiaPacket priroviaCreatePacket(int command, byte[] payload) {
        return new GaiaPacket(VENDOR_PRIROVIA, command, payload);
    }

    /**
     * Sends the packet through the listener; false when it could not be sent.
     */
    public boolean createRequest(GaiaPacket packet) {
        return mListener.sendGAIAPacket(packet.getBytes());
    }

    /**
     * Asks for one of the Information values; the answer comes to the listener.
     */
    public void getInformation(int information) {
        int command;
        switch (information) {
            case Information.BATTERY:
                command = GAIA.COMMAND_GET_CURRENT_BATTERY_LEVEL;
                break;
            case Information.RSSI:
                command = GAIA.COMMAND_GET_CURRENT_RSSI;
                break;
            case Information.API_VERSION:
                command = GAIA.COMMAND_GET_API_VERSION;
                break;
            case Information.LED:
                command = GAIA.COMMAND_GET_LED_CONTROL;
                break;
            case Information.FIRMWARE_VERSION:
                command = GAIA.COMMAND_GET_APPLICATION_VERSION;
                break;
            default:
                mListener.onInformationNotSupported(information);
                return;
        }
        createRequest(createPacket(command, null));
    }

    /**
     * Registers for, or cancels, one of the Notifications.
     */
    public void getNotifications(int notification, boolean enable) {
        if (notification != Notifications.CHARGER_CONNECTION) {
            return;
        }
        createRequest(createPacket(enable ? GAIA.COMMAND_REGISTER_NOTIFICATION
                : GAIA.COMMAND_CANCEL_NOTIFICATION, new byte[]{GAIA.EVENT_CHARGER_CONNECTION}));
    }

    /**
     * Has the headphones play their alert tone.
     */
    public void makeABeep() {
        createRequest(createPacket(GAIA.COMMAND_ALERT_TONE, null));
    }

    /**
     * Sends the headphones a new name.
     */
    public void getTheName(byte[] name) {
        createRequest(priroviaCreatePacket(COMMAND_SET_NAME, name));
    }

    /**
     * Asks the headphones for their name; the answer is logged.
     */
    public void audName() {
        createRequest(priroviaCreatePacket(COMMAND_GET_NAME));
    }

    /**
     * Reads one frame received from the headphones.
     */
    public void onReceiveGAIAPacket(byte[] data) {
        GaiaPacket packet = GaiaPacket.fromBytes(data);
        if (packet == null) {
            Log.w(TAG, "Not a GAIA frame, dropped");
        } else if (packet.isAcknowledgement()) {
            onAcknowledgement(packet);
        } else if (packet.getVendorId() == GAIA.VENDOR_QUALCOMM
                && packet.getCommand() == GAIA.COMMAND_EVENT_NOTIFICATION) {
            byte[] payload = packet.getPayload();
            if (at(payload, 0) == GAIA.EVENT_CHARGER_CONNECTION) {
                mListener.onChargerConnected(at(payload, 1) == 1);
            }
            createRequest(packet.createAcknowledgement(GAIA.SUCCESS, null));
        } else {
            createRequest(packet.createAcknowledgement(GAIA.NOT_SUPPORTED, null));
        }
    }

    private void onAcknowledgement(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        boolean success = packet.getStatus() == GAIA.SUCCESS;
        if (packet.getVendorId() == VENDOR_PRIROVIA) {
            if (packet.getCommand() == COMMAND_GET_NAME && success) {
                Log.d(TAG, "Headphones name: " + new String(payload, 1, payload.length - 1,
                        StandardCharsets.UTF_8));
            }
            return;
        }
        switch (packet.getCommand()) {
            case GAIA.COMMAND_GET_CURRENT_BATTERY_LEVEL:
                if (success) {
                    mListener.onGetBatteryLevel((at(payload, 1) << 8) | at(payload, 2));
                } else {
                    mListener.onInformationNotSupported(Information.BATTERY);
                }
                break;
            case GAIA.COMMAND_GET_CURRENT_RSSI:
                if (success) {
                    mListener.onGetRSSILevel((byte) at(payload, 1));
                } else {
                    mListener.onInformationNotSupported(Information.RSSI);
                }
                break;
            case GAIA.COMMAND_GET_API_VERSION:
                if (success) {
                    mListener.onGetAPIVersion(at(payload, 1), at(payload, 2), at(payload, 3));
                } else {
                    mListener.onInformationNotSupported(Information.API_VERSION);
                }
                break;
            case GAIA.COMMAND_GET_LED_CONTROL:
                if (success) {
                    mListener.onFeatureSupported(Features.LED);
                    mListener.onGetLedControl(at(payload, 1) == 1);
                } else {
                    mListener.onInformationNotSupported(Information.LED);
                }
                break;
            case GAIA.COMMAND_GET_APPLICATION_VERSION:
                // The version is text, one character per byte, for example "V01.039".
                if (success) {
                    mListener.onGetFirmVersion(at(payload, 1), at(payload, 2), at(payload, 3),
                            at(payload, 4), at(payload, 5), at(payload, 6), at(payload, 7));
                } else {
                    mListener.onInformationNotSupported(Information.FIRMWARE_VERSION);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The unsigned byte at index, or 0 past the end.
     */
    private static int at(byte[] payload, int index) {
        return (index < payload.length) ? (payload[index] & 0xFF) : 0;
    }

    /**
     * Implemented by the screens that use the manager.
     */
    public interface MainGaiaManagerListener {

        /**
         * Sends the bytes of one GAIA frame to the headphones; false when it could not.
         */
        boolean sendGAIAPacket(byte[] packet);

        void onFeatureSupported(int feature);

        void onInformationNotSupported(int information);

        void onGetLedControl(boolean isOn);

        /**
         * @param level In millivolts.
         */
        void onGetBatteryLevel(int level);

        /**
         * @param level In dBm.
         */
        void onGetRSSILevel(int level);

        void onGetAPIVersion(int versionPart1, int versionPart2, int versionPart3);

        /**
         * The seven characters of the firmware version, as character codes.
         */
        void onGetFirmVersion(int versionPart1, int versionPart2, int versionPart3,
                              int versionPart4, int versionPart5, int versionPart6,
                              int versionPart7);

        void onChargerConnected(boolean connected);
    }
}
