/*
 * Tests AndroidLauncher's ad work under Robolectric: the views stacked over the game view, banner
 * and interstitial rotation, the exit flow and rewarded videos. start builds the activity and
 * keeps its AndroidAds and content root, and online switches the network on or off so the tests
 * reach the offline paths. reset puts back the static flags, GameHolder and the Gdx fields, which
 * outlive each test.
 */
package net.gk.suudior.racang.muuntuin.clamb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.app.game.Game;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.chartboost.sdk.Chartboost;
import com.gamelib.core.AdsConfig;
import com.gamelib.core.Prefs;
import com.gamelib.core.Viewport;
import com.google.android.gms.plus.PlusOneButton;
import com.jirbo.adcolony.AdColony;
import com.sollarel.android.GBANDFullAdActivity;
import com.sollarel.fb.FBNativeFullAdActivity;

import java.lang.reflect.Proxy;

import net.gk.suudior.racang.muuntuin.clamb.screens.GameScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The Android shell's ad jobs, through AndroidLauncher and its AndroidAds. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private AndroidLauncher l;
    private AndroidAds ads;
    private ViewGroup root;
    private int exits;

    private ActivityController<AndroidLauncher> start() {
        ActivityController<AndroidLauncher> c = Robolectric.buildActivity(AndroidLauncher.class).setup();
        l = c.get();
        ads = l.androidAds;
        // The content view's first child holds the game view with the ad views stacked above it.
        root = (ViewGroup) ((ViewGroup) l.findViewById(android.R.id.content)).getChildAt(0);
        online(true);
        return c;
    }

    private void online(boolean on) {
        // A connected Wi-Fi network when on; no active network when off.
        shadowOf((ConnectivityManager) l.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The indices of the visible views over the game view (1-3 AdMob, 4-6 native, 7 the +1 button). */
    private String shown() {
        String s = "";
        // Child 0, the game view, is skipped; for example, only the first native banner showing
        // gives "4".
        for (int i = 1; i < root.getChildCount(); i++) if (root.getChildAt(i).getVisibility() == View.VISIBLE) s += i;
        return s;
    }

    private String next() {
        return shadowOf(l).getNextStartedActivity().getComponent().getClassName();
    }

    /** Gdx.app records exit() instead of finishing the activity (finish() ends the JVM). */
    private void recordExits() {
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                (p, m, a) -> { if (m.getName().equals("exit")) exits++; return null; });
    }

    @After
    public void reset() {
        AdsConfig.noAds = AdsConfig.enabled = AndroidLauncher.exitGame = false;
        GameHolder.game = null;
        Gdx.app = l;
        Gdx.gl = Gdx.gl20 = null;
    }

    @Test
    public void startHidesAdsAndPassesLifecycleToSdks() {
        ActivityController<AndroidLauncher> c = start();
        assertEquals(8, root.getChildCount());
        assertSame(((AndroidGraphics) l.getGraphics()).getView(), root.getChildAt(0));
        assertSame(l.bottomCenterBanner, root.getChildAt(2));
        assertEquals("", shown());
        assertTrue(((PlusOneButton) root.getChildAt(7)).url.endsWith("=" + l.getPackageName()));
        assertTrue(AdColony.statusForZone("").equals("active"));
        assertTrue(ShadowLog.getLogsForTag("GW").stream().anyMatch(e -> e.msg.equals("unity onFetchCompleted ")));
        assertEquals("onResume", Chartboost.lastCall);
        // Showing an interstitial before the pause uses up the cached Chartboost ad, and
        // restarting does not cache a new one.
        ads.showInterstitial(0);
        c.pause().stop();
        assertEquals("onStop", Chartboost.lastCall);
        c.start();
        assertFalse("cached once", Chartboost.hasInterstitial("Default"));
        l.onBackPressed();
        assertTrue("BACK closed the ad, which re-caches", Chartboost.hasInterstitial("Default"));
        c.stop().destroy();
        assertEquals("onDestroy", Chartboost.lastCall);
    }

    @Test
    public void noAdsLeavesAdViewsOut() {
        AdsConfig.noAds = true;
        // With noAds set before start, the ad views stay null and only two children are added, yet
        // the whole lifecycle must still run.
        start().pause().stop().destroy();
        assertNull(l.bottomCenterBanner);
        assertNull(l.fbCenterBanner);
        assertNull(l.fbFullScreenAd);
        assertEquals(2, root.getChildCount());
    }

    @Test
    public void bannerShowsOneAdNativeWhenLoaded() {
        start();
        l.bottomCenterBanner.getAdListener().onAdFailedToLoad(0);
        // A failed AdMob load puts a replacement banner at the same index 2.
        assertSame("the replacement takes the failed banner's place", l.bottomCenterBanner, root.getChildAt(2));
        // The place picks the AdMob banner: "1" shows child 1, "right" shows child 3, and the
        // default place shows child 2.
        ads.manageBannerVisibility(true, "1");
        assertEquals("1", shown());
        ads.manageBannerVisibility(true, "");
        assertEquals("2", shown());
        ads.manageBannerVisibility(true, "right");
        assertEquals("3", shown());
        l.fbCenterBanner.adLoaded = true;
        // Once the native banner reports loaded, the default place shows it at index 4; the fifth
        // show after that reloads it and clears adLoaded.
        for (int i = 0; i < 4; i++) ads.manageBannerVisibility(true, "");
        assertEquals("4", shown());
        assertTrue(l.fbCenterBanner.adLoaded);
        ads.manageBannerVisibility(true, "");
        assertFalse("reloaded on the 5th show", l.fbCenterBanner.adLoaded);
        ads.hideBanner();
        assertEquals("", shown());
        // Offline, or with noAds, a show request leaves every banner hidden.
        online(false);
        ads.manageBannerVisibility(true, "1");
        assertEquals("", shown());
        online(true);
        AdsConfig.noAds = true;
        ads.manageBannerVisibility(true, "1");
        assertEquals("", shown());
    }

    @Test
    public void interstitialsRotateAndFallBack() {
        start();
        AdsConfig.enabled = true;
        // Counter 3 shows Chartboost. Counter 0 caches it again and, with no native ad loaded,
        // shows AdMob without starting an activity. Counter 1 then falls back to the GB activity.
        ads.showInterstitial(3);
        assertFalse("Chartboost shown", Chartboost.hasInterstitial("Default"));
        ads.showInterstitial(0);
        assertTrue("re-cached", Chartboost.hasInterstitial("Default"));
        assertNull("native not loaded: AdMob shown", shadowOf(l).getNextStartedActivity());
        ads.showInterstitial(1);
        assertEquals("AdMob used up: GB", GBANDFullAdActivity.class.getName(), next());
        l.fbFullScreenAd.adLoaded = true;
        // With the native full-screen ad loaded, counter 5 starts FBNativeFullAdActivity and hands
        // it the loader.
        ads.showInterstitial(5);
        assertEquals(FBNativeFullAdActivity.class.getName(), next());
        assertSame(l.fbFullScreenAd, FBNativeFullAdActivity.adLoader);
        l.fbFullScreenAd.adLoaded = AdsConfig.enabled = false;
        ads.showInterstitial(2);
        assertNull("AdMob cannot show now", shadowOf(l).getNextStartedActivity());
    }

    @Test
    public void exitGameExitsAtOnceOrAfterTheExitAd() {
        start();
        recordExits();
        // With noAds, or offline, exitGame exits at once. Online it sets AndroidLauncher.exitGame
        // and shows an ad first, Chartboost and then the GB activity, and the exit comes when that
        // ad closes or fails.
        AdsConfig.noAds = true;
        ads.exitGame();
        assertEquals(1, exits);
        AdsConfig.noAds = false;
        online(false);
        ads.exitGame();
        assertEquals(2, exits);
        online(true);
        ads.exitGame();
        assertTrue(AndroidLauncher.exitGame);
        assertEquals("Chartboost ad shows", 2, exits);
        ads.exitGame();
        assertEquals("then the GB ad", GBANDFullAdActivity.class.getName(), next());
        Robolectric.buildActivity(GBANDFullAdActivity.class).create().get().finish();
        assertEquals("GB ad closed", 3, exits);
        ads.exitGame();
        assertEquals("GB ad failed", 4, exits);
        l.onBackPressed();
        assertTrue("Chartboost ad closed", exits > 4);
    }

    @Test
    public void rewardedVideoGivesOneRewardFromFirstAvailable() {
        start();
        // A Game is published through GameHolder so that the video rewards have a reward manager
        // to credit.
        GameHolder.game = new Game(ads, new Prefs(ads));
        int r = GameHolder.game.rewardManager.getRewards();
        ads.showRewardedVideo();
        assertEquals("Chartboost", r + 1, GameHolder.game.rewardManager.getRewards());
        ads.showRewardedVideo();
        assertEquals("AdColony", r + 2, GameHolder.game.rewardManager.getRewards());
        ads.showRewardedVideo();
        AdColony.zones.clear();
        // With AdColony's zones cleared, the fourth video falls through to Unity Ads, bringing the
        // count to r + 4.
        ads.showRewardedVideo();
        assertEquals("Unity Ads", r + 4, GameHolder.game.rewardManager.getRewards());
    }

    @Test
    public void gameStartShowsTitleAndAsksForBanner() {
        start();
        // Gdx.gl is set before create, because building the screens needs it.
        Gdx.gl = Gdx.gl20 = TestGdx.gl();
        l.getApplicationListener().create();
        assertTrue(((GameScreen) Viewport.instance).title.active);
        assertEquals(View.VISIBLE, l.bottomCenterBanner.getVisibility());
    }
}
