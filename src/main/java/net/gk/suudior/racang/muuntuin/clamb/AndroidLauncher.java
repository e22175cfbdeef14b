/*
 * Hosts the libGDX game in a full-screen activity and layers several ad networks over it. Unless
 * AdsConfig.noAds is set, onCreate adds hidden AdMob and Audience Network banners over the game
 * view, plus an Audience Network full-screen loader, an AdMob interstitial and a GbFullManager.
 * Chartboost, AdColony, Unity Ads and a +1 button are set up either way. Full-screen requests
 * cascade: showChartboostInterstitial falls back to showFbFullAd, which falls back to
 * showAdmobFullScreen, or to showGbFullScreen when exitGame is set. When exitGame is set, the
 * close callbacks of Chartboost, Audience Network and GbFullManager ads, and the failure callbacks
 * of the latter two, call Gdx.app.exit().
 */
package net.gk.suudior.racang.muuntuin.clamb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.gamelib.core.AdsConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.flurry.android.FlurryAgent;
import com.sollarel.android.GBANDFullAdActivity;
import com.sollarel.android.GbAdCache;
import com.sollarel.android.GbAdCache$1;
import com.sollarel.android.GbAdState;
import com.sollarel.android.GbFullManager;
import com.sollarel.fb.FBNativeFullAdActivity;
import com.sollarel.fb.FullScreenAdLoader;
import com.sollarel.fb.NativeAdBannerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.Map;

public class AndroidLauncher extends AndroidApplication {

    /**
     * Static, so every anonymous callback and entry point reads one shared value. onCreate resets
     * it to false, and it decides whether a closed or failed full-screen ad ends the app.
     */
    static boolean exitGame;
    private final String admobUnitIdPrimary = "ca-app-pub-0000000000000000/0000000000";
    private final String admobUnitIdSecondary = "ca-app-pub-0000000000000000/1111111111";
    private final String admobUnitIdTertiary = "ca-app-pub-0000000000000000/0000000000";

    private final String placeholderIdOne = "";
    private final String placeholderIdTwo = "";

    private final String fbFullPlacementId = "";
    private final String fbCenterPlacementId = "";
    private final String fbRightPlacementId = "";
    private final String fbLargePlacementId = "";

    private final String flurryApiKey = "FLURRY_API_KEY";

    private final String placeholderIdSeven = "";
    private final String placeholderIdEight = "";
    private final String placeholderIdNine = "";
    private final int retryLimit = 0;
    AndroidApplicationConfiguration gdxConfig;
    AdView bottomCenterBanner, bottomRightBanner, largeBanner;
    int fbCenterShows, fbLargeShows, fbRightShows;
    AndroidAds androidAds;
    NativeAdBannerView fbCenterBanner, fbRightBanner, fbLargeBanner;
    FullScreenAdLoader fbFullScreenAd;
    private GbFullManager gbFullManager;
    private boolean started;
    private InterstitialAd admobInterstitial;
    /**
     * Allows requests and display at every location. After a dismissal it caches a new
     * interstitial for the same location, so the next showChartboostInterstitial can find one
     * ready.
     */
    private ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {

        @Override
        public boolean shouldRequestInterstitial(String location) {
            Log.e("GW", "SHOULD REQUEST INTERSTITIAL '" + (location != null ? location : "null"));
            return true;
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.e("GW", "SHOULD DISPLAY INTERSTITIAL '" + (location != null ? location : "null"));
            return true;
        }

        @Override
        public void didDismissInterstitial(String location) {
            if (exitGame) Gdx.app.exit();
            Chartboost.cacheInterstitial(location);
        }

        @Override
        public void didCloseInterstitial(String location) {
            if (exitGame) Gdx.app.exit();
            super.didCloseInterstitial(location);
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            // Completed rewarded videos pay out through the game's shared reward manager, the same
            // one used by AdColony and Unity Ads below.
            GameHolder.game.rewardManager.giveReward();
            super.didCompleteRewardedVideo(location, reward);
        }
    };
    private AdListener bottomCenterAdListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Swaps in a fresh AdView on the primary unit, in the failed one's place. The
            // replacement gets no listener, so a second failure in this slot triggers no further
            // retry.
            bottomCenterBanner = replaceAdView(bottomCenterBanner, false);
            super.onAdFailedToLoad(errorCode);
        }
    };
    private AdListener bottomRightAdListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Same swap as the centre slot, done in the bottom-right slot.
            bottomRightBanner = replaceAdView(bottomRightBanner, false);
            super.onAdFailedToLoad(errorCode);
        }
    };
    private AdListener largeAdListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The large slot's replacement keeps the LARGE_BANNER size.
            largeBanner = replaceAdView(largeBanner, true);
            super.onAdFailedToLoad(errorCode);
        }
    };

    private PlusOneButton plusOneButton;

    public AndroidLauncher() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);

        androidAds = new AndroidAds(this);
        gdxConfig = new AndroidApplicationConfiguration();
        gdxConfig.useWakelock = true;
        MountainClimbingGame game = new MountainClimbingGame(androidAds);
        // The game's render view is added first, so every banner and button added later draws
        // above it.
        layout.addView(initializeForView(game, gdxConfig));
        Log.e("GW", "removeAds " + AdsConfig.noAds);

        exitGame = false;

        // With noAds set, every banner, the FB loaders, admobInterstitial and gbFullManager
        // stay null. Callers of hideAllBanners, showAdmobFullScreen and showFbFullAd must respect
        // that.
        if (!AdsConfig.noAds) {

            // Every banner first loads on the secondary unit. Only replacements made by
            // replaceAdView after a failed load use the primary unit.
            bottomCenterBanner = createAdView(false, this.admobUnitIdSecondary);
            bottomCenterBanner.setAdListener(this.bottomCenterAdListener);
            bottomRightBanner = createAdView(false, this.admobUnitIdSecondary);
            bottomRightBanner.setAdListener(this.bottomRightAdListener);
            largeBanner = createAdView(true, this.admobUnitIdSecondary);
            largeBanner.setAdListener(this.largeAdListener);

            RelativeLayout.LayoutParams largeBannerContainer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            largeBannerContainer.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            largeBannerContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The large banner is added before the two small ones, so where they overlap at the
            // bottom the small banners draw on top.
            layout.addView(largeBanner, largeBannerContainer);

            RelativeLayout.LayoutParams bottomCenterContainer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bottomCenterContainer.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bottomCenterContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addView(bottomCenterBanner, bottomCenterContainer);
            RelativeLayout.LayoutParams bottomRightContainer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bottomRightContainer.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bottomRightContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addView(bottomRightBanner, bottomRightContainer);


            fbFullScreenAd = new FullScreenAdLoader(this, this.fbFullPlacementId);
            fbFullScreenAd.listener = new FullScreenAdLoader.FullScreenAdListener() {
                @Override
                public void onAdError(com.facebook.ads.AdError error) {
                    // In exit mode an error ends the app, so an exit that was waiting on this ad
                    // still happens.
                    Log.e("GW", "onError fbNativeFullAd " + error.getErrorMessage() + " exitGame " + exitGame);
                    if (exitGame) Gdx.app.exit();
                }

                @Override
                public void onAdLoaded() {
                    Log.e("GW", "fbNativeFullAd ");
                }

                @Override
                public void onAdDismissed() {
                    Log.e("GW", "onInterstitialDismissed exitGame " + exitGame);
                    // Outside exit mode a dismissal starts the next load. That clears adLoaded
                    // until the new ad arrives, so showFbFullAd falls back in the meantime.
                    if (exitGame)
                        Gdx.app.exit();
                    else fbFullScreenAd.loadAd();
                }
            };

            fbCenterShows = 0;
            // Both small native banners are half the screen width in pixels, for example 540 on a
            // 1080-pixel display. The large one wraps its content.
            fbCenterBanner = new NativeAdBannerView(this, this.fbCenterPlacementId, layout, getResources().getDisplayMetrics().widthPixels / 2, false, RelativeLayout.CENTER_HORIZONTAL);
            fbLargeShows = 0;
            fbRightBanner = new NativeAdBannerView(this, this.fbRightPlacementId, layout, getResources().getDisplayMetrics().widthPixels / 2, false, RelativeLayout.ALIGN_PARENT_RIGHT);
            fbRightShows = 0;
            fbLargeBanner = new NativeAdBannerView(this, this.fbLargePlacementId, layout, RelativeLayout.LayoutParams.WRAP_CONTENT, true, RelativeLayout.CENTER_HORIZONTAL);

            // All six banners start hidden. A native banner that loads later stays hidden too,
            // because a successful load never changes its container's visibility.
            hideAllBanners();

            Log.e("GW", "createAdmobFullScreen ");
            admobInterstitial = new InterstitialAd(this);
            admobInterstitial.setAdUnitId(this.admobUnitIdPrimary);
            // Preloaded so showAdmobFullScreen can find it ready. That method requests the next ad
            // after every permitted attempt.
            admobInterstitial.loadAd(AndroidLauncher.buildAdRequest());
            GbAdState.initialized = true;
            gbFullManager = new GbFullManager(this, "mc");
        }

        // Chartboost, AdColony and Unity Ads are initialised whether or not noAds is set.
        Chartboost.startWithAppId(this, "", "");
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.setDelegate(chartboostDelegate);
        Chartboost.onCreate(this);

        AdColony.configure(this, "version:1.0,store:google", "", "");
        AdColony.addV4VCListener(new AdColonyV4VCListener() {
            @Override
            public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
                if (reward.success()) {
                    GameHolder.game.rewardManager.giveReward();
                }
            }
        });

        IUnityAdsListener unityAdsListener = new IUnityAdsListener()
        {
            @Override
            public void onHide() {
                Log.e("GW", "unity onHide ");
            }

            @Override
            public void onShow() {
                Log.e("GW", "unity onShow ");
            }

            @Override
            public void onVideoStarted() {
                Log.e("GW", "unity onVideoStarted ");
            }

            @Override
            public void onVideoCompleted(String rewardItemKey, boolean skipped) {
                // Skipped videos grant nothing. Finished ones reward through the same manager as
                // Chartboost and AdColony.
                if (!skipped) {
                    GameHolder.game.rewardManager.giveReward();
                }
                Log.e("GW", "unity onVideoCompleted skipped " + skipped);
            }

            @Override
            public void onFetchCompleted() {
                Log.e("GW", "unity onFetchCompleted ");
            }

            @Override
            public void onFetchFailed() {
                Log.e("GW", "unity onFetchFailed ");
            }
        };
        UnityAds.init(this, "", unityAdsListener);

        RelativeLayout.LayoutParams plusOneContainer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        plusOneContainer.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        plusOneContainer.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        plusOneContainer.setMargins(5, 5, 0, 0);
        plusOneButton = new PlusOneButton(this);
        layout.addView(plusOneButton, plusOneContainer);
        // The +1 button starts hidden, and setPlusOneVisible is the only place in this class that
        // changes it.
        setPlusOneVisible(false);
    } // end of onCreate

    /**
     * Starts the first load immediately, before the caller attaches a listener or adds the view to
     * a layout.
     */
    private AdView createAdView(boolean useBigBanner, String adUnit) {
        AdView adView = new AdView(this);
        if (useBigBanner) adView.setAdSize(AdSize.LARGE_BANNER);
        else adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnit);
        adView.loadAd(AndroidLauncher.buildAdRequest());
        return adView;
    }

    /** A fresh AdView on the primary unit takes the failed one's place, layout and visibility. */
    private AdView replaceAdView(AdView failed, boolean useBigBanner) {
        AdView replacement = createAdView(useBigBanner, this.admobUnitIdPrimary);
        ViewGroup layout = (ViewGroup) failed.getParent();
        // Copies visibility, so a replacement for a hidden banner stays hidden.
        replacement.setVisibility(failed.getVisibility());
        // Inserted at the failed view's index with its layout params, keeping its position and
        // draw order. The failed view is removed and destroyed only after that.
        layout.addView(replacement, layout.indexOfChild(failed), failed.getLayoutParams());
        layout.removeView(failed);
        failed.destroy();
        return replacement;
    }

    /**
     * Shows the preloaded Audience Network ad in FBNativeFullAdActivity when it is ready.
     * Otherwise it tries the AdMob interstitial, or in exit mode the GbFullManager ad.
     */
    public void showFbFullAd() {
        Log.e("GW", "showFbFull exitGame " + exitGame);
        Log.e("GW", "cehck fbNativeFullAd " + fbFullScreenAd);
        if (fbFullScreenAd == null || !fbFullScreenAd.adLoaded) {
            Log.e("GW", "is FB Ad Not Loaded ");
            if (!exitGame)
                showAdmobFullScreen();
            else
                showGbFullScreen();
        } else {
            Log.e("GW", "cehck adFullLoaded " + fbFullScreenAd.adLoaded);
            // Handed over through a static field, because the activity is started with a plain
            // Intent that carries no data.
            FBNativeFullAdActivity.adLoader = fbFullScreenAd;
            startActivity(new Intent(this, FBNativeFullAdActivity.class));
        }
    }

    /**
     * Every AdMob load in this class uses this plain request, with no extra options.
     */
    private static AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .build();
    }

    /**
     * Both use the location "Default", the same one showChartboostInterstitial checks.
     */
    private static void cacheChartboostAds() {
        Chartboost.cacheInterstitial("Default");
        Chartboost.cacheRewardedVideo("Default");
    }

    public void showChartboostInterstitial() {
        Log.e("GW", "showCBInterstitial ");
        if (Chartboost.hasInterstitial("Default")) {
            Chartboost.showInterstitial("Default");
        } else {
            Log.e("GW", "CB hasInterstitial False ");
            // Outside exit mode the cache is refilled for later. In both modes the call moves on
            // to showFbFullAd at once.
            if (!exitGame)
                cacheChartboostAds();

            showFbFullAd();
        }
    }

    /**
     * Requires noAds to be false, since every banner field is dereferenced without a null
     * check.
     */
    public void hideAllBanners() {
        bottomCenterBanner.setVisibility(View.GONE);
        bottomRightBanner.setVisibility(View.GONE);
        largeBanner.setVisibility(View.GONE);
        fbCenterBanner.setContainerVisibility(View.GONE);
        fbRightBanner.setContainerVisibility(View.GONE);
        fbLargeBanner.setContainerVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // A true result from Chartboost.onBackPressed skips the activity's own back handling.
        if (!Chartboost.onBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        String playServiceGPlusUrl = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
        // Re-initialised on every resume with the app's store page URL, built from its package
        // name.
        plusOneButton.initialize(playServiceGPlusUrl, 0);

        UnityAds.changeActivity(this);
        // These fields hold the current AdView, including any replacement from replaceAdView. They
        // stay null when noAds is set.
        if (bottomCenterBanner != null)
            bottomCenterBanner.resume();
        if (bottomRightBanner != null)
            bottomRightBanner.resume();
        if (largeBanner != null)
            largeBanner.resume();
        Chartboost.onResume(this);
        AdColony.resume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bottomCenterBanner != null)
            bottomCenterBanner.pause();
        if (bottomRightBanner != null)
            bottomRightBanner.pause();
        if (largeBanner != null)
            largeBanner.pause();
        Chartboost.onPause(this);
        AdColony.pause();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onEndSession in onStop, so each visible period is one Flurry session.
        FlurryAgent.init(this, flurryApiKey);
        FlurryAgent.onStartSession(this, flurryApiKey);
        Chartboost.onStart(this);
        // started keeps the Chartboost cache call to the first onStart of this activity instance.
        if (!started) {
            this.started = true;
            cacheChartboostAds();
        }
        Log.e("GW", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        Chartboost.onStop(this);
        Log.e("GW", "onStop");
    }

    @Override
    protected void onDestroy() {
        // Banners are destroyed before super.onDestroy. Views replaced after a failed load were
        // already destroyed inside replaceAdView.
        if (bottomCenterBanner != null)
            bottomCenterBanner.destroy();
        if (bottomRightBanner != null)
            bottomRightBanner.destroy();
        if (largeBanner != null)
            largeBanner.destroy();
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    /**
     * Shows the AdMob interstitial only when AndroidAds.canShowNow() allows it. If the
     * interstitial is not loaded, the GbFullManager ad is tried unless the activity is finishing.
     */
    public void showAdmobFullScreen() {
        Log.e("GW", "showAdmobFullScreen ");
        if (AndroidAds.canShowNow()) {
            Log.e("GW", "canShowNow ");
            if (admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else {
                Log.e("GW", "am not loaded ");
                if (!this.isFinishing()) {
                    showGbFullScreen();
                }
            }
            // Runs after every permitted attempt, whether or not an ad was shown.
            admobInterstitial.loadAd(AndroidLauncher.buildAdRequest());
        } else Log.e("GW", "canNotShowNow");
    }

    public static void logFlurryEvent(String eventName) {
        FlurryAgent.logEvent(eventName);
    }

    public static void logFlurryEventWithParams(String eventName, Map<String, String> params) {
        FlurryAgent.logEvent(eventName, params);
    }

    /**
     * Installs a fresh listener on each call. It then shows the ad cached in gbFullManager.adCache
     * if there is one; otherwise it calls adCache.listener.onAdFailedToLoad when that listener is
     * set.
     */
    public void showGbFullScreen() {
        Log.e("GW", "showGBFull exitGame " + exitGame + " gbFullManager " + gbFullManager);
        if (gbFullManager != null) {
            gbFullManager.listener = new GbFullManager.Listener() {
                @Override
                public void onAdClosed() {
                    Log.e("GW", "clo exit GBFull adClosed " + exitGame);
                    // Outside exit mode, closing one ad calls gbFullManager.show() for the next.
                    if (exitGame)
                        Gdx.app.exit();
                    else gbFullManager.show();
                }

                @Override
                public void onAdLoaded() {
                    Log.e("GW", "GBFull adLoaded");
                }

                @Override
                public void onAdFailedToLoad() {
                    Log.e("GW", "GBFull failToLoaded " + exitGame);
                    if (exitGame) {
                        Log.e("GW", "fin exit exitGame " + exitGame);
                        Gdx.app.exit();
                    }
                }
            };
            GbAdCache adCache = gbFullManager.adCache;
            Context context = gbFullManager.context;
            // Consumes the cache: hasCache is cleared before launch, so a second call made before
            // another ad is cached takes the no-cache branch.
            if (adCache.hasCache) {
                GBANDFullAdActivity.setAd(adCache.ad, new GbAdCache$1(adCache));
                adCache.hasCache = false;
                Intent intent = new Intent(context, GBANDFullAdActivity.class);
                // The context here is whatever gbFullManager holds, and starting an activity from
                // a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                GbAdCache.log("No Cache Available");
                if (adCache.listener != null) {
                    adCache.listener.onAdFailedToLoad();
                }
            }
        }
    }

    public void setPlusOneVisible(boolean visible) {
        if (visible)
            plusOneButton.setVisibility(View.VISIBLE);
        else
            plusOneButton.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        Log.e("GW", "finish");
        super.finish();
        // Ends the whole process right after the activity finishes, taking the game loop and every
        // ad SDK in it down too.
        System.exit(0);
    }
}
