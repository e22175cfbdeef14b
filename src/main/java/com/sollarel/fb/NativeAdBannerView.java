/*
 * Shows an Audience Network native ad as a banner inside a caller-supplied RelativeLayout, pinned
 * to the parent's bottom plus one caller-chosen rule. The constructor loads at once. Each loadAd
 * inflates the container only on first use and then reuses it. It requests a new NativeAd whose
 * load callback fills the container's views, adds an AdChoicesView and registers the container for
 * clicks. The static colours and debugEnabled are shared by every instance, and debugEnabled also
 * gates FullScreenAdLoader's logging.
 */
package com.sollarel.fb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public final class NativeAdBannerView {
    public static final String TAG = "GWFB";
    public static boolean debugEnabled = false;
    /**
     * Read by inflateAd on every successful load, so changing these statics affects each banner's
     * next load, not one already on screen.
     */
    public static int backgroundColor = Color.WHITE;
    public static int titleColor = Color.BLACK;
    public static int bodyColor = Color.parseColor("#848484");
    public static int buttonColor = Color.parseColor("#009688");
    public static int buttonTextColor = Color.WHITE;

    private AdChoicesView adChoicesView;
    public boolean adLoaded;
    protected NativeAd nativeAd;
    /**
     * Created by the first loadAd and then kept, so later loads reuse this view instead of adding
     * another child to parentLayout.
     */
    RelativeLayout adContainer;
    private Context context;
    private final String placementId;
    private boolean useLargeLayout;
    private int alignRule1;
    private int alignRule2;
    private RelativeLayout parentLayout;
    private int adWidth;
    private BannerAdListener listener;

    public NativeAdBannerView(Activity context, String placementId, RelativeLayout parentLayout, int adWidth, boolean useLargeLayout, int alignRule2) {
        this.context = context;
        this.placementId = placementId;
        this.parentLayout = parentLayout;
        this.adWidth = adWidth;
        this.useLargeLayout = useLargeLayout;
        // Always bottom alignment. Only alignRule2, such as CENTER_HORIZONTAL or
        // ALIGN_PARENT_RIGHT, comes from the caller.
        this.alignRule1 = RelativeLayout.ALIGN_PARENT_BOTTOM;
        this.alignRule2 = alignRule2;
        loadAd();
    }

    public final void loadAd() {
        setAdLoaded(false);
        logDebug("fbCustomNativeView " + adContainer);
        if (adContainer == null) {
            // Inflated with attachToRoot false so it is attached once, just below, with the width
            // from adWidth and both alignment rules.
            adContainer = (RelativeLayout) LayoutInflater.from(context).inflate(useLargeLayout ? R.layout.fb_natvead_banner_large : R.layout.fb_natvead_banner, parentLayout, false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(alignRule1);
            params.addRule(alignRule2);
            parentLayout.addView(adContainer, params);
            logDebug("added fbCustomNativeView");
        }

        nativeAd = new NativeAd(context, placementId);
        logDebug("loadNewNativeAd addView");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded(Ad ad) {
                logDebug("onAdLoaded");
                // Each load creates a new NativeAd, so this identity check drops a late callback
                // from the ad that the current one replaced.
                if (nativeAd != null && nativeAd == ad) {
                    setAdLoaded(true);
                    logDebug("onAdLoaded fwd");
                    nativeAd.unregisterView();
                    // The container is reused, so the previous ad's choices view goes first.
                    if (adChoicesView != null) adContainer.removeView(adChoicesView);
                    adChoicesView = new AdChoicesView(context, nativeAd);
                    applyRoundedBackground(adChoicesView, Color.parseColor("#88000000"));
                    adContainer.addView(adChoicesView);
                    inflateAd(nativeAd, adContainer, context);
                    // Registered last, after the texts and icon are set, so the tappable container
                    // already shows this ad's content.
                    nativeAd.registerViewForInteraction(adContainer);
                }
            }

            @Override
            public final void onError(Ad ad, AdError error) {
                // adLoaded is still false from the start of loadAd, so a later
                // setContainerVisibility(VISIBLE) leaves the banner hidden until some load
                // succeeds.
                setContainerVisibility(View.GONE);
            }

            @Override
            public final void onAdClicked(Ad ad) {
                // a click reloads the banner
                loadAd();
                logDebug("FB onAdClicked");
            }
        });
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    private static void inflateAd(NativeAd ad, View adContainer, Context context) {
        // The call-to-action view marks that the inflated layout has the expected children.
        // Without it nothing is filled.
        if (adContainer.findViewById(R.id.native_ad_call_to_action) == null) {
            logDebug("custom native view not found");
            return;
        }
        logDebug("inflateAd");
        ImageView adIcon = (ImageView) adContainer.findViewById(R.id.native_ad_icon);
        TextView adTitle = (TextView) adContainer.findViewById(R.id.native_ad_title);
        TextView adShort = (TextView) adContainer.findViewById(R.id.native_ad_short);
        TextView adBody = (TextView) adContainer.findViewById(R.id.native_ad_body);
        Button adCallToAction = (Button) adContainer.findViewById(R.id.native_ad_call_to_action);
        adTitle.setTextColor(titleColor);
        adCallToAction.setTextColor(buttonTextColor);
        adCallToAction.setBackgroundColor(buttonColor);
        adBody.setTextColor(bodyColor);
        adContainer.setBackgroundColor(backgroundColor);

        adCallToAction.setText(ad.getAdCallToAction());
        adCallToAction.setVisibility(View.VISIBLE);
        adTitle.setText(ad.getAdTitle());
        adBody.setText(ad.getAdBody());
        adShort.setText(ad.getAdSocialContext());
        // Only the icon is null-checked. The other views are used as found once the call-to-action
        // view exists.
        if (adIcon != null) {
            NativeAd.downloadAndDisplayImage(ad.getAdIcon(), adIcon);
        }
    }

    public final void setContainerVisibility(int visibility) {
        // Hiding always goes through, but VISIBLE is applied only after an ad has loaded. For
        // example, setContainerVisibility(VISIBLE) before onAdLoaded leaves the container as it
        // was.
        if (adLoaded || visibility != View.VISIBLE) {
            if (adContainer != null) {
                adContainer.setVisibility(visibility);
            }
        }
    }

    static void logDebug(String message) {
        if (NativeAdBannerView.debugEnabled) {
            Log.e(TAG, message);
        }
    }

    public static void applyRoundedBackground(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the bottom-right corner is rounded, by 25 pixels.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, 25, 25, 0, 0});
        drawable.setColor(color);
        view.setBackgroundDrawable(drawable);
    }

    public final void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
        logDebug("setAdLoaded " + this.adLoaded);
    }

    public interface BannerAdListener {

    }

}
