/*
 * Builds the promotion screens into one Viewport. It creates Prefs and Game from the shared
 * bridge, publishes the Game through GameHolder, and then adds the ball screen, the title banner
 * and the exit banner in that order. The title's play listener starts the ball round. BACK or
 * ESCAPE raises the exit banner, which is set to exit the game when it hides.
 */
package net.gk.suudior.racang.muuntuin.clamb.screens;

import com.app.game.Game;
import com.app.game.LevelData;
import com.app.game.screens.BallScreen;
import com.app.game.screens.GameListHandler;
import com.app.game.screens.Banner;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.gamelib.core.Prefs;
import com.gamelib.core.Viewport;

import net.gk.suudior.racang.muuntuin.clamb.GameHolder;
import net.gk.suudior.racang.muuntuin.clamb.MountainClimbingGame;

/**
 * Joins the promotion screens: the title banner, which starts the ball round, and the exit
 * banner, which BACK shows.
 */
public final class GameScreen extends Viewport {
    public final Prefs prefs;
    public final Game game;
    public final BallScreen balls;
    public final Banner title;
    public final Banner exit;

    public GameScreen() {
        prefs = new Prefs(MountainClimbingGame.adsBridge);
        game = new Game(MountainClimbingGame.adsBridge, prefs);
        GameHolder.game = game;

        balls = new BallScreen(game);
        balls.autoPlay = true;
        balls.data = new LevelData();
        // Reads the game list from the internal games.txt asset into the ball screen;
        // PromotionTest shows this fills missingIds with the listed games that are not installed.
        new GameListHandler(balls).handle(Gdx.files.internal("games.txt").readString());
        add(balls);

        title = new Banner(prefs, new Banner.PlayListener() {
            @Override
            public void onPlay() {
                balls.setActiveAndStart(true);
            }
        });
        add(title);

        exit = new Banner(prefs, null);
        exit.exitOnHide = true;
        add(exit);

        // Without catching BACK, Android would close the activity before keyDown could show the
        // exit banner.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        title.setActive(true);
        MountainClimbingGame.adsBridge.sendReferralStats();
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) return false;
        exit.setActive(true);
        return true;
    }
}
