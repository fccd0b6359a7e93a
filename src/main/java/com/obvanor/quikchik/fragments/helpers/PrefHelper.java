/*
 * Keeps the app's settings and state as key/value pairs in one private SharedPreferences file
 * named "quikchik", reached through a shared instance that getInstance builds from
 * BaseApplication.mInstance. Strings, ints and booleans each have a getter that falls back to the
 * caller's default and a setter that writes with apply(), while a map is stored as a JSON string
 * through the string setter.
 */
package com.obvanor.quikchik.fragments.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obvanor.quikchik.fragments.BaseApplication;

import java.io.IOException;
import java.util.HashMap;

/**
 * The app's stored settings and state, in one SharedPreferences file.
 */
public class PrefHelper {

    /**
     * Keys under which callers store values; the typed getter used must match the type stored
     * under a key, since SharedPreferences throws ClassCastException otherwise.
     */
    public static final String KEY_APP_LOCATION_ID = "app_location_id";
    public static final String KEY_APP_LOCATION_PHONE = "app_location_phone";
    public static final String KEY_APP_MESSAGES = "app_messages";
    public static final String KEY_CART = "cart";
    public static final String KEY_CITY = "city";
    public static final String KEY_CURRENT_LAT = "current_lat";
    public static final String KEY_CURRENT_LONG = "current_long";
    public static final String KEY_CURRENT_LOGGED_IN_USER = "current_logged_in_user";
    public static final String KEY_HASMULTIPLEPRICE = "has_multiple_price";
    public static final String KEY_ISGEOFENCING = "is_geofencing";
    public static final String KEY_IS_FIRST_ORDER = "is_first_order";
    public static final String KEY_IS_REGISTERREQUIRED = "is_register_required";
    public static final String KEY_RESERVE_TABLE_MESSAGE = "reserve_table_message";
    public static final String KEY_SOCIALMEDIAFLAG = "social_media_flag";

    private static PrefHelper instance;

    public static PrefHelper getInstance() {
        // The instance is rebuilt whenever BaseApplication.mInstance is a different object from
        // the context it was made with, compared by reference, so reads and writes go through the
        // current application context.
        if (instance == null || instance.context != BaseApplication.mInstance) {
            instance = new PrefHelper(BaseApplication.mInstance);
        }
        return instance;
    }

    private final Context context;
    private final SharedPreferences preferences;

    private PrefHelper(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("quikchik", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply() updates the in-memory values at once, so a following get sees them, and writes
        // to disk in the background without reporting a failure.
        preferences.edit().putString(key, value).apply();
    }

    /** Stores the map as JSON. */
    public void setString(String key, HashMap<String, String> value) throws IOException {
        setString(key, new Gson().toJson(value));
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
