/*
 * Runs a round of balls that move around the viewport, bounce off its edges and off each other,
 * and are hit by touch. Each wall bounce plays a squash effect on the ball's sprite. A round
 * starts with ball 0 alone in an intro phase: while its intro flag is set, update, render and the
 * touch handlers deal only with that ball, and the skip timer and collisions are on hold. After
 * that, a skip button appears in a screen corner once BallField.skipDelay seconds have passed.
 * setActive lays out the screen and spawns every ball, and startRound restarts ball 0's intro; all
 * round state lives in the shared BallField.
 */
package com.app.game.screens;

import com.app.game.Assets;
import com.app.game.Ball;
import com.app.game.BallField;
import com.app.game.Game;
import com.app.game.Layout;
import com.app.game.LevelData;
import com.gamelib.core.BaseScreen;
import com.gamelib.core.Viewport;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public final class BallScreen extends BaseScreen
{
	/**
	 * Set when a touchUp starts a new round or hides the screen, so that a later touchUp returns
	 * true once and clears it; every touchDown also clears it.
	 */
	private boolean consumed;
	
	public Sprite background;

	public boolean autoPlay;

	public Game game;
	public Marker listener;

	public LevelData data;
	public int level;

	public ArrayList<Integer> missingIds = new ArrayList<Integer>();

	public BallField field;

	public interface Marker
	{}

	public BallScreen(Game game)
	{
		this.game = game;


		background = new Sprite(game.backgroundTexture());

		field = new BallField(this,game);
	}


	@Override
	public void update(float delta)
	{
		if (active)
		{
			for (int c=0; c<field.ballCount; c++)
			{
				final Ball b = field.balls.get(c);
				moving:
				{
					// Popped balls skip both moving and the edge checks; intro balls are not moved
					// but still have their velocity turned at the edges.
					if (!b.intro)
					{
						if (b.popped) {break moving;}
						b.position.add(b.velocity.x*delta, b.velocity.y*delta);
						b.syncSprite();
					}
					
					// bounce off the edges of the field
					if (b.position.x > b.halfWidth*2.0f-b.radius)
					{
						// halfWidth*2 is the full width, so with a width of 800 and a radius of 20
						// the ball turns back past x 780 or below x 20; Math.abs keeps the
						// velocity pointing inward even if the ball is still past the edge on the
						// next frame.
						b.velocity.x = -Math.abs(b.velocity.x);
						b.setSquash(true,true);
					} else if (b.position.x < b.radius)
					{
						b.velocity.x = Math.abs(b.velocity.x);
						b.setSquash(true,true);
					}
					
					if (b.position.y > b.halfHeight*2.0f-b.radius)
					{
						b.velocity.y = -Math.abs(b.velocity.y);
						b.setSquash(true,false);
					} else if (b.position.y < b.radius)
					{
						b.velocity.y = Math.abs(b.velocity.y);
						b.setSquash(true,false);
					}
				}
				
				// During the intro only ball 0 is processed, and the skip timer and collision pass
				// below are never reached.
				if (field.balls.get(0).intro) {return;}
			}
			
			if (!field.buttonVisible)
			{
				// The skip timer only counts time after the intro, and it stops once the button is
				// shown.
				field.elapsed += delta;
				if (field.elapsed >= BallField.skipDelay) {field.buttonVisible = true;}
			}
			
			// handle at most one collision between two balls per frame
			for (int c=0; c<field.ballCount-1; c++)
			{
				final Ball b = field.balls.get(c);
				for (int c2=c+1; c2<field.ballCount; c2++)
				{
					final Ball other = field.balls.get(c2);
					if (!b.popped && !other.popped)
					{
						// Bounds are rebuilt for both balls before the test because their
						// positions changed above.
						b.updateBounds();
						final Circle bounds = b.bounds;
						other.updateBounds();
						if (bounds.overlaps(other.bounds))
						{
							b.bounceFrom(other.position.x, other.position.y);
							other.bounceFrom(b.position.x, b.position.y);
							// Returning after the first overlapping pair leaves any other overlaps
							// for later frames, with lower indices resolved first.
							return;
						}
					}
				}
			}
		}
	}


	@Override
	public void render(float delta)
	{
		if (active)
		{
			if (field.ballCount>0)
			{
				// while the first ball is introduced only that ball is drawn
				if (!field.balls.get(0).intro) {background.draw(batch);}
				
				for (int c=0; c<field.ballCount; c++)
				{
					final Ball b = field.balls.get(c);
					// Each squash phase advances by squashStep per rendered frame, not by delta.
					// The eased amount is added to the sprite's current size, and squashSign flips
					// after each phase so the next phase resizes the other way.
					if (b.squashing && b.squashProgress < 1.0f)
					{
						b.squashProgress += b.squashStep;
						if (b.squashProgress > 1.0f) {b.squashProgress = 1.0f;}
						b.squashEase = Interpolation.circleOut.apply(b.squashProgress);
						b.sprite.setSize(b.sprite.getWidth()+b.squashWidth*b.squashEase*b.squashSign, b.sprite.getHeight()-b.squashHeight*b.squashEase*b.squashSign);
						
						if (b.squashProgress == 1.0f)
						{
							b.squashCount++;
							b.squashProgress = 0;
							b.squashSign *= -1.0f;
							// The squash stops after three phases; with a squashStep of 0.25, each
							// phase lasts four frames, twelve in all.
							if (b.squashCount >= 3)
							{
								b.squashCount = 0;
								b.setSquash(false,false);
							}
						}
					}
					
					b.sprite.draw(batch);
					if (b.overlay != null) {b.overlay.draw(batch);}
					
					if (field.balls.get(0).intro) {break;}
				}
				
				// The skip button is drawn only once it has appeared and the field reports done.
				if (field.buttonVisible && field.isDone()) {field.skipButton.draw(batch);}
			}
		}
	}
	
	@Override
	public void setActive(boolean status)
	{
		// An activation with no balls is undone at once and the input manager is disabled.
		super.setActive(status);
		
		if (active)
		{
			if (field.ballCount==0 )
			{
				super.setActive(false);
				manager.disable();
				return;
			};
		}
		
		
		if (active)
		{
			layout();
			
			
			// running is cleared while every ball is respawned at its start position, and then the
			// field is refreshed.
			field.running=false;
			for (int c=0; c<field.ballCount; c++)
			{field.balls.get(c).spawn(field.getStartX(c),field.getStartY(c));}
			field.refresh();
		}
		
		if (active) {manager.enable();} else {manager.disable();};
	};

	/**
	 * Runs setActive first so that layout and spawning are done before startRound. With no balls,
	 * setActive deactivates the screen and startRound then deactivates it again.
	 */
	public void setActiveAndStart(boolean status)
	{
		setActive(status);
		if (status) {startRound();}
	}


	@Override
	public void layout()
	{

		// The balls' edge checks read these halves from each ball, so the copy below has to follow
		// any viewport change.
		field.halfWidth = Viewport.instance.width/2f;
		field.halfHeight = Viewport.instance.height/2f;

		for (int c=0; c<field.ballCount; c++)
		{
			final Ball b = field.balls.get(c);
			b.halfWidth = field.halfWidth;
			b.halfHeight = field.halfHeight;
		}

		// put the skip button into a corner, a different one than before if picked at random
		if (field.randomizeCorner)
		{
			field.buttonOnRight = MathUtils.randomBoolean();
			field.buttonOnTop = MathUtils.randomBoolean();
			
			// A random pick that matches the last corner is flipped on both axes to the opposite
			// corner; without randomizing, the button always takes the corner opposite the last
			// one.
			if (field.buttonOnRight == field.lastOnRight && field.buttonOnTop == field.lastOnTop)
			{
				field.buttonOnRight = !field.lastOnRight;
				field.buttonOnTop = !field.lastOnTop;
			}

		} else
		{
			field.buttonOnRight = !field.lastOnRight;
			field.buttonOnTop = !field.lastOnTop;
		}
		
		// Margins are measured inward from the chosen edges: with a width of 800 and a margin of
		// 40, a right-side button sits at x 760.
		field.skipButton.setPosition(field.buttonOnRight?field.halfWidth*2-Layout.margin:Layout.margin,field.buttonOnTop?field.halfHeight*2-Layout.margin:Layout.margin);
		
		background.setSize(Viewport.instance.width, Viewport.instance.height);
	}


	@Override
	public boolean isModal()
	{
		// The screen blocks input underneath only while active, and then only in autoPlay or once
		// the field is done.
		return active && (autoPlay || field.isDone());
	}
	

	@Override
	public boolean touchDown(int button)
	{
		consumed = false;

		if (active)
		{
			final float x = touch.x;
			final float y = touch.y;
			
			if (field.ballCount>0)
			{
				// During the intro only ball 0 can be hit, and the field is refreshed after the
				// hit.
				if (field.balls.get(0).intro)
				{
					if (field.balls.get(0).touchDown(x,y))
					{
						field.hit(field.balls.get(0));
						field.refresh();
					}
				} else if (!field.buttonVisible || !field.skipButton.touchDown(x,y,0))
				{
					// Balls are tested from the last index down, the reverse of draw order, so the
					// ball drawn on top takes the touch and at most one ball is hit.
					for (int c=field.ballCount-1; c>=0; c--)
					{
						if (field.balls.get(c).touchDown(x,y))
						{
							field.hit(field.balls.get(c));
							break;
						}
					}
				} else
				{
					// Pressing the skip button only plays a click; its action happens on touchUp.
					Assets.get().click.play();
				}
			}
		}
		// Reports the touch as taken only when the field is done, whatever was hit.
		return active && field.isDone();
	}

	@Override
	public boolean touchDragged(int button)
	{

				
		if (active)
		{
			final float x = touch.x;
			final float y = touch.y;
			boolean handled = false;
			
			if (field.ballCount>0)
			{
				if (field.balls.get(0).intro)
				{
					handled = field.balls.get(0).touchDragged(x,y);
				} else if (!field.buttonVisible || !field.skipButton.touchDragged(x,y,0))
				{
					for (int c2=field.ballCount-1; c2>=0; c2--)
					{
						if (field.balls.get(c2).touchDragged(x,y))
						{
							handled = true;
							break;
						}
					}
				} else
				{
					handled = true;
				}
			}
			
			// A drag counts as taken when a ball or the button accepted it, or when the field is
			// done.
			if (handled || field.isDone()) { return true;};
		}
		return false;
	}
	
	@Override
	public boolean touchUp(int button)
	{
				
		if (active)
		{
			
				if (consumed)
				{consumed = false; return true;};

				
				// The skip button reacts only after the intro and once it has appeared.
				if (field.buttonVisible && field.ballCount>0 && !field.balls.get(0).intro && field.skipButton.touchUp(touch.x,touch.y,0))
				{
					if (!autoPlay)
					{
						// Without autoPlay, the release starts a new round only when the field is
						// done and is swallowed before that; with autoPlay, it hides the screen.
						if (field.isDone())
						{
							
							startRound();
							consumed = true;
							return true;
						} else
							{
								return true;
							}
					} else
					{
						consumed = true;
						setActive(false);
						return true;
					}
					
				}
				
				// Otherwise the release goes to the topmost ball that accepts it; during the intro
				// only ball 0 sees it.
				if (field.ballCount<=0 || !field.balls.get(0).intro)
				{
				for (int c=field.ballCount-1; c>=0; c--)
				{
					if (field.balls.get(c).touchUp(touch.x, touch.y))
					{
						return true;
					}
				
				}
				
				return false;
				
				} else
					{
						return field.balls.get(0).touchUp(touch.x, touch.y);
					}
		} else
			{
				if (consumed)
				{consumed = false; return true;};
				
				return false;
			}
	}

	private void startRound()
	{
		boolean hasBalls=true;
		
		field.running=false;
		
		if (field.ballCount>0)
		{
		// the first ball is introduced on its own with a random speed
		final Ball first = field.balls.get(0);
		final float x = field.getStartX(0);
		final float y = field.getStartY(0);
		first.intro = true;
		first.position.set(x, y);
		// Ball 0's x speed is scaled by a random factor from 0.8 to 1.0 while its y speed is full,
		// so a speed of 100 starts it at 80 to 100 along x and 100 along y.
		first.velocity.set(first.speed*MathUtils.random(0.8f,1.0f), first.speed);
		first.prepare();
		for (int c2=1; c2<field.ballCount; c2++)
		{field.balls.get(c2).spawn(field.getStartX(c2),field.getStartY(c2));}
		field.running=true;} else {hasBalls=false;}
		
		// With no balls the screen is hidden; otherwise the input manager is disabled once the
		// round is set up.
		if (!hasBalls)
		{setActive(false);} else {manager.disable();};
		
	}

}
