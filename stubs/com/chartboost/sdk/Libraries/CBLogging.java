package com.chartboost.sdk.Libraries;

/**
 * Stand-in for the Chartboost SDK: logging levels.
 */
public final class CBLogging {
    /**
     * Only ALL is defined here; the SDK's Level also has NONE.
     */
    public enum Level { ALL }
}
