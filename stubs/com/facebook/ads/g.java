package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the Facebook Audience Network SDK: a native ad, with no network. a(b) reports on
 * the main looper: an error for an empty placement id, otherwise loaded, with placeholder texts
 * and a solid grey icon. A click on the view given to a(View) calls the listener's a().
 */
public class g extends a_2 {
    /** The listener. */
    public c a;
    private final String placementId;

    public g(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Which parts of the ad to fetch. */
    public enum b { e }

    /** Starts loading. */
    public void a(b what) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                a.a(new com.facebook.ads.b("No placement id"));
            } else {
                a.a(this);
            }
        });
    }

    /** Unregisters the view; the stand-in holds nothing to release. */
    public void k() {
    }

    /** Registers the view so that a click on it reports a click. */
    public void a(View view) {
        view.setOnClickListener(v -> a.a());
    }

    public Drawable b() {
        return new ColorDrawable(Color.GRAY);
    }

    public String d() {
        return "Ad title";
    }

    public String e() {
        return "Ad body";
    }

    public String f() {
        return "Install";
    }

    public String g() {
        return "Sponsored";
    }

    /** Puts the icon into the view. */
    public static void a(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }
}
