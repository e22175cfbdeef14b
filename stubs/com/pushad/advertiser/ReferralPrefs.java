package com.pushad.advertiser;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the referral library: the SharedPreferences "referral" that hold the install
 * referrer.
 */
public final class ReferralPrefs {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public ReferralPrefs(Context context) {
        prefs = context.getSharedPreferences("referral", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
