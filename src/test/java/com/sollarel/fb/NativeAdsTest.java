/*
 * Tests the native ad views under Robolectric: a banner that fills its layout or stays hidden, and
 * a full-screen loader whose ad FBNativeFullAdActivity shows. The listener appends each callback
 * to events, so the order of the load results and the dismissal is checked as one string. The main
 * looper is idled after loading so that posted callbacks run before the asserts.
 */
package com.sollarel.fb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.facebook.ads.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    private Activity activity;
    private final StringBuilder events = new StringBuilder();
    private final FullScreenAdLoader.FullScreenAdListener listener = new FullScreenAdLoader.FullScreenAdListener() {
        public void onAdLoaded() { events.append("loaded "); }
        public void onAdError(AdError error) { events.append("error "); }
        public void onAdDismissed() { events.append("dismissed "); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private NativeAdBannerView banner(String placementId) {
        NativeAdBannerView view = new NativeAdBannerView(activity, placementId, new RelativeLayout(activity), 300, false, RelativeLayout.CENTER_HORIZONTAL);
        // Idling runs the load callbacks queued on the main looper; only after that is the
        // container made visible.
        shadowOf(Looper.getMainLooper()).idle();
        view.setContainerVisibility(View.VISIBLE);
        return view;
    }

    @Test
    public void bannerFillsItsLayoutWhenTheAdLoads() {
        NativeAdBannerView view = banner("banner");
        assertEquals(View.VISIBLE, view.adContainer.getVisibility());
        assertEquals(view.nativeAd.getAdTitle(), "" + ((TextView) view.adContainer.findViewById(R.id.native_ad_title)).getText());
        assertEquals(View.VISIBLE, view.adContainer.findViewById(R.id.native_ad_call_to_action).getVisibility());
        int children = view.adContainer.getChildCount();
        view.adContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged child count shows that the click's reload reuses the existing views instead
        // of adding a second layout.
        assertEquals("a click reloads into the same views", children, view.adContainer.getChildCount());
    }

    @Test
    public void bannerStaysHiddenOnError() {
        NativeAdBannerView view = banner("");
        assertFalse(view.adLoaded);
        assertEquals(View.GONE, view.adContainer.getVisibility());
    }

    @Test
    public void loaderReportsResultAndFullAdShowsItUntilBack() {
        // Both loaders share the listener, so events records the first loader's result before the
        // second's.
        new FullScreenAdLoader(activity, "").listener = listener;
        FullScreenAdLoader loader = new FullScreenAdLoader(activity, "full");
        loader.listener = listener;
        // The full-screen activity takes its ad from this static field, so the field must be set
        // before the activity is built.
        FBNativeFullAdActivity.adLoader = loader;
        shadowOf(Looper.getMainLooper()).idle();
        Activity full = Robolectric.buildActivity(FBNativeFullAdActivity.class).setup().get();
        assertEquals(loader.nativeAd.getAdTitle(), "" + ((TextView) full.findViewById(R.id.native_ad_title)).getText());
        // BACK finishes the activity and reports the dismissal to the listener.
        full.onBackPressed();
        assertTrue(full.isFinishing());
        assertEquals("error loaded dismissed ", events.toString());
    }
}
