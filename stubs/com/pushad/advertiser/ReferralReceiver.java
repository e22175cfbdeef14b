package com.pushad.advertiser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

/**
 * Stand-in for the referral library: receives the install referrer (the "referrer" extra, a
 * decoded query string such as "utm_source=BALLS&utm_medium=gameredirect"). It stores the value
 * of each key of REFERRAL_KEYS found there in ReferralPrefs and sets "STORED" to true. An intent
 * without a referrer stores nothing.
 */
public class ReferralReceiver extends BroadcastReceiver {
    public static final String[] REFERRAL_KEYS = {"utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign"};

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null) return;
        ReferralPrefs referralPrefs = new ReferralPrefs(context);
        for (String pair : referrer.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && Arrays.asList(REFERRAL_KEYS).contains(keyValue[0])) {
                referralPrefs.editor.putString(keyValue[0], keyValue[1]);
            }
        }
        referralPrefs.editor.putBoolean("STORED", true);
        referralPrefs.editor.commit();
    }
}
