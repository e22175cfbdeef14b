/*
 * Defines the game's entry class: it stores the ads bridge in a static field so game code can
 * reach the platform, names the game in AdsConfig, and supplies GameScreen as its screen. The
 * no-argument constructor uses DefaultBridge, while a platform launcher can pass its own bridge.
 */
package net.gk.suudior.racang.muuntuin.clamb;

import com.gamelib.core.AdsConfig;
import com.gamelib.core.BaseGame;
import com.gamelib.core.BaseScreen;
import com.gamelib.core.Viewport;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.gk.suudior.racang.muuntuin.clamb.platform.AdsBridge;
import net.gk.suudior.racang.muuntuin.clamb.platform.DefaultBridge;
import net.gk.suudior.racang.muuntuin.clamb.screens.GameScreen;

public final class MountainClimbingGame extends BaseGame {
    public static AdsBridge adsBridge;

    public MountainClimbingGame() {
        this(new DefaultBridge());
    }

    public MountainClimbingGame(AdsBridge adsBridge) {
        super(adsBridge);
        // The static field is overwritten by every construction, so it holds the bridge of the
        // most recently created game.
        MountainClimbingGame.adsBridge = adsBridge;
        configure();
    }
    /**
     * Sets the shared game code and name; the constructor calls it, and because it is static it
     * can also be called without an instance.
     */
    public static void configure() {
        AdsConfig.gameCode = "mc";
        AdsConfig.gameName = "MountainClimbing";
    }

    @Override
    public final Viewport createScreen() {
        return new GameScreen();
    }

    @Override
    public final void create() {
        // The shared SpriteBatch is assigned before the base create() runs, so it already exists
        // for anything that setup creates.
        BaseScreen.batch = new SpriteBatch();
        super.create();
    }
}
