/*
 * Holds one ball's motion, hit circle and draw state as plain public fields that the screen reads
 * and writes each frame. After any move, syncSprite must be called to keep the sprite and the
 * overlay centred on the position. Between rounds, spawn and prepare reset the ball, and both end
 * in setSquash(false, false) to restore its round size. The touch methods only test the point
 * against a circle rebuilt from the current position.
 */
package com.app.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * One ball of the promotion round, standing for the game packageName. Its position is its centre;
 * BallScreen moves it and bounces it off the edges of the field (halfWidth x halfHeight, twice
 * that in size) and off other balls.
 */
public final class Ball
{
	public final String packageName;

	public final Sprite sprite;
	/** Shown over the ball once it is popped; null before. */
	public Sprite overlay;

	public final Vector2 position = new Vector2();
	/** In units a second. */
	public final Vector2 velocity = new Vector2();
	public final float speed = 200;
	public final float radius;
	public final Circle bounds = new Circle();

	public float halfWidth;
	public float halfHeight;

	/** Set for ball 0 while it waits alone at the start of a round. */
	public boolean intro;
	public boolean popped;

	/**
	 * The squash after an edge bounce, which BallScreen.render plays: each frame the progress goes
	 * up by squashStep and the sprite's width grows by squashWidth, its height shrinks by
	 * squashHeight, both eased and times squashSign (negative: narrower and taller).
	 */
	public boolean squashing;
	public float squashProgress;
	public final float squashStep = 0.25f;
	public float squashEase;
	public final float squashWidth = 2;
	public final float squashHeight = 2;
	public float squashSign = 1;
	public int squashCount;

	public Ball(String packageName)
	{
		this.packageName = packageName;
		// Copies the shared ball sprite so each ball can move and resize on its own. The radius
		// comes from that copy's width; for example, a 64-wide sprite gives 32.
		sprite = new Sprite(Assets.get().ball);
		radius = sprite.getWidth() / 2;
	}

	/** Centres the sprite and the overlay on the position. */
	public void syncSprite()
	{
		sprite.setCenter(position.x, position.y);
		if (overlay != null) {overlay.setCenter(position.x, position.y);}
	}

	/**
	 * Starts the squash, or stops it (on false); either way the sprite gets back its round size.
	 * A bounce off a side (horizontal) makes the ball narrower first, off the top or bottom wider.
	 */
	public void setSquash(boolean on, boolean horizontal)
	{
		squashing = on;
		squashProgress = 0;
		squashCount = 0;
		squashSign = horizontal ? -1 : 1;
		sprite.setSize(radius * 2, radius * 2);
		syncSprite();
	}

	public void updateBounds()
	{
		bounds.set(position, radius);
	}

	/** Turns the velocity, keeping its speed, to point away from (x, y). */
	public void bounceFrom(float x, float y)
	{
		final float length = velocity.len();
		// When the ball sits exactly on (x, y) there is no direction to turn to, so the velocity
		// is left as it is. Otherwise, for example, position (10, 0), point (0, 0) and speed 200
		// give velocity (200, 0).
		if (position.x != x || position.y != y) {velocity.set(position.x - x, position.y - y).setLength(length);}
	}

	/** Puts the ball at (x, y) whole and moving at its speed in a random direction. */
	public void spawn(float x, float y)
	{
		position.set(x, y);
		// Sets a length of speed along x first, then turns it to a random angle in [0, 360)
		// degrees; the turn keeps the length.
		velocity.set(speed, 0).setAngleDeg(MathUtils.random(360f));
		intro = false;
		popped = false;
		overlay = null;
		setSquash(false, false);
	}

	/** Readies the intro ball, whose position and velocity the round has set: whole and round. */
	public void prepare()
	{
		popped = false;
		overlay = null;
		setSquash(false, false);
	}

	public boolean touchDown(float x, float y)
	{
		return contains(x, y);
	}

	public boolean touchDragged(float x, float y)
	{
		return contains(x, y);
	}

	public boolean touchUp(float x, float y)
	{
		return contains(x, y);
	}

	private boolean contains(float x, float y)
	{
		// The circle is refreshed before each test because the ball may have moved since the last
		// one.
		updateBounds();
		return bounds.contains(x, y);
	}
}
