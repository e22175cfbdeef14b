/*
 * Starts MountainClimbingGame on a headless libGDX app whose GL calls do nothing. It then checks
 * GameScreen's title, balls and exit screens, touch routing through Viewport, and the back key.
 * Each test builds a new game with an AdsBridge proxy that records every call, so ad and exit
 * requests can be checked without a platform.
 */
package net.gk.suudior.racang.muuntuin.clamb;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.gamelib.core.AdsConfig;
import com.gamelib.core.BaseScreen;
import com.gamelib.core.Viewport;

import net.gk.suudior.racang.muuntuin.clamb.platform.AdsBridge;
import net.gk.suudior.racang.muuntuin.clamb.screens.GameScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game's start on the desktop side: the screens as GameScreen joins them. */
public class GameStartTest {
    /**
     * One entry per bridge call: the method name, then its arguments from Arrays.toString. A call
     * without arguments is logged as just its name, such as exitGame, since the proxy gets null
     * there.
     */
    private final List<String> calls = new ArrayList<String>();
    /**
     * Read when the test instance is made, after the class setup, so it holds the headless app's
     * graphics, which restore puts back.
     */
    private final Graphics graphics = Gdx.graphics;
    private GameScreen screen;

    @BeforeClass
    public static void gdx() {
        TestGdx.headless();
    }

    @Before
    public void start() {
        AdsConfig.enabled = false;
        AdsConfig.noAds = false;
        AdsBridge bridge = (AdsBridge) Proxy.newProxyInstance(AdsBridge.class.getClassLoader(), new Class<?>[]{AdsBridge.class}, (p, m, a) -> {
            calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
            // Boolean methods answer false because returning null for a primitive return type
            // makes the proxy throw.
            return m.getReturnType() == boolean.class ? false : null;
        });
        MountainClimbingGame game = new MountainClimbingGame(bridge);
        game.create();
        screen = (GameScreen) game.getScreen();
    }

    @After
    public void restore() {
        Gdx.graphics = graphics;
    }

    @Test
    public void desktopStartShowsTitleAndAsksForBanner() {
        PrintStream out = System.out;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        // The game built without a bridge prints its ad requests. Standard output is captured and
        // put back before any assertion can fail.
        System.setOut(new PrintStream(logged, true));
        MountainClimbingGame game = new MountainClimbingGame();
        game.create();
        System.setOut(out);
        GameScreen desktop = (GameScreen) game.getScreen();
        assertNotNull(BaseScreen.batch);
        assertSame(desktop, Viewport.instance);
        assertTrue(desktop.title.active);
        assertFalse(desktop.balls.active);
        assertTrue(logged.toString().contains("manageBannerVisibility true "));
        assertTrue(logged.toString().contains("sendReferralStats"));
    }

    @Test
    public void touchReachesTopScreenInViewportUnits() {
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[]{Graphics.class},
                (p, m, a) -> m.getName().equals("getWidth") ? 1600 : m.getName().equals("getHeight") ? 960 : null);
        // With a 1600 by 960 window, the centre (800, 480) must land at (400, 240), half scale on
        // both axes.
        assertTrue(screen.touchDown(800, 480, 0, 0));
        assertEquals(400, BaseScreen.touch.x, 0.01f);
        assertEquals(240, BaseScreen.touch.y, 0.01f);
        assertTrue(screen.touchUp(800, 480, 0, 0));
        assertFalse(screen.title.active);
        assertTrue(screen.balls.active);
    }

    static final class Recorder extends BaseScreen {
        final boolean modal;
        int touches;

        Recorder(boolean modal) {
            this.modal = modal;
        }

        public void update(float delta) { }
        public void render(float delta) { }
        public boolean isModal() { return modal; }
        public boolean touchDown(int button) { touches++; return false; }
    }

    @Test
    public void modalScreenKeepsTouchFromScreensBelow() {
        Recorder below = new Recorder(false), modal = new Recorder(true), open = new Recorder(false);
        Viewport viewport = new Viewport() { };
        viewport.add(below);
        viewport.add(modal);
        // The modal top screen takes the touch and it goes no further, so below stays at 0.
        assertTrue(viewport.touchDown(0, 0, 0, 0));
        assertEquals(1, modal.touches);
        assertEquals(0, below.touches);
        viewport = new Viewport() { };
        viewport.add(below);
        viewport.add(open);
        // A non-modal top screen that returns false lets the touch reach below too. below reaches
        // 1 only through this second viewport.
        assertFalse(viewport.touchDown(0, 0, 0, 0));
        assertEquals(1, open.touches);
        assertEquals(1, below.touches);
    }

    @Test
    public void backShowsExitBannerWhoseHidingExits() {
        assertFalse(screen.keyDown(Input.Keys.A));
        assertTrue(screen.keyDown(Input.Keys.BACK));
        assertTrue(screen.exit.active);
        // Unique per run, so a prefs file left by an earlier run cannot pass the file check.
        String kept = "kept" + System.nanoTime();
        screen.prefs.preferences.putBoolean(kept, true);
        // Hiding the exit banner must ask the bridge to exit and write the preferences to the
        // external file checked next.
        screen.exit.setActive(false);
        assertTrue(calls.contains("exitGame"));
        assertTrue(Gdx.files.external(".prefs/" + AdsConfig.gameName).readString().contains(kept));
        assertTrue(screen.keyDown(Input.Keys.ESCAPE));
        assertTrue(screen.exit.active);
    }

    @Test
    public void interstitialsWaitUntilTitleIsHidden() {
        assertFalse(Viewport.Availability.canShow());
        screen.title.setActive(false);
        assertTrue(Viewport.Availability.canShow());
    }
}
