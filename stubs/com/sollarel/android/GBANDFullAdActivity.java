package com.sollarel.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the house-ad library: shows the ad given to setAd as text filling the screen.
 * Tapping it or Back closes it; the activity then finishes and runs the callback once.
 */
public class GBANDFullAdActivity extends Activity {
    private static String ad;
    private static Runnable onClose;

    public static void setAd(String houseAd, Runnable callback) {
        ad = houseAd;
        onClose = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(ad);
        view.setOnClickListener(v -> finish());
        setContentView(view);
    }

    @Override
    public void finish() {
        super.finish();
        Runnable callback = onClose;
        onClose = null;
        if (callback != null) callback.run();
    }
}
