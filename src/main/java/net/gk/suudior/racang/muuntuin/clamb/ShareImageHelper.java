/*
 * Groups the launcher context, a folder name taken from AdsConfig.gameName at construction, and
 * the app checker. It also offers a static method that writes a bitmap as a PNG file under
 * external storage.
 */
package net.gk.suudior.racang.muuntuin.clamb;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.gamelib.core.AdsConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What shareScore needs to build a shared image: the context, the folder on external storage
 * named after the game, and the social app checker.
 */
public final class ShareImageHelper {
    public final Context context;
    public final String folderName;
    public final SocialAppChecker socialChecker;

    public ShareImageHelper(AndroidLauncher launcher, SocialAppChecker checker) {
        this.context = launcher;
        this.folderName = AdsConfig.gameName;
        this.socialChecker = checker;
    }

    /**
     * Saves the bitmap as external storage/folder/name.png, making the folder when it is missing.
     * A failed write is only logged.
     */
    public static void saveBitmap(Bitmap bitmap, String folder, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // An existing folder is left as it is; if the folder cannot be made, opening the stream
        // below fails and the catch logs it.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // Quality 100 is passed, but PNG output is lossless and ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("GW", "saveBitmap failed " + e);
        }
    }
}
