package com.sollarel.android;

/**
 * Stand-in for the house-ad library: its global state.
 */
public final class GbAdState {
    /** Set by the app once house ads are set up. */
    public static boolean initialized;
}
