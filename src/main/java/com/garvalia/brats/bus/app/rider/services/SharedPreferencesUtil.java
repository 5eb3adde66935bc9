/*
 * Static helpers that get, set and remove string values in any named private SharedPreferences
 * file, opening the file by name on every call.
 */
package com.garvalia.brats.bus.app.rider.services;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * A helper class of the sharedPreference, which helps to read/write/clear some flags.
 */

public class SharedPreferencesUtil {

    public static String get(Context context, String spName, String key) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Returns null, not an empty string, when the key is absent.
        return sp.getString(key, null);
    }

    public static void set(Context context, String spName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Removes only the listed keys in one batched edit, leaving other keys in place; an empty list
     * changes nothing.
     */
    public static void clear(Context context, String spName, List<String> keys) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
