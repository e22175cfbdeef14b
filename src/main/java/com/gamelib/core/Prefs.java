/*
 * Opens the platform preferences store named by AdsConfig.gameName, so that name must be set
 * before construction. It exposes the store directly to RewardManager. close flushes pending
 * writes before asking the bridge to exit.
 */
package com.gamelib.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import net.gk.suudior.racang.muuntuin.clamb.platform.AdsBridge;

/**
 * The game's stored settings, named after the game.
 */
public final class Prefs {
    public enum SocialNetwork {
        FACEBOOK, MESSENGER, TWITTER, GMAIL, GOOGLE_PLUS, WHATS_APP
    }

    public final Preferences preferences;
    private final AdsBridge bridge;

    public Prefs(AdsBridge bridge) {
        this.bridge = bridge;
        preferences = Gdx.app.getPreferences(AdsConfig.gameName);
    }

    /** The banner leads into the promotion only while ads are on. */
    public boolean canPlay() {
        return !AdsConfig.noAds;
    }

    public void close() {
        preferences.flush();
        bridge.exitGame();
    }
}
