package com.pushad.advertiser.config;

/**
 * Stand-in for the referral library: its settings.
 */
public final class AdvertiserConfig {
    /** The utm_campaign of store links. */
    public static final String campaign = "gbadvert";
}
