/*
 * Base for the layers a Viewport holds: each frame the Viewport calls update and then render.
 * Touches are offered from the top layer down, and a layer that returns true or is modal keeps the
 * touch from lower layers. The static batch must be set before the first frame.
 */
package com.gamelib.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * One layer of the game's view. The statics are shared by every screen; touch holds the current
 * touch in viewport units.
 */
public abstract class BaseScreen {
    public static SpriteBatch batch;
    public static final Vector2 touch = new Vector2();
    public static AdsManager manager;

    public boolean active;

    public void setActive(boolean status) {
        active = status;
    }

    public void layout() {
    }

    public abstract void update(float delta);

    public abstract void render(float delta);

    public boolean isModal() {
        return false;
    }

    public boolean touchDown(int button) {
        return false;
    }

    public boolean touchDragged(int button) {
        return false;
    }

    public boolean touchUp(int button) {
        return false;
    }
}
