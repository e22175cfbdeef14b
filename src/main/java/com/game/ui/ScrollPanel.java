/*
 * Clips a scrolling list of items to a screen rectangle and moves the items along one axis:
 * horizontally when wrapped is set, vertically otherwise. Positions are read from the first and
 * last item of content. scrollBy clamps each move so the first item stops at scrollLimit and the
 * last item's end stops at the edge of scrollBounds. fling sets a speed and a direction, and step,
 * called once per frame, decays that speed and feeds it to scrollBy. beginClip and endClip bracket
 * drawing with the GL scissor test, whose rectangle updateScissor derives from the bounds and the
 * virtual screen size.
 */
package com.game.ui;

import com.game.util.GeometryUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class ScrollPanel {
	/**
	 * offset.x is added to the start position and offset.y is subtracted from the end position
	 * when clamping and measuring travel.
	 */
	public Vector2 offset = new Vector2();
	public boolean flinging;
	private boolean wrapped;
	private Rectangle bounds;
	private Rectangle scrollBounds;
	/**
	 * Current fling speed, always a magnitude; step decays it and fling sets it from the velocity.
	 */
	private float speed = 1f;
	private float flingSpeed;
	/**
	 * Sign of the fling velocity, -1 or 1, which step multiplies the speed by.
	 */
	private short direction = 0;
	/**
	 * Distance the content can move before its end reaches the bounds edge; 0 when the content
	 * fits inside.
	 */
	private float maxTravel;
	/**
	 * Start coordinate of the first item when computed, the position that scrolling back cannot
	 * pass.
	 */
	private float scrollLimit;
	private int scissorX;
	private int scissorY;
	private int scissorWidth;
	private int scissorHeight;
	public ScrollContent content;

	public ScrollPanel(ScrollContent content, final Rectangle bounds,
			boolean wrapped, float width, float height) {
		this.content = content;
		setBounds(bounds, width, height);
		this.wrapped = wrapped;

		// Limit and travel read the first and last items, so they are skipped for empty content
		// (here and in resize). maxTravel then stays 0 and scrollBy does nothing.
		if (content.itemCount > 0) {
			computeLimit();
			computeTravel();
		}
	}
	
	private void computeLimit(){
		if (this.wrapped) {
			this.scrollLimit = content.getItem(0).getX();
		} else {
			this.scrollLimit = content.getItem(0).getY();
		}		
	}

	public ScrollPanel(ScrollContent content, final Rectangle bounds) {
		this(content, bounds, false, 800, 480);
	}

	public final void setBounds(final Rectangle bounds, float width, float height) {
		this.bounds = bounds;

		// scrollBounds is a separate copy, so the clamp edges do not follow later changes to the
		// caller's rectangle, while updateScissor still reads bounds.
		this.scrollBounds = new Rectangle(this.bounds);
		
		updateScissor(width, height);
	}

	// converts the bounds from virtual coordinates to screen pixels for the scissor test
	public final void updateScissor(float width, float height) {
		// Example: a 1600 px wide screen with a virtual width of 800 gives scaleX 2, so bounds.x
		// 100 becomes scissorX 200.
		float scaleX = Gdx.graphics.getWidth() / width;
		float scaleY = Gdx.graphics.getHeight() / height;
		
		this.scissorX = (int) (this.bounds.x * scaleX);
		this.scissorY = (int) (this.bounds.y * scaleY);
		this.scissorWidth = (int) (this.bounds.width * scaleX);
		this.scissorHeight = (int) (this.bounds.height * scaleY);
	}

	public final void beginClip(SpriteBatch spriteBatch, Matrix4 projection) {
		spriteBatch.setProjectionMatrix(projection);
		Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
		Gdx.gl.glScissor(this.scissorX, this.scissorY, this.scissorWidth, this.scissorHeight);
	}

	public static final void endClip(SpriteBatch spriteBatch) {
		// Flushing first draws the sprites still buffered in the batch while the scissor test is
		// on.
		spriteBatch.flush();
		Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
	}

	// decays the fling speed and keeps scrolling until it drops below the threshold
	public final void step() {
		// Example: a fling at speed 10 scrolls on 44 calls, the last at about 0.097, and the 45th
		// call ends the fling.
		if (this.flinging) {
			if (this.speed > 0.1f) {
				this.speed *= 0.9f;
				this.scrollBy(this.speed * this.direction, this.speed * this.direction);
			} else {
				this.flinging = false;
			}
		}
	}

	/**
	 * Moves only as far as is left before a limit: with scrollLimit 0, a current position of -30
	 * and offsetX 50, the wrapped branch passes -30 to content.scroll rather than -50. Nothing
	 * moves when the position already sits on the limit.
	 */
	public final void scrollBy(float offsetX, float offsetY) {
		if (this.maxTravel != 0) {
			if (this.wrapped) {
				if (offsetX > 0) {
					if (getCurrentPosition() != this.scrollLimit) {
						if (getCurrentPosition() + offsetX <= this.scrollLimit) {
							content.scroll(this.wrapped, -offsetX, offsetY);
						} else {
							content.scroll(this.wrapped, -Math.abs(this.scrollLimit - getCurrentPosition()), offsetY);
						}
					}
				} else if (offsetX < 0) {
					if (getEndPosition() != this.scrollBounds.x + this.scrollBounds.width) {
						if (getEndPosition() + offsetX >= this.scrollBounds.x + this.scrollBounds.width) {
							content.scroll(this.wrapped, -offsetX, offsetY);
						} else {
							content.scroll(this.wrapped, Math.abs(getEndPosition() - (this.scrollBounds.x + this.scrollBounds.width)), offsetY);
						}
					}
				}
			} else {
				if (offsetY > 0) {
					if (getCurrentPosition() != this.scrollLimit) {
						if (getCurrentPosition() - offsetY >= this.scrollLimit) {
							content.scroll(this.wrapped, offsetX, offsetY);
						} else {
							content.scroll(this.wrapped, offsetX, Math.abs(this.scrollLimit - getCurrentPosition()));
						}
					}
				} else if (offsetY < 0) {
					if (getEndPosition() != this.scrollBounds.y) {
						if (getEndPosition() - offsetY <= this.scrollBounds.y) {
							content.scroll(this.wrapped, offsetX, offsetY);
						} else {
							content.scroll(this.wrapped, offsetX, -Math.abs(getEndPosition() - this.scrollBounds.y));
						}
					}
				}
			}
		}
	}

	/**
	 * Example: a position 50 units from scrollLimit with maxTravel 200 gives 0.25.
	 */
	public final float getProgress() {
		// Content that fits (maxTravel 0) cannot scroll, so it stays at the start.
		return (this.maxTravel == 0) ? 0 : Math.abs(getCurrentPosition() - this.scrollLimit) / this.maxTravel;
	}

	public final void fling(float velocityX, float velocityY) {
		this.flinging = true;

		if (wrapped) {
			this.flingSpeed = velocityX;
			if (this.flingSpeed < 0)
				this.direction = -1;
			else
				this.direction = 1;
		} else {
			this.flingSpeed = velocityY;
			if (this.flingSpeed < 0)
				this.direction = -1;
			else
				this.direction = 1;
		}
		// Keeping the magnitude here and the sign in direction lets step decay speed by
		// multiplying without crossing zero.
		this.speed = Math.abs(this.flingSpeed);
	}

	private float getCurrentPosition() {
		return ((wrapped) ? content.getItem(0).getX() : content.getItem(0).getY()) + offset.x;
	}

	private float getEndPosition() {
		return ((wrapped) ? (content.getItem(content.itemCount - 1).getBounds().x + content.getItem(content.itemCount - 1).getBounds().width)
				: content.getItem(content.itemCount - 1).getBounds().y) - offset.y;
	}

	public final boolean containsPoint(float x, float y) {
		return GeometryUtil.contains(this.scrollBounds, x, y);
		
	}

	public final boolean onTouchDown(float x, float y, int pointer) {
		return content.touchDown(x, y, pointer);
	}

	public final boolean onTouchUp(float x, float y, int pointer) {
		return content.touchUp(x, y, pointer);
	}

	/**
	 * Example: wrapped content whose last item ends at x 1000, with the bounds' right edge at 800,
	 * gives travel 200; content ending inside the bounds gives a negative value, which is clamped
	 * to 0.
	 */
	public final void computeTravel() {
		if (wrapped) {
			this.maxTravel = getEndPosition() - (this.scrollBounds.x + this.scrollBounds.width);
		} else {
			this.maxTravel = this.scrollBounds.y - getEndPosition();
		}

		if (this.maxTravel < 0) {
			this.maxTravel = 0;
		}
	}

	public final void resize(float contentWidth, float contentHeight, float width, float height) {
		// Content is resized first so that limit and travel are read from the new item positions.
		content.resize(contentWidth, contentHeight);
		
		if (content.itemCount > 0) {
			computeLimit();
			computeTravel();
		}
		
		updateScissor(width * 2, height * 2);
	}
}
