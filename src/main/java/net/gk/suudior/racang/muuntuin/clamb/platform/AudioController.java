/*
 * Mutes or unmutes Android's music stream through AudioManager, getting the Context by casting
 * Gdx.app, so it works only under the Android backend. Flag 0 shows no volume UI.
 */
package net.gk.suudior.racang.muuntuin.clamb.platform;

import android.content.Context;
import android.media.AudioManager;

import com.badlogic.gdx.Gdx;

/**
 * Mutes the Android music stream, which libGDX's sounds play on.
 */
public final class AudioController {
    public static void setMuted(boolean muted) {
        AudioManager audio = (AudioManager) ((Context) Gdx.app).getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, muted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
    }
}
