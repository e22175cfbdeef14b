/*
 * Draws one repeating texture layer that scrolls by a speed factor times the movement of a target,
 * or of elapsed time when autoScroll is on. advanceX and advanceY turn the change since the last
 * call into a new scroll offset. draw then repeats the tile at stepX intervals to cover the view
 * width around a centre, and shifts scrollX by one step when the tiles' start drifts a whole tile
 * out of place.
 */
package com.game.ui.parallax;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public final class TiledLayer {
	public float halfWidth;
	public float halfHeight;
	public float posX;
	public float posY;
	public float targetX;
	public float targetY;
	public float deltaY;
	private float timeX;
	private float timeY;
	private Vector2 offset = new Vector2();
	private Vector2 speed = new Vector2(0, 0);
	private float deltaX;
	private float scale = 1;
	private int lastDirection;
	float lastX;
	float lastY;
	private int wrapDirection;
	private boolean autoScroll;

	private TextureRegion region;
	private float tileWidth;
	private float tileHeight;
	private Vector2 gap;
	private float stepX;
	public float stepY;
	private Vector2 origin;
	private float scrollX;
	public float scrollY;

	public boolean looping;

	/**
	 * All sizes are divided by scale; scl changes the passed gap and loc vectors themselves, and
	 * the public constructor scales the passed speed vector in the same way.
	 */
	private TiledLayer(Sprite item, Vector2 loc, Vector2 gap, float scale) {
		this.scale = scale;

		this.region = item;

		this.tileWidth = this.region.getRegionWidth() * (1 / this.scale);
		this.tileHeight = this.region.getRegionHeight() * (1 / this.scale);
		this.gap = gap.scl((1 / this.scale));

		this.stepX = this.tileWidth + this.gap.x;
		this.stepY = this.tileHeight + this.gap.y;

		this.origin = loc.scl((1 / this.scale));

		this.scrollX = this.origin.x;
		this.scrollY = this.origin.y;
		
		setViewSize(Gdx.graphics.getWidth() / scale, Gdx.graphics.getHeight() / scale);
		
		lastX = this.halfWidth;
		lastY = this.halfHeight;
	}

	public TiledLayer(Sprite item, Vector2 loc, Vector2 gap, Vector2 speed, float scale) {
		this(item, loc, gap, scale);

		this.speed = speed.scl(1 / this.scale);
	}
	
	public final void setViewSize(float width, float height){
		this.halfWidth = width / 2f;
		this.halfHeight = height / 2f;		
	}

	/**
	 * Example: speed.x 0.5 and a target moving from 400 to 420 add 10 to scrollX. When movement
	 * turns from left to right while scrollX is still right of the view's left edge, scrollX steps
	 * back one tile so the left edge stays covered.
	 */
	public final float advanceX(float delta) {
		if (this.autoScroll) {
			timeX += delta;
			deltaX = timeX - lastX;
			lastX = timeX;
		} else {
			deltaX = targetX - lastX;
			lastX = targetX;
		}

		this.scrollX += this.speed.x * deltaX;

		if (deltaX < 0) {
			lastDirection = -1;
		} else {
			if ((lastDirection == -1) && (this.scrollX > this.targetX - this.halfWidth)) {
				scrollX -= stepX;
			}
			lastDirection = 1;
		}

		return scrollX + offset.x;
	}

	public final float advanceY(float delta, boolean wrapped) {
		if (this.autoScroll) {
			timeY += delta;
			deltaY = timeY - lastY;
			lastY = timeY;
		} else {
			deltaY = this.targetY - lastY;
			lastY = this.targetY;
		} 

		this.scrollY += this.speed.y * deltaY;

		if (wrapped) {
			if (deltaY < 0) {
				wrapDirection = -1;
			} else {
				if ((wrapDirection == -1)
						&& (this.scrollY > this.targetY - this.halfHeight)) {
					this.scrollY -= this.stepY;
				}
				wrapDirection = 1;
			}
		}

		return this.scrollY + offset.y;
	}

	public final void draw(float targetX, float offsetX, float offsetY, SpriteBatch spriteBatch, float dt) {
		// when moving left, fill the tiles in front of the first one as well
		if (deltaX < 0) {
			for (float x = offsetX - stepX; x + stepX > targetX - this.halfWidth; x -= stepX)
				spriteBatch.draw(region, x, offsetY, tileWidth, tileHeight);
			
			if(this.scrollX > targetX - this.halfWidth){
				scrollX -= stepX;
				offsetX = scrollX + offset.x;
			}
		}

		// Draws at least one tile, then more until the right view edge is reached: with centre
		// 400, halfWidth 400, stepX 300 and offsetX -100, tiles land at -100, 200 and 500.
		do {
			spriteBatch.draw(region, offsetX, offsetY, tileWidth, tileHeight);
		} while ((offsetX += stepX) < targetX + this.halfWidth);

		// Once a whole tile lies left of the view, scrollX moves forward one step so the first
		// tile stays near the edge.
		if(scrollX + stepX < targetX - this.halfWidth)
			scrollX += stepX;
	}
}
