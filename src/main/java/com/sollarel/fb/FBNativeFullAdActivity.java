/*
 * Builds the ad screen in code. It inflates the large native banner layout, colours the views and
 * fills them from the loader's NativeAd, then registers the view with the ad SDK. The ad is
 * centred in a RelativeLayout with a close button pinned to the top right. Both ways of closing
 * share close(), which finishes the activity first and then calls the listener, if there is one.
 */
package com.sollarel.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

/**
 * Shows adLoader's native ad full screen, in the large banner layout with a close button at the
 * top right. Closing it (the button or BACK) finishes the activity and tells the loader's
 * listener that the ad was dismissed.
 */
public final class FBNativeFullAdActivity extends Activity {
    /** The loader whose ad is shown; set before the activity starts. */
    public static FullScreenAdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeAd ad = adLoader.nativeAd;
        View adView = getLayoutInflater().inflate(R.layout.fb_natvead_banner_large, null);
        TextView title = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView adShort = (TextView) adView.findViewById(R.id.native_ad_short);
        TextView body = (TextView) adView.findViewById(R.id.native_ad_body);
        Button callToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        // Colours are read from NativeAdBannerView's static fields when the activity is created,
        // so later changes to them do not restyle an ad already on screen.
        title.setTextColor(NativeAdBannerView.titleColor);
        adShort.setTextColor(NativeAdBannerView.bodyColor);
        body.setTextColor(NativeAdBannerView.bodyColor);
        callToAction.setTextColor(NativeAdBannerView.buttonTextColor);
        callToAction.setBackgroundColor(NativeAdBannerView.buttonColor);
        title.setText(ad.getAdTitle());
        adShort.setText(ad.getAdSocialContext());
        body.setText(ad.getAdBody());
        callToAction.setText(ad.getAdCallToAction());
        callToAction.setVisibility(View.VISIBLE);
        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), (ImageView) adView.findViewById(R.id.native_ad_icon));
        // Registered after the views are filled, so the SDK's interaction handling covers the
        // whole inflated layout.
        ad.registerViewForInteraction(adView);

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(NativeAdBannerView.backgroundColor);
        // WRAP_CONTENT with CENTER_IN_PARENT keeps the ad at its own size in the middle, with the
        // background colour showing around it.
        RelativeLayout.LayoutParams centre = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centre.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(adView, centre);
        Button close = new Button(this);
        // Uses an id from the platform's android.R so the button has a view id without a layout
        // resource of its own.
        close.setId(android.R.id.closeButton);
        close.setText("X");
        close.setOnClickListener(v -> close());
        RelativeLayout.LayoutParams corner = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        corner.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        corner.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(close, corner);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        // finish() only schedules the end of the activity, so the listener runs while the activity
        // is still on screen.
        finish();
        if (adLoader.listener != null) {
            adLoader.listener.onAdDismissed();
        }
    }
}
