package com.app.game;

/**
 * Layout sizes shared by the screens.
 */
public final class Layout
{
	/** How far a corner button's centre sits in from the edges of the view. */
	public static final float margin = 60;
}
