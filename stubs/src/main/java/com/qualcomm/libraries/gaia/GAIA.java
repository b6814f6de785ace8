/*
 * Stand-in for the GAIA constants of the GAIA library: the Qualcomm vendor id, the acknowledgement
 * bit, and only the commands, statuses and notification events the app sends or reads.
 */
package com.qualcomm.libraries.gaia;

public final class GAIA {

    /**
     * The vendor id of the commands GAIA itself defines.
     */
    public static final int VENDOR_QUALCOMM = 0x000A;

    /**
     * Set in the command id of an acknowledgement, on top of the id of the command it answers.
     */
    public static final int ACKNOWLEDGMENT_MASK = 0x8000;

    public static final int COMMAND_SET_LED_CONTROL = 0x0207;
    public static final int COMMAND_ALERT_TONE = 0x021B;
    public static final int COMMAND_GET_LED_CONTROL = 0x0287;
    public static final int COMMAND_GET_API_VERSION = 0x0300;
    public static final int COMMAND_GET_CURRENT_RSSI = 0x0301;
    public static final int COMMAND_GET_CURRENT_BATTERY_LEVEL = 0x0302;
    public static final int COMMAND_GET_APPLICATION_VERSION = 0x0304;
    public static final int COMMAND_REGISTER_NOTIFICATION = 0x4001;
    public static final int COMMAND_CANCEL_NOTIFICATION = 0x4002;
    /**
     * Sent by the device; its payload starts with the event id.
     */
    public static final int COMMAND_EVENT_NOTIFICATION = 0x4003;

    /**
     * Statuses: the first payload byte of an acknowledgement.
     */
    public static final int SUCCESS = 0x00;
    public static final int NOT_SUPPORTED = 0x01;

    /**
     * Event id of a change of charger connection; the byte after it is 1 when connected.
     */
    public static final int EVENT_CHARGER_CONNECTION = 0x09;

    private GAIA() {
    }
}
