/*
 * Writes a debug log line under one fixed tag, with the given parts joined by single spaces.
 */
package com.obvanor.quikchik.fragments.utils;

import android.util.Log;

/** Debug logging. */
public class Debug {
    private static final String TAG = "QuikChik";

    public static void trace(String... parts) {
        Log.d(TAG, String.join(" ", parts));
    }
}
