/*
 * Serves as the game's libGDX Screen and input processor. Each frame it updates every layer,
 * clears the screen to black and draws all layers in one batch under the camera's projection.
 * Touches are unprojected to virtual units, stored in BaseScreen.touch, and offered from the
 * last-added layer down. Constructing a Viewport sets the static instance that Assets reads.
 */
package com.gamelib.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

/**
 * The game's view: a camera of the virtual size stretched to the window, and the screens drawn in
 * it, the last added on top. A touch goes to the screens from the top down.
 */
public abstract class Viewport extends InputAdapter implements Screen {
    public static Viewport instance;

    public final float width = 800;
    public final float height = 480;
    public final OrthographicCamera camera = new OrthographicCamera();
    protected final ArrayList<BaseScreen> screens = new ArrayList<BaseScreen>();
    private final Vector3 point = new Vector3();

    public static class Availability {
        public static boolean canShow() {
            return AdsConfig.enabled;
        }
    }

    public Viewport() {
        // Set in the constructor, so the most recently constructed Viewport is the one other code
        // sees.
        instance = this;
        camera.setToOrtho(false, width, height);
    }

    public void add(BaseScreen screen) {
        screens.add(screen);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void render(float delta) {
        // Every layer updates before any layer draws, so each frame's drawing shows that frame's
        // updates of all layers.
        for (BaseScreen screen : screens) screen.update(delta);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        BaseScreen.batch.setProjectionMatrix(camera.combined);
        BaseScreen.batch.begin();
        for (BaseScreen screen : screens) screen.render(delta);
        BaseScreen.batch.end();
    }

    private interface Touch {
        boolean offer(BaseScreen screen, int button);
    }

    private boolean dispatch(int screenX, int screenY, int button, Touch touch) {
        // Unprojecting flips the window's downward y and scales to 800x480; for example, a touch
        // at the window's top-left gives (0, 480).
        camera.unproject(point.set(screenX, screenY, 0));
        BaseScreen.touch.set(point.x, point.y);
        for (int i = screens.size() - 1; i >= 0; i--) {
            BaseScreen screen = screens.get(i);
            // A modal layer ends the search even when it did not take the touch, so layers beneath
            // it never receive that touch.
            if (touch.offer(screen, button) || screen.isModal()) return true;
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return dispatch(screenX, screenY, button, BaseScreen::touchDown);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return dispatch(screenX, screenY, 0, BaseScreen::touchDragged);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return dispatch(screenX, screenY, button, BaseScreen::touchUp);
    }

    @Override
    public void resize(int width, int height) {
        // Only active layers lay themselves out again; the window size is not passed on because
        // layers work in the fixed virtual size.
        for (BaseScreen screen : screens) if (screen.active) screen.layout();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
