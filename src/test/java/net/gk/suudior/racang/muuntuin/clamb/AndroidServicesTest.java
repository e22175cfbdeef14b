/*
 * Drives AndroidAds inside a Robolectric-built AndroidLauncher. AndroidAds is what opens store and
 * social pages, reports ad events, shares scores, schedules reminders and mutes sound. Each test
 * checks the effects through Android shadows: started intents, log lines under the Flurry tag,
 * toasts, alarms, notifications, audio state and views. setUp builds a fresh activity before every
 * test. started takes intents in the order they were started, so each uri call checks what the
 * preceding call opened.
 */
package net.gk.suudior.racang.muuntuin.clamb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.graphics.*;
import android.media.AudioManager;
import android.net.*;
import android.os.Looper;
import android.view.*;

import com.gamelib.ads.AdInfo;
import com.gamelib.ads.AdType;
import com.gamelib.core.Prefs;
import com.pushad.advertiser.ReferralReceiver;
import com.sollarel.fb.FBNativeFullAdActivity;
import com.sollarel.fb.FullScreenAdLoader;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidServicesTest {
    private AndroidLauncher launcher;
    private AndroidAds ads;

    @Before
    public void setUp() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Taken from the launcher rather than built anew, so its calls act on the same activity
        // whose shadow the tests read.
        ads = launcher.androidAds;
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns and gives null when none is left;
        // offlineNothingOpens relies on that null.
        return shadowOf(launcher).getNextStartedActivity();
    }

    private String uri() {
        return started().getDataString();
    }

    private void install(String packageName) {
        // Only the name is set, enough for isPackageInstalled and the package-specific branches
        // below to see the package as present.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(launcher.getPackageManager()).installPackage(info);
    }

    @Test
    public void storeLinksAndReports() {
        AdInfo game = new AdInfo("com.other.game");
        assertTrue(ads.openGameStore(AdType.Kind.BALLS, game));
        // The referrer is percent-encoded inside the query: utm_source=BALLS& becomes
        // utm_source%3DBALLS%26. The check stops there, so the remaining referrer fields go
        // unchecked.
        assertTrue(uri().startsWith("market://details?id=com.other.game&referrer=utm_source%3DBALLS%26"));
        assertTrue(ads.openRateApp());
        assertEquals("market://details?id=" + launcher.getPackageName(), uri());
        assertTrue(ads.likeOnFacebook());
        assertEquals("http://www.fb.com", uri());
        // Without the Facebook app the web page opens; once it is installed, the same call
        // switches to the app's page scheme.
        assertFalse(ads.isPackageInstalled("com.facebook.katana"));
        install("com.facebook.katana");
        assertTrue(ads.isPackageInstalled("com.facebook.katana"));
        assertTrue(ads.likeOnFacebook());
        assertEquals("fb://page/YOUR_FACEBOOK_PAGE_ID", uri());

        // Each report is logged under the tag Flurry. Joining all those messages into one string
        // lets a single contains check span several entries.
        ads.reportAdServed(AdType.Kind.BANNER, "served");
        ads.reportAdClicked(AdType.Kind.BALLS, game);
        ads.reportAdFailed(AdType.Kind.BANNER, "failed");
        // Stores utm_source=BALLS as the install referrer, which sendReferralStats then reports as
        // REFERRAL {utm_source=BALLS}.
        new ReferralReceiver().onReceive(launcher, new Intent().putExtra("referrer", "utm_source=BALLS"));
        ads.sendReferralStats();
        // The second send must log nothing: equal first and last indexes of REFERRAL prove there
        // is exactly one such event.
        ads.sendReferralStats();
        String log = ShadowLog.getLogsForTag("Flurry").stream().map(item -> item.msg).toList().toString();
        assertTrue(log.contains("AD_NAME=served") && log.contains("AD_PKG=com.other.game") && log.contains("AD_PKG=failed"));
        assertTrue(log.contains("REFERRAL {utm_source=BALLS}"));
        assertEquals(log.indexOf("REFERRAL"), log.lastIndexOf("REFERRAL"));
    }

    @Test
    public void offlineNothingOpens() {
        // A null active network makes the launcher treat the device as offline.
        shadowOf((ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(ads.openGameStore(AdType.Kind.BALLS, new AdInfo("com.other.game")));
        assertFalse(ads.openRateApp());
        assertFalse(ads.likeOnFacebook());
        // Null proves none of the three calls above started an activity.
        assertNull(started());
        // Sharing also refuses while offline and shows the toast checked next.
        assertFalse(ads.shareScore(Prefs.SocialNetwork.GMAIL, "f", "s", "1", "m", "2"));
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
    }

    /**
     * NATIVE graphics make Robolectric really draw into bitmaps, so the shared shot's pixels can
     * be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareDrawsScoreOnScreenshotOrSharesText() {
        // A plain white 256 by 128 shot is saved under the same two names later given to
        // shareScore. Any non-white pixel afterwards was therefore drawn by the share.
        Bitmap shot = Bitmap.createBitmap(256, 128, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);
        ShareImageHelper.saveBitmap(shot, "MountainClimbing", "shot");
        install("com.whatsapp");
        ads.sendReferralStats();
        assertTrue(ads.shareScore(Prefs.SocialNetwork.WHATS_APP, "MountainClimbing", "shot", "120", "Hard", "300"));
        // The started intent carries the real send intent under EXTRA_INTENT, as a chooser does.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        Bitmap shared = BitmapFactory.decodeFile(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // Pixel (250, 125) is 6 and 3 pixels in from the bottom-right corner, and the test expects
        // 0xFF336699 there instead of white.
        assertEquals(0xFF336699, shared.getPixel(250, 125));
        int[] pixels = new int[256 * 128];
        shared.getPixels(pixels, 0, 256, 0, 0, 256, 128);
        assertTrue(Arrays.stream(pixels).anyMatch(c -> c == Color.BLACK));

        // No shot is saved under none, so the share falls back to plain text that holds the first
        // score argument as 120m.
        assertTrue(ads.shareScore(Prefs.SocialNetwork.WHATS_APP, "f", "none", "120", "Hard", "300"));
        send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("120m"));
    }

    @Test
    public void remindersScheduleFireCancel() {
        // Clears anything the launch scheduled, so the alarm peeked next comes from this test.
        ads.cancelNotifications();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE));
        NotificationManager nm = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
        // 500 and 380 give the text checked below: 500 - 380 = 120 more to reach 500.
        ads.scheduleNotification(1, "Climb", 500, 380);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Firing only delivers the alarm's intent; idling the main looper lets what it triggers
        // post the notification before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Only 120 more to reach 500!", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TEXT));

        long now = System.currentTimeMillis();
        ads.scheduleNotificationRange(2, "Climb", 1000, 2000);
        ads.scheduleNotification(1, "Climb", 500, 380);
        // The test expects the next alarm 1000 to 2000 ms from now, inside the range just passed.
        long delay = alarms.peekNextScheduledAlarm().triggerAtTime - now;
        assertTrue(delay >= 1000 && delay <= 2000);
        ads.cancelNotifications();
        // Cancelling must drop both the pending alarms and the notification already shown for id
        // 1.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void muteUnmuteAndPlusOne() {
        AudioManager audio = (AudioManager) launcher.getSystemService(Context.AUDIO_SERVICE);
        ads.setMuted(true);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        ads.unmute();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // The content view's first child is the launcher's layout, and the plus-one button is
        // taken as its last child. Adding views after it would break this lookup.
        ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        View plusOne = layout.getChildAt(layout.getChildCount() - 1);
        ads.setMutedOnUi(true);
        assertEquals(View.VISIBLE, plusOne.getVisibility());
        ads.setMutedOnUi(false);
        assertEquals(View.GONE, plusOne.getVisibility());
    }

    @Test
    public void fbFullAdOpensAndCloseReloadsIt() {
        // The new loader for placement full takes over the launcher's listener, so the launcher
        // still gets its load and close events.
        FullScreenAdLoader ad = new FullScreenAdLoader(launcher, "full");
        ad.listener = launcher.fbFullScreenAd.listener;
        launcher.fbFullScreenAd = ad;
        // Runs the load result NativeAd posts on the main looper, so the ad is loaded before it is
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        launcher.showFbFullAd();
        Activity full = Robolectric.buildActivity(FBNativeFullAdActivity.class, started()).setup().get();
        full.findViewById(android.R.id.closeButton).performClick();
        // The looper is not idled after the click, so adLoaded is read before any load that the
        // close starts can report.
        assertFalse(ad.adLoaded);
    }
}
