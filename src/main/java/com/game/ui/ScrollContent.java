/*
 * Owns a fixed array of buttons and lays them out along one axis inside its own copy of an area.
 * It moves them all together when scrolled and passes touches and drawing on to each one.
 * Scrolling shifts only the buttons, not the area, so a resize lays them out from the start again
 * and the scroll is lost.
 */
package com.game.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 * What a ScrollPanel scrolls: a row (for a wrapped panel) or a column of buttons laid out in an
 * area. A row starts at the area's left edge and a column at its top edge, with spacing before
 * each item; across the axis the items are centred in the area.
 */
public final class ScrollContent {
	public int itemCount;
	private final boolean row;
	private final Rectangle area;
	private final float spacing;
	private final Button2[] items;

	public ScrollContent(boolean row, Rectangle area, float spacing, Button2... items) {
		this.row = row;
		// Copied so that later changes to the caller's rectangle do not move the items.
		this.area = new Rectangle(area);
		this.spacing = spacing;
		this.items = items;
		this.itemCount = items.length;
		layout();
	}

	// puts the items back at their start positions
	private void layout() {
		float x = area.x + spacing;
		float y = area.y + area.height - spacing;
		for (Button2 item : items) {
			Rectangle b = item.getBounds();
			if (row) {
				// For example, area x 0, spacing 10 and buttons 100 wide give centres at 60, 170
				// and 280.
				item.setPosition(x + b.width / 2f, area.y + area.height / 2f);
				x += b.width + spacing;
			} else {
				item.setPosition(area.x + area.width / 2f, y - b.height / 2f);
				y -= b.height + spacing;
			}
		}
	}

	public Button2 getItem(int i) {
		return items[i];
	}

	/**
	 * Scrolls the view by dx along x when wrapped, else by dy along y: the items move by the
	 * opposite amount.
	 */
	public void scroll(boolean wrapped, float dx, float dy) {
		for (Button2 item : items) {
			if (wrapped) {
				item.translate(-dx, 0);
			} else {
				item.translate(0, -dy);
			}
		}
	}

	/** Gives the touch to every item; true if one took it. */
	public boolean touchDown(float x, float y, int pointer) {
		boolean taken = false;
		for (Button2 item : items) {
			// Uses |= rather than || so that every item sees the touch and updates its pressed
			// state, not only the first one hit.
			taken |= item.touchDown(x, y, pointer);
		}
		return taken;
	}

	public boolean touchUp(float x, float y, int pointer) {
		boolean taken = false;
		for (Button2 item : items) {
			taken |= item.touchUp(x, y, pointer);
		}
		return taken;
	}

	/** Keeps the area's corner, takes the new size and lays the items out again. */
	public void resize(float width, float height) {
		area.setSize(width, height);
		layout();
	}

	public void draw(SpriteBatch batch) {
		for (Button2 item : items) {
			item.draw(batch);
		}
	}
}
