package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the AdColony SDK, with no network. configure replaces the configured zones and
 * forgets the listeners added before. A zone is "active" while it is in zones (a test may clear
 * it), else "invalid". resume and pause do nothing.
 */
public final class AdColony {
    /** The zones of the last configure call. */
    public static final Set<String> zones = new HashSet<>();
    static final List<AdColonyV4VCListener> listeners = new ArrayList<>();

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        zones.clear();
        zones.addAll(Arrays.asList(zoneIds));
        listeners.clear();
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        listeners.add(listener);
    }

    /**
     * Only active or invalid come back here; the SDK also reports states such as loading and off.
     */
    public static String statusForZone(String zoneId) {
        return zones.contains(zoneId) ? "active" : "invalid";
    }

    public static void resume(Activity activity) {
    }

    public static void pause() {
    }
}
