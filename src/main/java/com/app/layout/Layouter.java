/*
 * Static helpers that set sprite and button centres from an alignment pair and an area's
 * half-extents. A single static running offset, shared by all callers, makes items placed one
 * after another stack downward. Callers must reset() before starting a new group, or its items
 * land below the previous group.
 */
package com.app.layout;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.game.ui.Button2;

/**
 * Places sprites and buttons by alignment in the area centred on (rx, ry) that reaches from 0 to
 * 2*rx and 0 to 2*ry. Items placed one after another stack downward, each below the one before;
 * reset() starts again at the aligned place.
 */
public final class Layouter
{
	public enum Alignment
	{
		LEFT, CENTER, RIGHT, TOP, BOTTOM
	}

	/** How far down the stack of items placed since the last reset() reaches. */
	private static float stack;

	public static void reset()
	{
		stack = 0;
	}

	public static void place(Sprite sprite, Alignment h, Alignment v, float rx, float ry, float offsetX, float offsetY)
	{
		// Passes rx twice to alignX, as both the centre and the half width, so the span runs from
		// 0 to 2*rx. For example, LEFT with rx 400 and a 100-wide sprite gives a centre x of 50.
		sprite.setCenter(alignX(h, rx, rx, sprite.getWidth()) + offsetX, alignY(v, ry, sprite.getHeight()) - stack + offsetY);
		stack += sprite.getHeight();
	}

	/** Moves the button's centre to the aligned place; the button adds its own offset. */
	public static void placeButton(Button2 button, Alignment h, Alignment v, float rx, float ry)
	{
		final Rectangle size = button.getBounds();
		button.setPosition(alignX(h, rx, rx, size.width), alignY(v, ry, size.height) - stack);
		stack += size.height;
	}

	/**
	 * The centre x of an item of width w aligned LEFT, RIGHT or (any other) CENTER in the span of
	 * half width hw around rx.
	 */
	public static float alignX(Alignment h, float rx, float hw, float w)
	{
		if (h == Alignment.LEFT) {return rx - hw + w / 2;}
		if (h == Alignment.RIGHT) {return rx + hw - w / 2;}
		return rx;
	}

	/** The centre y of an item of height h aligned BOTTOM, TOP or (any other) CENTER in 0 to 2*ry. */
	private static float alignY(Alignment v, float ry, float h)
	{
		// For example, TOP with ry 240 and an item height of 60 gives a centre y of 450.
		if (v == Alignment.BOTTOM) {return h / 2;}
		if (v == Alignment.TOP) {return ry * 2 - h / 2;}
		return ry;
	}
}
