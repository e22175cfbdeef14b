/*
 * Keeps the balls built from LevelData indices and the state of one promotion round: whether taps
 * count, the seconds since the intro, and where the skip button goes. load replaces the balls, and
 * getStartX and getStartY give their starting spots. hit moves a ball from intro to moving, then
 * to popped, then to store-opened. isDone reports when every ball is popped.
 */
package com.app.game;

import com.app.game.screens.BallScreen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.gamelib.ads.AdInfo;
import com.gamelib.ads.AdType;
import com.game.ui.Button2;

import java.util.ArrayList;

/**
 * The balls of a BallScreen, one for each promoted game that is not installed, and the round's
 * state: whether it runs, the skip timer and the skip button's corner.
 */
public final class BallField
{
	/** Seconds after the intro before the skip button may show. */
	public static float skipDelay = 3;

	public final ArrayList<Ball> balls = new ArrayList<Ball>();
	public int ballCount;

	/** False until the round starts; no ball is hit before. */
	public boolean running;

	public float elapsed;
	public boolean buttonVisible;
	public final Button2 skipButton;

	public float halfWidth;
	public float halfHeight;

	/** The skip button's corner: picked at random or, if not, diagonal from the last corner. */
	public boolean randomizeCorner = true;
	public boolean buttonOnRight;
	public boolean buttonOnTop;
	/** The corner of the round before, kept by refresh(). */
	public boolean lastOnRight;
	public boolean lastOnTop;

	private final BallScreen screen;
	private final Game game;

	public BallField(BallScreen screen, Game game)
	{
		this.screen = screen;
		this.game = game;
		// Uses the plain button sprite, index 1 of Assets.buttonSprites. Button2 copies it, so
		// moving the skip button leaves the shared sprite where it was.
		skipButton = new Button2(Assets.get().buttonSprites[1], "SKIP");
	}

	/** Makes one ball for each id, an index into screen.data.entries. */
	public void load(ArrayList<Integer> ids)
	{
		balls.clear();
		for (Integer id : ids) {balls.add(new Ball(screen.data.getPackage(id)));}
		ballCount = balls.size();
	}

	/** Ball i starts in column i of ballCount across the field, above and below the middle in turn. */
	public float getStartX(int i)
	{
		// Spreads the balls evenly across the field: with halfWidth 400 and three balls, i = 0, 1
		// and 2 give x = 200, 400 and 600.
		return halfWidth * 2 * (i + 1) / (ballCount + 1);
	}

	public float getStartY(int i)
	{
		// Even i sit at three quarters of the height and odd i at one quarter, for example 360 and
		// 120 when halfHeight is 240.
		return halfHeight * (i % 2 == 0 ? 1.5f : 0.5f);
	}

	/**
	 * A tap on ball b while the round runs: the intro ball lets every ball move; a moving ball pops
	 * and its ad counts as served; a popped ball opens its game's store page.
	 */
	public void hit(Ball b)
	{
		if (!running) {return;}
		if (b.intro)
		{
			b.intro = false;
		} else if (!b.popped)
		{
			b.popped = true;
			b.overlay = new Sprite(Assets.get().popped);
			b.syncSprite();
			game.apps.reportAdServed(AdType.Kind.BALLS, b.packageName);
		} else
		{
			final AdInfo ad = new AdInfo(b.packageName);
			game.apps.openGameStore(AdType.Kind.BALLS, ad);
			game.apps.reportAdClicked(AdType.Kind.BALLS, ad);
		}
	}

	public boolean isDone()
	{
		// Loops up to ballCount, the count at the last load, so with no balls the round counts as
		// done at once.
		for (int c = 0; c < ballCount; c++)
		{
			if (!balls.get(c).popped) {return false;}
		}
		return true;
	}

	/** Restarts the skip timer, hides the button and keeps its corner as the last one. */
	public void refresh()
	{
		elapsed = 0;
		buttonVisible = false;
		lastOnRight = buttonOnRight;
		lastOnTop = buttonOnTop;
	}
}
