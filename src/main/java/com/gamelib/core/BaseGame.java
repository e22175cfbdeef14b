/*
 * On create, installs the shared AdsManager before building the first screen, so anything made in
 * createScreen can already use BaseScreen.manager.
 */
package com.gamelib.core;

import com.badlogic.gdx.Game;

import net.gk.suudior.racang.muuntuin.clamb.platform.AdsBridge;

public abstract class BaseGame extends Game {
    protected final AdsBridge bridge;

    public BaseGame(AdsBridge bridge) {
        this.bridge = bridge;
    }

    public abstract Viewport createScreen();

    @Override
    public void create() {
        BaseScreen.manager = new AdsManager(bridge);
        setScreen(createScreen());
    }
}
