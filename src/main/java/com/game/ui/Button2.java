/*
 * Keeps a position, an offset and a bounds rectangle in step with its own sprite copy. Every
 * setter calls layout, which recentres the sprite and copies its new corner and size into bounds,
 * and the touch tests read those bounds. draw tints the sprite and centres the measured label text
 * in the bounds.
 */
package com.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A button drawn with its own copy of a sprite, at the sprite's size, with the label (if not
 * empty) centred on it. setPosition and translate move the button's centre; the offset is added
 * to that centre. getX, getY and getBounds give the lower-left corner and size, as a Sprite does.
 * While pressed the button is drawn darker.
 */
public class Button2
{
	/** libGDX's own font, shared by every labelled button; made at the first labelled draw. */
	private static BitmapFont font;

	private final Sprite sprite;
	private final String label;
	private GlyphLayout text;

	private final Vector2 position = new Vector2();
	private final Vector2 offset = new Vector2();
	private final Rectangle bounds = new Rectangle();

	public boolean pressed;

	public Button2(Sprite sprite, String label)
	{
		// The copy lets several buttons share one source sprite while each moves and tints on its
		// own.
		this.sprite = new Sprite(sprite);
		this.label = label;
		// Laid out at once so the bounds have the sprite's size before any placement;
		// Layouter.placeButton reads that size.
		layout();
	}

	public void setOffset(float x, float y)
	{
		offset.set(x, y);
		layout();
	}

	public void setPosition(float x, float y)
	{
		position.set(x, y);
		layout();
	}

	public void translate(float dx, float dy)
	{
		position.add(dx, dy);
		layout();
	}

	/** Centres the sprite on the position plus the offset and fits the bounds to it. */
	public void layout()
	{
		sprite.setCenter(position.x + offset.x, position.y + offset.y);
		bounds.set(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
	}

	public float getX()
	{
		return bounds.x;
	}

	public float getY()
	{
		return bounds.y;
	}

	public Rectangle getBounds()
	{
		return bounds;
	}

	public void draw(SpriteBatch batch)
	{
		sprite.setColor(pressed ? Color.GRAY : Color.WHITE);
		sprite.draw(batch);
		if (!label.isEmpty())
		{
			if (font == null) {font = new BitmapFont();}
			// The label is final, so its text is measured once at the first draw and the result is
			// reused.
			if (text == null) {text = new GlyphLayout(font, label);}
			// font.draw takes the top of the text, so adding the text height centres it
			// vertically. For example, bounds y 100, height 60 and text height 20 give a top of
			// 140 and a text middle of 130.
			font.draw(batch, text, bounds.x + (bounds.width - text.width) / 2, bounds.y + (bounds.height + text.height) / 2);
		}
	}

	/** A touch inside presses the button. */
	public boolean touchDown(float x, float y, int pointer)
	{
		pressed = bounds.contains(x, y);
		return pressed;
	}

	/** The button stays pressed while the touch is inside. */
	public boolean touchDragged(float x, float y, int pointer)
	{
		pressed = bounds.contains(x, y);
		return pressed;
	}

	/** A click: the button was pressed and is released inside. */
	public boolean touchUp(float x, float y, int pointer)
	{
		final boolean click = pressed && bounds.contains(x, y);
		pressed = false;
		return click;
	}
}
