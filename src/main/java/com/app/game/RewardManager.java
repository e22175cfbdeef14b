/*
 * Keeps a running count under one preferences key, read with a default of 0.
 */
package com.app.game;

import com.gamelib.core.Prefs;

/**
 * Counts the rewards the player has earned (the ad callbacks give them), kept in the game's Prefs.
 */
public final class RewardManager
{
	private static final String KEY = "rewards";

	private final Prefs prefs;

	RewardManager(Prefs prefs)
	{
		this.prefs = prefs;
	}

	public void giveReward()
	{
		prefs.preferences.putInteger(KEY, getRewards() + 1);
		// Flushes at once so that each reward is written to storage as soon as it is given.
		prefs.preferences.flush();
	}

	public int getRewards()
	{
		return prefs.preferences.getInteger(KEY, 0);
	}
}
