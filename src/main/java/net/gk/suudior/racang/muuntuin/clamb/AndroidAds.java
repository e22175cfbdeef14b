/*
 * Implements the game's AdsBridge on Android. It turns game requests for interstitials, banners,
 * rewarded video, store links, sharing, referral stats and notifications into calls on the
 * launcher activity, the ad SDKs, the analytics logger and BoosterManager. Most actions first call
 * isNetworkConnected, which refreshes the connected field and GameState, and then return early
 * when offline; exitGame instead quits straight away. Work that touches views or shows an ad is
 * posted with runOnUiThread, so calls from the game thread reach the UI only through the
 * activity's main thread. shareScore reads the cached connected flag rather than checking again,
 * so its result depends on the last network check made by another method.
 */
package net.gk.suudior.racang.muuntuin.clamb;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.gamelib.ads.AdInfo;
import com.gamelib.ads.AdType;
import com.gamelib.core.AdsConfig;
import com.gamelib.core.Prefs;
import com.gamelib.core.Viewport;
import com.badlogic.gdx.Gdx;
import com.chartboost.sdk.Chartboost;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.pushad.advertiser.ReferralPrefs;
import com.pushad.advertiser.ReferralReceiver;
import com.pushad.advertiser.config.AdvertiserConfig;
import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.gk.suudior.racang.muuntuin.clamb.booster.BoosterManager;
import net.gk.suudior.racang.muuntuin.clamb.platform.AdsBridge;
import net.gk.suudior.racang.muuntuin.clamb.platform.AudioController;

public final class AndroidAds
  implements AdsBridge
{
  public AndroidLauncher launcher;
  /**
   * Result of the most recent isNetworkConnected call; shareScore reads it without refreshing it.
   */
  private boolean connected;
  private SocialAppChecker socialChecker;
  /**
   * Receives the notification scheduling and cancelling calls made through this bridge.
   */
  private BoosterManager boosterManager;
  /**
   * Created lazily on the first shareScore call that gets past the connectivity check, then
   * reused.
   */
  private ShareImageHelper shareImageHelper;
  
  public AndroidAds(AndroidLauncher launcher){
    this.launcher = launcher;
    socialChecker = new SocialAppChecker(launcher);
    boosterManager = new BoosterManager(launcher);
  }
  /**
   * Logs the stored referral parameters at most once per stored batch. The STORED flag is cleared
   * and committed before the keys are read, so a second call finds it false and logs nothing. Only
   * keys from REFERRAL_KEYS with a non-null value go into the map. An empty map can still be
   * logged when STORED was set but no key had a value.
   */
  @Override
  public final void sendReferralStats()
  {
    GameState.setConnected(isNetworkConnected());
    Log.e("GW","referralStats");
    ReferralPrefs referralPrefs = new ReferralPrefs(this.launcher);
    Map<String,String> params = null;
    if(referralPrefs.prefs.getBoolean("STORED", false)) {
      referralPrefs.editor.putBoolean("STORED", false);
      referralPrefs.editor.commit();
      params = new HashMap<String, String>();
      for (String s : ReferralReceiver.REFERRAL_KEYS) {
        String refer = referralPrefs.prefs.getString(s, null);
        if (refer != null) {
          params.put(s, refer);
        }
      }
    }
    if(params!=null){
      Log.e("GW","Hurrah");
      AndroidLauncher.logFlurryEventWithParams("REFERRAL", params);
    }
  }
  /**
   * Connected only when an active network exists and reports both available and connected; a null
   * active network counts as offline. The result is stored in the field and pushed to GameState as
   * a side effect.
   */
  private boolean isNetworkConnected() {
    ConnectivityManager cm =(ConnectivityManager)launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
    if(cm.getActiveNetworkInfo()!=null&&cm.getActiveNetworkInfo().isAvailable()&&cm.getActiveNetworkInfo().isConnected()){
      connected = true;
    }else {
      connected = false;
    }
    GameState.setConnected(connected);
    return connected;
  }
  @Override
  public final void showFullscreenAd() {
    if(!isNetworkConnected()){
      return;
    }
    AndroidLauncher.logFlurryEvent("showGBFull");
    this.launcher.runOnUiThread(new Runnable()
    {
      @Override
      public final void run()
      {
        AndroidAds.this.launcher.showGbFullScreen();
      }
    });
  }
  
  /**
   * Without ads, or when offline, the app quits immediately. Otherwise the exit is deferred: the
   * interstitial is shown on the UI thread and the exitGame flag is left for the launcher to act
   * on when it closes.
   */
  @Override
  public final void exitGame()
  {
    if (AdsConfig.noAds)
    {
      Gdx.app.exit();
    } else if (isNetworkConnected()) {
      this.launcher.runOnUiThread(new Runnable()
      {
        @Override
        public final void run()
        {
          // The game exits once the interstitial is closed
          AndroidLauncher.exitGame = true;
          Log.e("GW", "showCBInterstitial exitGame");
          AndroidAds.this.launcher.showChartboostInterstitial();
        }
      });
    }
    else {
      Gdx.app.exit();
    }
  }
  
  @Override
  public final void unmute()
  {
    setMuted(false);
  }
  
  @Override
  public final void setMuted(boolean muted)
  {
    AudioController.setMuted(muted);
  }
  
  /**
   * Returns false without logging or launching anything when offline.
   */
  @Override
  public final boolean openGameStore(AdType.Kind kind, AdInfo ad)
  {
    if (!isNetworkConnected()) {
      return false;
    }
    Map<String,String> params = new HashMap<String, String>();
    params.put("SOURCE", kind.name());
    AndroidLauncher.logFlurryEventWithParams("openGame", params);
    Log.e("GW","openGame "+ad.packageName);
    // The referrer value is percent-encoded (%3D for '=', %26 for '&') so all the utm pairs stay
    // inside the single referrer parameter of the market URI. The source is the ad kind's enum
    // name and the term is this app's own package name.
    Uri market = Uri.parse("market://details?id=" + ad.packageName + "&referrer=utm_source%3D" + kind.name() + "%26utm_medium%3Dgameredirect%26utm_term%3D" + this.launcher.getPackageName() + "%26utm_content%3Dgbadvert%26utm_campaign%3D" + AdvertiserConfig.campaign);
    
    Intent marketIntent = new Intent(Intent.ACTION_VIEW, market);
    // NEW_TASK and CLEAR_TOP open the store in its own task instead of stacking it on the game
    // activity.
    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    this.launcher.startActivity(marketIntent);
    return true;
  }
  
  @Override
  public final void reportAdServed(AdType.Kind kind, String adName)
  {
    Map<String,String> params = new HashMap<String, String>();
    params.put("AD_NAME", adName);
    params.put("TYPE", kind.name());
    AndroidLauncher.logFlurryEventWithParams("AdServed", params);
    Log.e("GW",kind+"AdServed "+adName);
  }
  
  @Override
  public final void reportAdClicked(AdType.Kind kind, AdInfo ad)
  {
    Map<String,String> params = new HashMap<String, String>();
    params.put("AD_PKG", ad.packageName);
    params.put("TYPE", kind.name());
    AndroidLauncher.logFlurryEventWithParams("AdClicked", params);
    Log.e("GW",kind+"AdClicked "+ad.packageName);
  }
  
  @Override
  public final void reportAdFailed(AdType.Kind kind, String adName)
  {
    Map<String,String> params = new HashMap<String, String>();
    params.put("AD_PKG", adName);
    params.put("TYPE", kind.name());
    AndroidLauncher.logFlurryEventWithParams("AdFailedToLoad", params);
    Log.e("GW",kind+"AdFailedToLoad "+adName);
  }
  
  /**
   * The package counts as installed exactly when getPackageInfo succeeds; NameNotFoundException
   * maps to false.
   */
  @Override
  public final boolean isPackageInstalled(String packageName)
  {
    PackageManager pm = this.launcher.getPackageManager();
    boolean installed;
    try
    {
      pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      installed = true;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      installed = false;
    }
    return installed;
  }
  
  /**
   * Any exception thrown by the availability check is logged and reported as false, so callers
   * never have to handle an error from it.
   */
  public static boolean canShowNow()
  {
    boolean canShowNow = false;
    try {
      canShowNow = Viewport.Availability.canShow();
    }catch (Exception e) {
      e.printStackTrace();
      Log.e("GW","canShowNowCheck failed");
    }
    return canShowNow;
  }
  
  @Override
  public final void logMessage(String s) {
    Log.e("GW", s);
  }
  
  /**
   * Opens this app's own store page. Like openGameStore, it returns false only when offline.
   */
  @Override
  public final boolean openRateApp()
  {
    if(!isNetworkConnected()){
      return false;
    }
    AndroidLauncher.logFlurryEvent("OpenRateApp");
    Uri market = Uri.parse("market://details?id=" + this.launcher.getPackageName());
    Intent marketIntent = new Intent(Intent.ACTION_VIEW, market);
    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    this.launcher.startActivity(marketIntent);
    return true;
  }
  
  /**
   * Uses the installed social app when the checker finds it, and otherwise opens the web address
   * in a browser. It returns true in both cases once the first connectivity check has passed.
   */
  @Override
  public final boolean likeOnFacebook()
  {
    if(!isNetworkConnected()){
      return false;
    }
    AndroidLauncher.logFlurryEvent("LikeOnFB");
    if (this.socialChecker.isAppInstalled(Prefs.SocialNetwork.FACEBOOK)) {
      this.socialChecker.openFacebookPage("YOUR_FACEBOOK_PAGE_ID");
    }
    else if(isNetworkConnected()) {
      Uri uriUrl = Uri.parse("http://www.fb.com");
      Intent fbIntent = new Intent(Intent.ACTION_VIEW, uriUrl);
      fbIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      fbIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.launcher.startActivity(fbIntent);
    }
    return true;
  }
  
  @Override
  public final void hideBanner()
  {
    manageBannerVisibility(false, "");
  }
  
  /**
   * With ads off or the network down, nothing happens. Showing first hides every banner and then
   * shows exactly one. An empty place uses the centre slot, "1" the large slot, and any other
   * string the right slot. In each slot the fb-prefixed banner is used when it has loaded, and the
   * plain banner view otherwise.
   */
  @Override
  public final void manageBannerVisibility(final boolean visible, final String place)
  {
    if (AdsConfig.noAds) return;
    if(!isNetworkConnected()){
      return;
    }
    this.launcher.runOnUiThread(new Runnable()
    {
      @Override
      public final void run()
      {
        if (visible) {
          AndroidLauncher activity = AndroidAds.this.launcher;
          activity.hideAllBanners();
          Log.e("GW", "manageVisibility place " + place + " ");
          // Uses the native banner when it is loaded and reloads it every few shows
          if (place.equals("")) {
            if (!activity.fbCenterBanner.adLoaded) {
              Log.e("GW", "manageVisibility adViewCB");
              activity.bottomCenterBanner.setVisibility(View.VISIBLE);
            } else {
              activity.fbCenterBanner.setContainerVisibility(View.VISIBLE);
              activity.fbCenterShows++;
              // The counter counts shows of a loaded banner and triggers a reload on the fifth.
              // The large slot below reloads on its third show and the right slot on its fifth.
              if (activity.fbCenterShows >= 5) {
                activity.fbCenterShows = 0;
                activity.fbCenterBanner.loadAd();
              }
            }
          } else if (place.equals("1")) {
            if (!activity.fbLargeBanner.adLoaded) {
              Log.e("GW", "banner adViewBigCB");
              activity.largeBanner.setVisibility(View.VISIBLE);
            } else {
              activity.fbLargeBanner.setContainerVisibility(View.VISIBLE);
              activity.fbLargeShows++;
              if (activity.fbLargeShows >= 3) {
                activity.fbLargeShows = 0;
                activity.fbLargeBanner.loadAd();
              }
            }
          } else if (!activity.fbRightBanner.adLoaded) {
            Log.e("GW", "banner adViewRB");
            activity.bottomRightBanner.setVisibility(View.VISIBLE);
          } else {
            activity.fbRightBanner.setContainerVisibility(View.VISIBLE);
            activity.fbRightShows++;
            if (activity.fbRightShows >= 5) {
              activity.fbRightShows = 0;
              activity.fbRightBanner.loadAd();
            }
          }
        }else {
          AndroidAds.this.launcher.hideAllBanners();
        }
      }
    });
  }
  
  /**
   * The counter selects the network by counter % 3. For example, 7 gives 1, which is AdMob, and 9
   * gives 0, which is Chartboost. A negative counter is set to 0 and the loop runs once more, so
   * it always ends up on Chartboost. Each case does nothing when offline.
   */
  @Override
  public final void showInterstitial(int counter)
  {
    if (AdsConfig.noAds) return;
    while (true) {
      Log.e("GW", "showFull " + counter);
      if (counter < 0) {
        counter = 0;
      }
      else {
        Log.e("GW", "showFull " + counter);
        // Cycles through Chartboost, AdMob and Facebook interstitials
        switch (counter % 3)
        {
          case 0:
            if(!isNetworkConnected()){
              break;
            }
            AndroidLauncher.logFlurryEvent("ShowCB");
            this.launcher.runOnUiThread(new Runnable()
            {
              @Override
              public final void run()
              {
                AndroidAds.this.launcher.showChartboostInterstitial();
              }
            });
            break;
          case 1:
            if(!isNetworkConnected()){
              break;
            }
            AndroidLauncher.logFlurryEvent("ShowADMOB");
            this.launcher.runOnUiThread(new Runnable()
            {
              @Override
              public final void run()
              {
                AndroidAds.this.launcher.showAdmobFullScreen();
              }
            });
            break;
          case 2:
            if(!isNetworkConnected()){
              break;
            }
            AndroidLauncher.logFlurryEvent("showFBFull");
            this.launcher.runOnUiThread(new Runnable()
            {
              @Override
              public final void run()
              {
                AndroidAds.this.launcher.showFbFullAd();
              }
            });
            break;
        }
        // Leaves the loop after one pass over a non-negative counter. The breaks inside the switch
        // only leave the switch.
        break;
      }
    }
  }
  
  /**
   * Runs without a connectivity or noAds check. If no provider has a video ready, nothing is shown
   * and the caller gets no signal.
   */
  @Override
  public final void showRewardedVideo()
  {
    this.launcher.runOnUiThread(new Runnable()
    {
      @Override
      public final void run()
      {
        // Falls back from Chartboost to AdColony, then to Unity Ads
        boolean shown = false;
        if (Chartboost.hasRewardedVideo("Default"))
        {
          Chartboost.showRewardedVideo("Default");
          shown = true;
        }
        else
        {
          // When no video is ready, a cache request is made so one may be ready on a later call;
          // the code still falls through to the other providers this time.
          Chartboost.cacheRewardedVideo("Default");
        }
        if (!shown)
        {
          Log.e("GW","CB video not available");
          if (AdColony.statusForZone("").equals("active")) {
            new AdColonyV4VCAd("").show();
            shown = true;
          }
          if (!shown)
          {
            Log.e("GW","AdColony video not available");
            if (UnityAds.canShow())
            {
              // The zone is set before show so the rewarded placement is the one displayed.
              UnityAds.setZone("rewardedVideo");
              UnityAds.show();
            }
          }
        }
      }
    });
  }
  
  /**
   * Returns false only when the cached connected flag is false, after a toast on the UI thread. In
   * every other case it returns true, even when the screenshot is missing or the share app is not
   * installed.
   */
  @Override
  public final boolean shareScore(Prefs.SocialNetwork type, String folderName, String filename, String distance, String mode, String bestTime)
  {
    if (!connected) {
      this.launcher.runOnUiThread(new Runnable()
      {
        @Override
        public final void run()
        {
          Toast.makeText(AndroidAds.this.launcher, "No Internet Access", Toast.LENGTH_SHORT).show();
        }
      });
    }
    if (!connected) {
      return false;
    }
    if (this.shareImageHelper == null) {
      this.shareImageHelper = new ShareImageHelper(this.launcher, this.socialChecker);
    }
    Map<String, String> params = new HashMap<String, String>();
    params.put("Social", type.name());
    params.put("Distance", distance);
    params.put("Best", bestTime);
    params.put("Mode", mode);
    AndroidLauncher.logFlurryEventWithParams("Share", params);
    
    // Draws the overlay and the score texts onto the saved screenshot
    ShareImageHelper helper = this.shareImageHelper;
    // The screenshot is expected at external storage/folderName/filename.png. If decoding fails,
    // bitmap is null and the share falls back to text only.
    String screenshotPath = Environment.getExternalStorageDirectory() + "/" + folderName + "/" + filename + ".png";
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    // A mutable ARGB bitmap is required so the Canvas below can draw directly onto the decoded
    // screenshot.
    options.inMutable = true;
    Bitmap bitmap = BitmapFactory.decodeFile(screenshotPath, options);
    File file = null;
    if (bitmap != null) {
      Context context = helper.context;
      Canvas canvas = new Canvas(bitmap);
      Paint paint = new Paint();
      canvas.save();
      Bitmap overlay = BitmapFactory.decodeResource(context.getResources(), R.drawable.overlay);
      // Scales the overlay to the screenshot's height, drawn from the top-left corner. For
      // example, a 1024-pixel-high screenshot with a 512-pixel overlay gives a scale of 2.
      float scale = bitmap.getHeight() / (overlay.getHeight() * 1.0F);
      canvas.scale(scale, scale);
      canvas.drawBitmap(overlay, 0.0F, 0.0F, paint);
      System.gc();
      canvas.restore();
      float density = context.getResources().getDisplayMetrics().density;
      paint.setColor(Color.WHITE);
      // Text size follows the image width: 30 at a width of 512, 60 at 1024. The distance text
      // below is 1.6 times larger, which is 48 at a width of 512.
      paint.setTextSize((int) (bitmap.getWidth() * 30 / 512.0F));
      paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "arial.ttf"));
      paint.setStrokeCap(Paint.Cap.ROUND);
      String distanceText = distance + "m";
      Paint distancePaint = new Paint(paint);
      distancePaint.setTextSize(paint.getTextSize() * 1.6F);
      Rect distanceBounds = new Rect();
      distancePaint.getTextBounds(distanceText + "m", 0, distanceText.length(), distanceBounds);
      // Centres the text in the right half of the image. With width 512 and text width 100, x =
      // 256 + (256 − 100) × 0.5 = 334. The mode and best lines use the same formula.
      int distanceX = (int) (bitmap.getWidth() * 0.5F + (bitmap.getWidth() * 0.5F - distanceBounds.width()) * 0.5F);
      // Each line's baseline is placed from the measured height of the line above it, so the three
      // lines stack downward from near the top.
      int distanceY = (int) (1.5F * distanceBounds.height());
      String modeText = "in " + mode;
      Rect modeBounds = new Rect();
      paint.getTextBounds(modeText, 0, modeText.length(), modeBounds);
      int modeX = (int) (bitmap.getWidth() * 0.5F + (bitmap.getWidth() * 0.5F - modeBounds.width()) * 0.5F);
      int modeY = (int) (distanceBounds.height() * 0.9F + distanceY);
      String bestText = "(BEST :" + bestTime + "m)";
      Rect bestBounds = new Rect();
      paint.getTextBounds(bestText, 0, bestText.length(), bestBounds);
      float halfWidth = bitmap.getWidth() * 0.5F;
      int bestX = (int) ((bitmap.getWidth() * 0.5F - bestBounds.width()) * 0.5F + halfWidth);
      int bestY = (int) (modeBounds.height() * 1.5F + modeY);
      canvas.save();
      // The text block is rotated 15 degrees anticlockwise around the point at three quarters of
      // the width and a quarter of the height. restore() then undoes the rotation.
      canvas.rotate(-15.0F, bitmap.getWidth() * 0.75F, bitmap.getHeight() * 0.25F);
      canvas.drawText(distanceText, distanceX, distanceY, distancePaint);
      Paint distanceOutline = new Paint(distancePaint);
      distanceOutline.setStyle(Paint.Style.STROKE);
      distanceOutline.setStrokeWidth(4.0F);
      distanceOutline.setColor(Color.BLACK);
      // The black stroke is drawn after the white fill with the same position and paint size,
      // giving the text an outline.
      canvas.drawText(distanceText, distanceX, distanceY, distanceOutline);
      canvas.drawText(modeText, modeX, modeY, paint);
      canvas.drawText(bestText, bestX, bestY, paint);
      Paint textOutline = new Paint(paint);
      textOutline.setStyle(Paint.Style.STROKE);
      // The outline for the smaller lines is one display density unit wide, while the distance
      // outline uses a fixed 4 pixels.
      textOutline.setStrokeWidth(density);
      textOutline.setColor(Color.BLACK);
      canvas.drawText(modeText, modeX, modeY, textOutline);
      canvas.drawText(bestText, bestX, bestY, textOutline);
      canvas.restore();
      // Appending the current time gives each share its own file, so earlier shared images are not
      // overwritten.
      String imageName = filename + System.currentTimeMillis();
      // The bitmap is saved under the helper's folder, not folderName, and the File is rebuilt
      // from that same folder and name to point at the saved image.
      ShareImageHelper.saveBitmap(bitmap, helper.folderName, imageName);
      String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + helper.folderName + "/";
      file = new File(imageDir, imageName + ".png");
    }
    SocialAppChecker checker = helper.socialChecker;
    String subject = helper.folderName;
    String message = "Hey! I just reached " + distance + "m ( best " + bestTime + "m) in " + mode + " https://play.google.com/store/apps/details?id=" + helper.context.getPackageName();
    boolean isPackageAvailable = checker.isAppInstalled(type);
    try
    {
      if (isPackageAvailable) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Targets the share intent at the chosen network's app. Types not listed leave the package
        // unset, so the chooser offers every app that handles the intent.
        switch (type) {
        case FACEBOOK: 
          shareIntent.setPackage("com.facebook.katana");
          break;
        case MESSENGER: 
          shareIntent.setPackage("com.facebook.orca");
          break;
        case TWITTER: 
          shareIntent.setPackage("com.twitter.android");
          break;
        case GMAIL: 
          shareIntent.setPackage("com.google.android.gm");
          break;
        case GOOGLE_PLUS: 
          shareIntent.setPackage("com.google.android.apps.plus");
          break;
        case WHATS_APP: 
          shareIntent.setPackage("com.whatsapp");
          break;
        default:
          break;
        }
        // With a saved image the intent carries it as an image stream; without one it is sent as
        // plain text. The subject and message are attached in both cases.
        if (file != null) {
          shareIntent.setType("image/*");
          shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        } else {
          shareIntent.setType("text/plain");
        }
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        // Nothing is launched when the target app is not installed. Exceptions from building or
        // starting the chooser are printed and then ignored.
        checker.context.startActivity(Intent.createChooser(shareIntent, file != null ? "Share image" : "Share Text"));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }
  
  @Override
  public final void scheduleNotification(int notificationId, String notificationType, int scoreRequired, long userScore)
  {
    this.boosterManager.scheduleNotification(notificationId, notificationType, scoreRequired, userScore);
  }
  
  @Override
  public final void scheduleNotificationRange(int notificationId, String notificationType, long minDelay, long maxDelay)
  {
    this.boosterManager.scheduleNotificationRange(notificationId, notificationType, minDelay, maxDelay);
  }
  
  /**
   * Cancels both scheduled boosters through the manager first, then clears every notification
   * already shown by this app.
   */
  @Override
  public final void cancelNotifications()
  {
    BoosterManager manager = this.boosterManager;
    manager.cancel(manager.schedule.firstNotification);
    manager.cancel(manager.schedule.secondNotification);
    ((NotificationManager) manager.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
  }
  
  /**
   * Passes the muted flag straight to setPlusOneVisible on the UI thread.
   */
  @Override
  public final void setMutedOnUi(final boolean muted)
  {
    this.launcher.runOnUiThread(new Runnable()
    {
      @Override
      public final void run()
      {
        AndroidAds.this.launcher.setPlusOneVisible(muted);
      }
    });
  }
}
