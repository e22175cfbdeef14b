package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.EnumSet;

/**
 * Stand-in for the Facebook Audience Network SDK: a native ad, with no network. loadAd reports on
 * the main looper: an error for an empty placement id, otherwise loaded, with placeholder texts
 * and an icon that shows as a solid grey square. A click on the view given to
 * registerViewForInteraction calls the listener's onAdClicked.
 */
public class NativeAd implements Ad {
    private AdListener listener;
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Which parts of the ad to fetch with it. */
    public enum MediaCacheFlag {
        ICON, IMAGE;

        public static final EnumSet<MediaCacheFlag> ALL = EnumSet.allOf(MediaCacheFlag.class);
    }

    /** An image of the ad; the stand-in has no address to fetch it from. */
    public static class Image {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The flags are ignored here; the SDK uses them to choose which images it caches with the ad.
     */
    public void loadAd(EnumSet<MediaCacheFlag> flags) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError("No placement id"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Unregisters the view; the stand-in holds nothing to release. */
    public void unregisterView() {
    }

    /** Registers the view so that a click on it reports a click. */
    public void registerViewForInteraction(View view) {
        // The click listener set here stays after unregisterView, which in the SDK detaches the
        // view's click handling.
        view.setOnClickListener(v -> listener.onAdClicked(this));
    }

    public Image getAdIcon() {
        return new Image();
    }

    public String getAdTitle() {
        return "Ad title";
    }

    public String getAdBody() {
        return "Ad body";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageDrawable(new ColorDrawable(Color.GRAY));
    }
}
