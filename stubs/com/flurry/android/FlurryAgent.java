package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK: nothing is sent; each call is written to the Android log
 * under the tag "Flurry" (info level), an event as its name, followed by its parameters if any.
 */
public final class FlurryAgent {
    private static final String TAG = "Flurry";

    /**
     * The API key is ignored here, though the SDK needs it to identify the app.
     */
    public static void init(Context context, String apiKey) {
        Log.i(TAG, "init");
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "onStartSession");
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "onEndSession");
    }

    public static void logEvent(String eventName) {
        Log.i(TAG, eventName);
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
        Log.i(TAG, eventName + " " + parameters);
    }
}
