/*
 * Bundles what the promotion code needs from the running game and builds its RewardManager over
 * the same Prefs, so rewards are stored with the other settings.
 */
package com.app.game;

import com.badlogic.gdx.graphics.Texture;
import com.gamelib.core.AdsConfig;
import com.gamelib.core.Prefs;

import net.gk.suudior.racang.muuntuin.clamb.platform.AdsBridge;

/**
 * What the promotion screens need of the running game: its id, the platform bridge (apps), its
 * Prefs and the rewards kept there.
 */
public final class Game
{
	public final String ownId;
	public final AdsBridge apps;
	public final Prefs prefs;
	public final RewardManager rewardManager;

	public Game(AdsBridge apps, Prefs prefs)
	{
		// AdsConfig.gameCode is read once here, so it must be set before the Game is constructed.
		ownId = AdsConfig.gameCode;
		this.apps = apps;
		this.prefs = prefs;
		rewardManager = new RewardManager(prefs);
	}

	public void log(String s)
	{
		apps.logMessage(s);
	}

	public Texture backgroundTexture()
	{
		return Assets.get().background;
	}
}
