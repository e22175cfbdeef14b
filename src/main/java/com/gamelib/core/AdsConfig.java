/*
 * Static settings read elsewhere: Game takes gameCode, Prefs names its store after gameName, and
 * canPlay and canShow read the two flags.
 */
package com.gamelib.core;

/**
 * Settings shared by the game and the platform's ads.
 */
public final class AdsConfig {
    public static String gameCode;
    public static String gameName;
    /** Set only by a purchase that removes ads. */
    public static boolean noAds;
    /** False until the first banner is hidden, so no interstitial covers the title. */
    public static boolean enabled;
}
