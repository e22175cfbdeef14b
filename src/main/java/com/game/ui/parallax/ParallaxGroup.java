/*
 * Holds parallax layers and passes the same target position, view size and starting position to
 * each of them.
 */
package com.game.ui.parallax;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ParallaxGroup {
	public List<TiledLayer> layers;

	public ParallaxGroup(TiledLayer... tiles) {
		this.layers = new ArrayList<TiledLayer>(Arrays.asList(tiles));
	}

	public final void addLayer(TiledLayer layer) {
		this.layers.add(layer);
	}
	
	/**
	 * Picks layer ith, sets its target, advances both axes (Y without wrapping) and draws the
	 * layer at the new positions.
	 */
	public final void drawLayer(float targetX, float targetY, SpriteBatch batch, float dt, int ith){
		TiledLayer layer = this.layers.get(ith);
		layer.targetX = targetX;
		layer.targetY = targetY;
		layer.posX = layer.advanceX(dt);
		layer.posY = layer.advanceY(dt, false);
		layer.draw(layer.halfWidth, layer.posX, layer.posY, batch, dt);
	}
	
	/**
	 * Resetting lastX and lastY makes the next advance measure movement from this point instead of
	 * jumping.
	 */
	public final void setLastPosition(float x, float y){
		for(TiledLayer layer : layers){
			layer.lastX = x;
			layer.lastY = y;
		}
	}
	
	public final void resizeLayers(float width, float height){
		for(TiledLayer layer : this.layers)
			layer.setViewSize(width, height);
	}
}
