package com.sollarel.android;

import android.util.Log;

/**
 * Stand-in for the house-ad library: the cache of one house ad, filled when it is made. Must hold
 * no anonymous class, since GbAdCache$1 is a class of its own.
 */
public final class GbAdCache {
    /** Whether ad may still be shown. */
    public boolean hasCache = true;
    /** The house ad: the text it shows. */
    public final String ad = "More games";
    /** Passes events on to the manager's current listener. */
    public final GbFullManager.Listener listener;

    GbAdCache(GbFullManager.Listener listener) {
        this.listener = listener;
    }

    public static void log(String message) {
        Log.d("GbAdCache", message);
    }
}
