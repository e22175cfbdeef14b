/*
 * Draws a progress bar made of an optional background sprite and a front sprite that is cropped as
 * progress goes from 0 to 1. The crop shrinks the sprite's size and its texture region by the same
 * fraction, so the part that remains is shown unscaled rather than squeezed. advance derives the
 * fraction from elapsed over duration, draws, then moves elapsed by delta within 0 to duration;
 * drawProgress can also be called with any fraction directly. The front sprite is centred on the
 * background through centerOffsetX and centerOffsetY.
 */
package com.game.ui.progress;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public final class SpriteSwipe {
	public Sprite frontSprite;
	public Sprite backSprite;
	private Vector2 offset = new Vector2();
	public float elapsed;
	/**
	 * The first constructor sets 30 and the second keeps 1, in the units of delta.
	 */
	private float duration = 1f;
	
	private float posX;
	private float posY;
	
	public float ratio;
	
	public float width;
	public float height;
	
	/**
	 * Texture coordinates of the uncropped front sprite, kept because drawProgress overwrites the
	 * sprite's region on every call.
	 */
	private float regionU;
	private float regionV;
	private float regionU2;
	private float regionV2;
	
	float centerOffsetX;
	float centerOffsetY;
	
	public boolean vertical;
	public boolean reversed;
	public boolean stretch;
	
	public SpriteSwipe(Sprite background, Sprite front){
		this.frontSprite = new Sprite(front);
		this.backSprite = (background != null) ? new Sprite(background) : null;
		this.stretch = true;
		
		this.width = this.frontSprite.getWidth();
		this.height = this.frontSprite.getHeight();
		
		this.regionU = this.frontSprite.getU();
		this.regionV = this.frontSprite.getV();
		this.regionU2 = this.frontSprite.getU2();
		this.regionV2 = this.frontSprite.getV2();	
		
		if(background != null){
			// Example: a 200 wide background and a 100 wide front give centerOffsetX 50.
			this.centerOffsetX = this.backSprite.getWidth() / 2f - this.width / 2f;
			this.centerOffsetY = this.backSprite.getHeight() / 2f - this.height / 2f;
		}

		this.duration = 30f;
		
		this.vertical = false;
	}
	
	/**
	 * Unlike the first constructor, front may be null here, which leaves frontSprite unset so
	 * drawProgress skips it; vertical is set and duration stays 1.
	 */
	public SpriteSwipe(Sprite background, Sprite front, byte mode){
		this.stretch = true;
		if (front != null){
			this.frontSprite = new Sprite(front);	
			
			this.width = this.frontSprite.getWidth();
			this.height = this.frontSprite.getHeight();
			
			this.regionU = front.getU();
			this.regionV = front.getV();
			this.regionU2 = front.getU2();
			this.regionV2 = front.getV2();									
		}
		
		if (background != null){
			this.backSprite = new Sprite(background);
			this.centerOffsetX = this.backSprite.getWidth() / 2f - this.width / 2f;
			this.centerOffsetY = this.backSprite.getHeight() / 2f - this.height / 2f;	
		}					
		
		this.vertical = true;
	}
	
	public final void setPosition(float x, float y){
		this.posX = x;
		this.posY = y;
	}
	
	public final void advance(SpriteBatch batch, float delta){
		// ratio is taken before elapsed changes, so each frame shows the progress reached by the
		// previous call.
		ratio = elapsed/ duration;
		ratio = Math.min(1f, ratio);
		
		drawProgress(batch, ratio);

		if(delta > 0f){
			if(this.elapsed < this.duration){
				this.elapsed += delta;		
				if(this.elapsed > this.duration)
					this.elapsed = this.duration;
			}
		} else if(delta < 0f){
			if(this.elapsed > 0f){
				this.elapsed += delta;
				
				if(this.elapsed < 0f)
					this.elapsed = 0f;
			}
		}
	}
	
	public final void drawProgress(SpriteBatch batch, float ratio){
		this.ratio = ratio;
		
		if(this.backSprite != null){
			backSprite.setPosition(posX, posY);
			this.backSprite.draw(batch);
		}
		
		if(this.frontSprite!= null){
			if(this.stretch){
				// the front sprite is cut along its width
				if(!this.vertical){
					// Keeps the right-hand part: at ratio 0.25 with U from 0 to 1, the width is
					// 75% and U runs from 0.25 to 1.
					if(!reversed){
						frontSprite.setBounds(posX + offset.x + centerOffsetX, posY + offset.y + centerOffsetY, width * (1 - ratio), height);
						frontSprite.setRegion(regionU * (1 - ratio) + regionU2 * ratio, regionV, regionU2, regionV2);
					} else {
						frontSprite.setBounds(posX + offset.x + centerOffsetX, posY + offset.y + centerOffsetY, width * ratio, height);
						frontSprite.setRegion(regionU * ratio + regionU2 * (1 - ratio), regionV, regionU2, regionV2);
					}
					this.frontSprite.draw(batch);
				} else {
					// Here the left-hand part grows with ratio instead, its right U edge moving
					// from regionU toward regionU2.
					if(!reversed){
						frontSprite.setBounds(posX + offset.x + centerOffsetX, posY + offset.y + centerOffsetY, width * ratio, height);
						frontSprite.setRegion(regionU, regionV, regionU * (1 - ratio) + regionU2 * ratio, regionV2);
					} else {
						frontSprite.setBounds(posX + offset.x + centerOffsetX, posY + offset.y + centerOffsetY, width * (1 - ratio), height);
						frontSprite.setRegion(regionU, regionV, regionU * ratio + regionU2 * (1 - ratio), regionV2);
					}
					this.frontSprite.draw(batch);
				}
			} else if(!this.vertical){
				// Without stretch the cut is along the height: V starts at the ratio point between
				// regionV and regionV2, and reversed swaps ratio with 1 - ratio.
				frontSprite.setBounds(posX + offset.x + centerOffsetX, posY + offset.y + centerOffsetY, width, (reversed)?(height * (ratio)):(height * (1 - ratio)));
				frontSprite.setRegion(regionU, (reversed)?(regionV * ratio + regionV2 * (1 - ratio)):(regionV * (1 - ratio) + regionV2 * (ratio)), regionU2, regionV2);
				this.frontSprite.draw(batch);
			} else {
				// At ratio 0.25 with V from 0 to 1, the height is 25% and V runs from 0.75 to 1.
				frontSprite.setBounds(posX + offset.x + centerOffsetX, posY + offset.y + centerOffsetY, width, (!reversed)?(height * (ratio)):(height * (1 - ratio)));
				frontSprite.setRegion(regionU, (!reversed)?(regionV * ratio + regionV2 * (1 - ratio)):(regionV * (1 - ratio) + regionV2 * (ratio)), regionU2, regionV2);
				this.frontSprite.draw(batch);
			}		
		}
	}
	
	public final float getWidth(){
		return (backSprite != null)?backSprite.getWidth():(frontSprite != null)?frontSprite.getWidth():0;
	}
	
	public final float getHeight(){
		return (backSprite != null)?backSprite.getHeight():(frontSprite != null)?frontSprite.getHeight():0;
	}
	
}
