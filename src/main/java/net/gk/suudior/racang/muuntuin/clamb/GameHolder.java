/*
 * Static slot for the running Game, read by Android-side callbacks.
 */
package net.gk.suudior.racang.muuntuin.clamb;

import com.app.game.Game;

/**
 * Hands the running game to the Android callbacks that reward the player.
 */
public final class GameHolder {
    public static Game game;
}
