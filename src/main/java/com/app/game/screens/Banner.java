/*
 * Shows a title screen with a backdrop, a logo, a play button and a shadow, and plays a repeating
 * pulse. update alternates between an idle wait of cycleTime seconds and a pulse of holdTime
 * seconds. During a pulse, render draws sparkles and a glow, and the shadow dips and rises once.
 * While active, the screen is modal and takes every touch.
 */
package com.app.game.screens;

import com.app.game.Assets;
import com.app.layout.Layouter;
import com.app.layout.Layouter.Alignment;
import com.gamelib.core.AdsConfig;
import com.gamelib.core.BaseScreen;
import com.gamelib.core.Prefs;
import com.gamelib.core.Viewport;
import com.game.ui.Button2;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class Banner extends BaseScreen
{
	public Sprite logo;
	public Sprite glow;
	public Sprite backdrop;
	public ParticleEffect sparkles;
	public Sprite shadow;

	public Button2 playButton;
	
	private Prefs prefs;
	
	private PlayListener callback;
	
	/**
	 * Added to the shadow's y; it goes negative during a dip and is reset to 0 when the pulse
	 * ends.
	 */
	private float bounceOffset;
	
	private float shadowX;
	private float shadowY;
	
	private boolean falling;
	
	public boolean exitOnHide;
	
	private float timer;
	private final float ceiling=190;
	
	private boolean pulsing;

	
	/**
	 * -1 moves the shadow down and 1 moves it back up.
	 */
	private int direction=-1;
	
	private final float holdTime=3;
	private final float cycleTime=1;
	
	public Banner(Prefs prefs, PlayListener playListener)
	{
		this.prefs = prefs;
		this.callback = playListener;
		
		Assets assets = Assets.get();


		logo = assets.logo;
		glow = assets.glow;
		backdrop = assets.backdrops[0];
		sparkles = assets.sparkles;
		shadow = assets.shadow;
		
		
		playButton = new Button2(assets.buttonSprites[0],"");
		playButton.setOffset(30,-30);
		
		playButton.layout();
	
	}
	
	public final void update(float processTime)
	{
		if (active)
		{
			
			
			if (pulsing)
			{
				
			// the shadow dips down and comes back once per pulse
			if (falling)
			{
			// Steps of 0.6 per update, not scaled by time: down until below -6, then up until
			// above 0, which ends the dip. The timer keeps running until holdTime ends the pulse.
			bounceOffset += 0.6f*direction;
			if (direction<0){if (bounceOffset<-6){direction=1;}} else
			if (direction>0){if (bounceOffset>0){direction=-1;falling=false;}};
			}
			
			timer+=processTime;
			if (timer>holdTime){bounceOffset=0;timer=0;pulsing=false;};
			
			
			
			} else {
			timer+=processTime;
			
			// After cycleTime idle seconds a pulse begins, and the sparkle effect restarts from
			// its start.
			if (timer>cycleTime){timer=0;pulsing=true;falling=true;direction=-1;sparkles.reset();};
			
			
			
			}
			
		}
	}
	
	@Override
	public final void layout()
	{
		// Does nothing while inactive; setActive calls it after each change of state.
		if (active){
		
		float rx = Viewport.instance.width/2f;
		float ry = Viewport.instance.height/2f;
		
        Layouter.reset();
        Layouter.place(logo,Alignment.CENTER,Alignment.CENTER,rx,ry, 0,0);
        Layouter.reset();
        Layouter.place(glow,Alignment.CENTER,Alignment.CENTER,rx,ry,0,5);
        Layouter.reset();
		Layouter.placeButton(playButton,Alignment.LEFT,Alignment.TOP,rx,ry);
		Layouter.reset();
		shadowX=Layouter.alignX(Alignment.CENTER,rx,rx,95)-8;
        


	sparkles.setPosition(rx, ry);
	
	};
	}
	
	
	
	 
    @Override
    public final void render(float processTime)
    {
    	if (active)
    	{
    	backdrop.draw(batch);
    	logo.draw(batch);
    	
    	if (pulsing)
    	{

    	sparkles.draw(batch,processTime);
    	
    	glow.draw(batch);
    		
    	}
    	
    	
    	
    	
    	// The shadow follows the glow's y minus 8 plus the dip offset, even when the glow itself
    	// is not drawn.
    	shadowY = (glow.getY()-8)+bounceOffset;
    	
    	shadow.setCenter(shadowX, shadowY);
    	shadow.draw(batch);
    	
		
		
		
		
		
		playButton.draw(batch);
}
    }
    
    @Override
    public final boolean isModal()
    {
    
    	
    	
    	return active;
    }
    
    
    
    @Override
	public final boolean touchDown(int button)
	{
		if (active)
		{

				if (playButton.touchDown(touch.x, touch.y, 0)) {Assets.get().click.play();}
				return true;


		}
		return active;

	}
    
    @Override
	public final boolean touchDragged(int button)
	{
		if (active)
		{
		
				playButton.touchDragged(touch.x, touch.y, 0);
		return true;
		}
		return active;
	}
    
    @Override
	public final boolean touchUp(int button)
	{
		if (active)
		{
			// A release on the logo calls onPlay only if prefs.canPlay() allows it and a listener
			// is set, but the screen hides either way. A release on the play button hides it
			// without the callback.
			if (logo.getBoundingRectangle().contains(touch.x,touch.y))
			{
				if (prefs.canPlay())
				{
					if (callback!=null) {callback.onPlay();}
				}
			
			setActive(false);
			
			} else if (playButton.touchUp(touch.x, touch.y, 0)){setActive(false);}
			
			return true;
		}
		return false;
	}
	

	public interface PlayListener {
		public void onPlay();
	}


    
	public final void setActive(boolean status)
	{
		super.setActive(status);
		
		// Hiding sets AdsConfig.enabled and, with exitOnHide, closes the prefs. Showing resets the
		// pulse state so each showing starts idle.
		if (!active){AdsConfig.enabled=true; if (exitOnHide){prefs.close();};} else
		{bounceOffset=0;
		pulsing=false;timer=0;
		pulsing=false;falling=false;direction=-1;};
		
		layout();
		if (active) {manager.enable();} else {manager.disable();};
	}
    
    
   
}
