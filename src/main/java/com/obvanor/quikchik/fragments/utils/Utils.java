/*
 * Supplies helpers shared across the app, most of them static and holding no state. Screen text
 * comes from getAppKeyValue, which prefers the messages the server loaded into
 * BaseApplication.msgHashMap and falls back to the app's own string; getNavigationMenu builds its
 * labels with it. objectToString and stringToObject work as a pair, encoding serialized bytes as
 * single-line Base64 and decoding them the same way. The instance helpers are reached through
 * getInstance and take their context from BaseApplication.mInstance, so that must be set before
 * they are called.
 */
package com.obvanor.quikchik.fragments.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obvanor.quikchik.fragments.BaseApplication;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.models.NavigationModel;
import com.obvanor.quikchik.fragments.models.RestaurantModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: app messages, prices, device and app facts, the stored login user.
 */
public class Utils {

    /**
     * Created on first use by getInstance; the class keeps no other state.
     */
    private static Utils instance;

    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * The server's app message for the resource's key (filled by AppMessagesModel), else the local
     * string.
     */
    public static String getAppKeyValue(Context context, int resId) {
        // The key is the resource's own name: R.string.category gives "category", which is then
        // looked up in the server's map.
        String key = context.getResources().getResourceEntryName(resId);
        if (BaseApplication.msgHashMap != null && BaseApplication.msgHashMap.containsKey(key)) {
            return BaseApplication.msgHashMap.get(key);
        }
        return context.getString(resId);
    }

    public static String getPrice(float price) {
        // Locale.UK fixes the decimal point, so 7.5f gives "£7.50" on any device.
        return String.format(Locale.UK, "£%.2f", price);
    }

    public String getAppVersion() {
        return getPackageInfo().versionName;
    }

    public int getAppVersionCode() {
        return getPackageInfo().versionCode;
    }

    private PackageInfo getPackageInfo() {
        Context context = BaseApplication.mInstance;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed while it runs, so this checked exception is
            // rethrown as an unchecked one instead of being handled.
            throw new IllegalStateException(e);
        }
    }

    /** The device's name when asked for it, else its model. */
    public String getDeviceModel(boolean name) {
        return name ? Build.DEVICE : Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Callers get an empty string instead of null when the system has no id.
        return id == null ? "" : id;
    }

    public static String getCurrentDate() {
        // The month comes before the day, hours run from 00 to 23, and the device's default time
        // zone applies.
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date());
    }

    public static String objectToString(Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the text on one line; stringToObject must decode with the same flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null for an empty or unreadable string. */
    public static Object stringToObject(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The name of the app's current location, or "" when it is not among the loaded ones. */
    public static String getLocationName() {
        ArrayList<LocationModel> locations = LocationModel.getLocationModel();
        if (locations != null) {
            // With no stored location id, 0 is compared, so the result is "" unless some location
            // has id 0.
            int id = PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0);
            for (LocationModel model : locations) {
                if (model.getLocationId() == id) {
                    return model.getLocationName();
                }
            }
        }
        return "";
    }

    /** A touch anywhere outside a text field hides the keyboard. */
    public void setupOutSideTouchHideKeyboard(View view) {
        // Text fields keep their own touches. Every other view gets a listener that returns false,
        // so the touch still reaches the view's normal handling after the keyboard is hidden.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            });
        }
        // The recursion reaches every descendant, so one call on a screen's root covers all views
        // present at that moment; views added later get no listener.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupOutSideTouchHideKeyboard(group.getChildAt(i));
            }
        }
    }

    /** Logs the signing key's hash, which social sign-in consoles ask for. */
    @SuppressWarnings("deprecation")
    public void generateHashKey() {
        Context context = BaseApplication.mInstance;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Each signature is hashed with a fresh "SHA" digest and logged as one Base64 line
            // through Debug.trace.
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    Debug.trace("KeyHash:", Base64.encodeToString(md.digest(), Base64.NO_WRAP));
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing digest algorithm, is only printed.
            e.printStackTrace();
        }
    }

    /**
     * The home menu's entries; what the restaurant offers decides which show. Each tag is the
     * number NavigationActivity and HomeActivity switch on.
     */
    public static ArrayList<NavigationModel> getNavigationMenu(Context context, RestaurantModel restaurant) {
        ArrayList<NavigationModel> menu = new ArrayList<>();
        // Each tag is fixed whichever optional entries get added, so callers must identify an
        // entry by its tag, not by its list index; entries appear in the order added here.
        menu.add(new NavigationModel(0, getAppKeyValue(context, R.string.category)));
        menu.add(new NavigationModel(1, getAppKeyValue(context, R.string.strOffers)));
        menu.add(new NavigationModel(2, getAppKeyValue(context, R.string.favourites)));
        menu.add(new NavigationModel(3, getAppKeyValue(context, R.string.str_txt_myaccount)));
        menu.add(new NavigationModel(4, getAppKeyValue(context, R.string.orders)));
        menu.add(new NavigationModel(6, getAppKeyValue(context, R.string.str_location)));
        menu.add(new NavigationModel(7, getAppKeyValue(context, R.string.AboutUsTitle)));
        menu.add(new NavigationModel(8, getAppKeyValue(context, R.string.testimonials)));
        // A null restaurant drops all three optional entries: table reservation, Facebook and
        // Instagram.
        if (restaurant != null && restaurant.isWaiting()) {
            menu.add(new NavigationModel(9, getAppKeyValue(context, R.string.reserve_table)));
        }
        menu.add(new NavigationModel(13, getAppKeyValue(context, R.string.notifications)));
        // A null link and an empty link both leave the entry out.
        if (restaurant != null && restaurant.getFacebookURL() != null && !restaurant.getFacebookURL().isEmpty()) {
            menu.add(new NavigationModel(10, getAppKeyValue(context, R.string.facebook)));
        }
        if (restaurant != null && restaurant.getInstagram() != null && !restaurant.getInstagram().isEmpty()) {
            menu.add(new NavigationModel(24, getAppKeyValue(context, R.string.instagram)));
        }
        return menu;
    }
}
