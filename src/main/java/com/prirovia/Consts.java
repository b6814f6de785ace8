package com.prirovia;

/**
 * Class containing the constants used in the rest of the application.
 */
public final class Consts {

    /**
     * Whether logging is enabled in the application.
     */
    public static final boolean DEBUG = true;
    /**
     * Keys with different names can share a string value below. Where two keys are used on the
     * same store, they read and write the same entry.
     */
    public static final String TRANSPORT_KEY = "Transport type";
    public static final String BLUETOOTH_ADDRESS_KEY = "Device Bluetooth address";

    /**
     * Request codes tell results apart in onActivityResult, so each value must differ from every
     * other request code in use.
     */
    public static final int ACTION_REQUEST_ENABLE_BLUETOOTH = 101;
    public static final int ACTION_REQUEST_PERMISSIONS = 102;

    public static final String PRIROVIA_DEBUG = "debug";
    public static final String PRIROVIA_MACADRR_MINOR_CHECK = "macaddr";
    public static final String PRIROVIA_MAC_CACHE = "cache mac";
    public static final int BATTERY_LEVEL_MAX = 3700;
    public static final String PRIROVIA_CONNECTION_TROUBLESHOOT_VALUE = "window";
    public static final String PRIROVIA_MACADRR = "mac";
    public static final String PRIROVIA_HEADPHONE_CONNECT = "headphone";
    public static final String PRIROVIA_HEADPHONE_NOT_PAIRED = "headphone pairing";
    /**
     * The trailing space is the only thing that separates this key from PRIROVIA_HEADPHONE_CONNECT;
     * trimming it would merge the two.
     */
    public static final String PRIROVIA_HEADPHONE_NOT_ON = "headphone ";
    public static final String REMIND_ME = "headphone";

    /**
     * Appended after a number, so the leading space is needed: "512" gives "512 KB".
     */
    public static final String UNIT_FILE_SIZE = " KB";
    /**
     * Same value as PRIROVIA_CONNECTION_TROUBLESHOOT_VALUE, and PRIROVIA_UPGRADE_BTN_STATE shares a
     * value with PRIROVIA_MAC_CACHE. Changing one value separates that pair.
     */
    public static final String PRIROVIA_UPGRADE_WIDOW_OPEN = "window";
    public static final String PRIROVIA_PREVIEW_CHART_BTN = "btn";
    public static final int SCANNING_TIME = 10000;
    public static final String PRIROVIA_TROUBLESHOOT_STATUS = "status";
    public static final String PRIROVIA_UPGRADE_BTN_STATE = "cache mac";
    public static final String PRIROVIA_FIRMWARE_SETTINGS_VALUE = "major";
    public static final String PRIROVIA_FIRMWARE_LABEL = "cache mac";
    public static final String PRIROVIA_FIRMWARE_MAJOR = "major";
    public static final String PRIROVIA_FIRMWARE_MINOR = "mac";
    public static final String PRIROVIA_FIRMWARE_FIRST_MINOR = "minor";
    public static final String PRIROVIA_FIRMWARE_SECOND_MINOR = "minor";

    /**
     * These values keep a | between characters, unlike the display string below, so the two forms
     * cannot be compared directly.
     */
    public static final String PRIROVIA_FIRMWARE_NUMBER = "V|0|1|.|0|3|9";
    public static final String PRIROVIA_CURRENT_FIRMWARE_NUMBER = "Firmware Version: V1.39";
    public static final String PRIROVIA_FIRMWARE_MAJOR_FIX = "V|0|1|.|0|4|1";
    public static final String PRIROVIA_FIRMWARE_TEMP_FIX = "V|0|1|.|0|4|0";
    public static final String PRIROVIA_FIRMWARE_CHECK = "Firmware";
    public static final String PRIROVIA_DEVICE_NAME = "name";
    public static final String PRIROVIA_UPGRADE_IS_COMPLETE = "status";
    public static final String PRIROVIA_HOMESCREEN_MINOR = "mac";
    /**
     * Time between RSSI readings in milliseconds.
     */
    public static final int DELAY_TIME_FOR_RSSI = 1000;

    /**
     * The file for the application's preferences.
     */
    public static final String PREFERENCES_FILE = "GaiaControlPreferences";
    /**
     * 24-hour time comes first, then the day, the short month name and a four-digit year. Month
     * names follow the formatter's locale.
     */
    public static final String DATE_FORMAT = "HH:mm - d MMM yyyy";

    /**
     * The symbol for the percentage character.
     */
    static final String PERCENTAGE_CHARACTER = "%";

}
