/*
 * Builds one shared holder of the promotion art and the click sound the first time get() is
 * called, and returns that same object on every later call. The constructor reads each file by
 * name through Gdx.files.internal and wraps each image in its own Texture and Sprite. Loading
 * order matters only for the backdrop, which takes the Viewport's size.
 */
package com.app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.gamelib.core.Viewport;

/**
 * The art and sound of the promotion screens, loaded from the assets at the first get(), which
 * must come after the Viewport is made (the backdrop is sized to it). Sprites are shared: a screen
 * that places one moves it for every screen that uses it.
 */
public final class Assets
{
	private static Assets instance;

	public final Sprite logo;
	public final Sprite glow;
	public final Sprite shadow;
	/** Banner backdrops, each covering the whole view. */
	public final Sprite[] backdrops;
	/** The banner's corner button (CLOSE on it) and a plain button for a label. */
	public final Sprite[] buttonSprites;
	public final Sprite ball;
	/** Shown over a popped ball. */
	public final Sprite popped;
	public final Texture background;
	/** Placeholder: an effect with no emitters. */
	public final ParticleEffect sparkles = new ParticleEffect();
	public final Sound click;

	private Assets()
	{
		logo = sprite("logo.png");
		glow = sprite("glow.png");
		shadow = sprite("shadow.png");
		backdrops = new Sprite[] {sprite("backdrop.png")};
		// Reads Viewport.instance directly, so a get() before any Viewport has been constructed
		// throws NullPointerException here.
		backdrops[0].setSize(Viewport.instance.width, Viewport.instance.height);
		buttonSprites = new Sprite[] {sprite("close.png"), sprite("button.png")};
		ball = sprite("ball.png");
		popped = sprite("popped.png");
		background = new Texture(Gdx.files.internal("background.png"));
		click = Gdx.audio.newSound(Gdx.files.internal("click.wav"));
	}

	public static Assets get()
	{
		// The first call loads every file; every later call returns the cached object.
		if (instance == null) {instance = new Assets();}
		return instance;
	}

	private static Sprite sprite(String file)
	{
		// Every call makes a new Texture, so two sprites made from the same file do not share one.
		return new Sprite(new Texture(Gdx.files.internal(file)));
	}
}
