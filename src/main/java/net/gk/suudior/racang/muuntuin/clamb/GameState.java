/*
 * Holds, in a static flag, the latest connection status passed to setConnected.
 */
package net.gk.suudior.racang.muuntuin.clamb;

/**
 * Whether the device was online at the last check.
 */
public final class GameState {
    private static boolean connected;

    public static void setConnected(boolean status) {
        connected = status;
    }
}
