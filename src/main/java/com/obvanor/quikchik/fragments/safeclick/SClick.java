package com.obvanor.quikchik.fragments.safeclick;

import android.os.SystemClock;

import java.util.HashMap;

/** Guards against double taps: a second click under the same key within half a second is refused. */
public class SClick {
    private static final long MIN_INTERVAL = 500;
    private static final HashMap<String, Long> lastClicks = new HashMap<>();

    public static boolean check(String key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(key);
        if (last != null && now - last < MIN_INTERVAL) {
            return false;
        }
        lastClicks.put(key, now);
        return true;
    }
}
