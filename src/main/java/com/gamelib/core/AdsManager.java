/*
 * Thin wrapper over the bridge that BaseGame installs as BaseScreen.manager, so that any screen
 * can show or hide the banner.
 */
package com.gamelib.core;

import net.gk.suudior.racang.muuntuin.clamb.platform.AdsBridge;

/**
 * Shows the banner ad while a screen that allows it is up.
 */
public final class AdsManager {
    private final AdsBridge bridge;

    public AdsManager(AdsBridge bridge) {
        this.bridge = bridge;
    }

    public void enable() {
        bridge.manageBannerVisibility(true, "");
    }

    public void disable() {
        bridge.hideBanner();
    }
}
