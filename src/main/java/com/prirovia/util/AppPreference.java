package com.prirovia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Reads and writes the app's own values in one private preferences file. Every method takes the
 * value first and the key last; the key strings are the ones listed in AppKeys.
 */
public class AppPreference {

    /**
     * Name of the preferences file. Changing it leaves values saved under the old name unreachable.
     */
    private static final String PREFERENCE_NAME = "PriroviaPreferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a boolean flag under the given key.
     */
    public static void saveData(Context context, boolean value, String key) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * @return the flag stored under the key, or false when none is stored.
     */
    public static boolean getSavedData(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * Stores an int under the given key.
     */
    public static void saveInt(Context context, int value, String key) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Stores a string under the given key. A null value removes the key, so getValue returns null
     * afterwards.
     */
    public static void saveValue(Context context, String value, String key) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * @return the string stored under the key, or null when none is stored.
     */
    public static String getValue(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    /**
     * Reads the JSON string stored under the key (see saveValue) back into an object of the given
     * class. Returns null when nothing is stored.
     */
    public static Object getHearingProfileObj(Context context, String key, Class<?> classOfObj) {
        String json = getValue(context, key);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, classOfObj);
    }
}
