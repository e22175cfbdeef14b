/*
 * Starts the game on the desktop through the LWJGL3 backend in a titled 800 by 480 window, using
 * MountainClimbingGame's no-argument constructor.
 */
package net.gk.suudior.racang.muuntuin.clamb.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import net.gk.suudior.racang.muuntuin.clamb.MountainClimbingGame;

/**
 * The desktop start: the game in a window of its virtual size, with no ads.
 */
public final class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("MountainClimbing");
        config.setWindowedMode(800, 480);
        new Lwjgl3Application(new MountainClimbingGame(), config);
    }
}
