/*
 * Tests the promotion screens as GameScreen wires them, on headless libGDX. Before each test a
 * fresh MountainClimbingGame is built around a java.lang.reflect.Proxy bridge. The proxy records
 * every call as its method name followed by its arguments, showing an AdInfo by its package name,
 * and answers boolean calls from the installed set. tap drives a screen by setting the shared
 * touch point and sending a down and then an up, the same input path a player uses.
 */
package com.app.game;

import static org.junit.Assert.*;

import com.app.game.screens.BallScreen;
import com.app.game.screens.GameListHandler;
import com.app.game.screens.Banner;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.gamelib.ads.AdInfo;
import com.gamelib.core.AdsConfig;
import com.gamelib.core.BaseScreen;

import net.gk.suudior.racang.muuntuin.clamb.MountainClimbingGame;
import net.gk.suudior.racang.muuntuin.clamb.TestGdx;
import net.gk.suudior.racang.muuntuin.clamb.platform.AdsBridge;
import net.gk.suudior.racang.muuntuin.clamb.screens.GameScreen;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.*;

/** The promotion screens as GameScreen joins them, on headless libGDX with a recording bridge. */
public class PromotionTest {
    /**
     * Static so the proxy lambda can reach them; start clears them so no test sees another test's
     * calls or installs.
     */
    static final List<String> calls = new ArrayList<>();
    static final Set<String> installed = new HashSet<>();
    GameScreen gs;

    @BeforeClass
    public static void gdx() {
        TestGdx.headless();
    }

    @Before
    public void start() {
        calls.clear();
        installed.clear();
        // Both flags are static and titleBanner changes them, so they are reset before each game
        // is built.
        AdsConfig.noAds = AdsConfig.enabled = false;
        AdsBridge bridge = (AdsBridge) Proxy.newProxyInstance(AdsBridge.class.getClassLoader(), new Class<?>[]{AdsBridge.class}, (p, m, a) -> {
            String s = m.getName();
            for (Object o : a == null ? new Object[0] : a) s += " " + (o instanceof AdInfo ? ((AdInfo) o).packageName : o);
            calls.add(s);
            // A boolean method answers true only when its first argument is in installed;
            // openGameStore's first argument is the ad kind, so here it always answers false. Void
            // methods get null.
            return m.getReturnType() == boolean.class ? a != null && installed.contains(a[0]) : null;
        });
        MountainClimbingGame g = new MountainClimbingGame(bridge);
        g.create();
        gs = (GameScreen) g.getScreen();
    }

    static void tap(BaseScreen s, float x, float y) {
        BaseScreen.touch.set(x, y);
        s.touchDown(0);
        s.touchUp(0);
    }

    static void tap(BaseScreen s, Rectangle r) {
        tap(s, r.x + r.width / 2, r.y + r.height / 2);
    }

    @Test
    public void oneBallForEachOtherGameNotInstalled() {
        BallScreen s = gs.balls;
        assertEquals(Arrays.asList(0, 1, 3, 4, 5), s.missingIds); // line 2 is this game
        installed.add(s.data.getPackage(0));
        String text = Gdx.files.internal("games.txt").readString();
        // Handling the list again after installing game 0 rebuilds the field, so one of the five
        // balls is gone and the first ball now belongs to game 1.
        new GameListHandler(s).handle(text);
        assertEquals(4, s.field.ballCount);
        assertEquals(s.data.getPackage(1), s.field.balls.get(0).packageName);
        // With every listed game installed no ball is left, so setActive(true) refuses to make the
        // screen active.
        for (int i = 0; i < 6; i++) installed.add(s.data.getPackage(i));
        new GameListHandler(s).handle(text);
        s.setActive(true);
        assertFalse(s.active);
    }

    @Test
    public void ballRound() {
        BallScreen s = gs.balls;
        BallField f = s.field;
        Ball a = f.balls.get(0), b = f.balls.get(1);
        s.setActive(true);
        tap(s, a.position.x, a.position.y);
        assertFalse(a.popped); // no hit before the round starts
        s.setActiveAndStart(true);
        // A tap away from every ball changes nothing, so a stays in the intro state the start gave
        // it.
        tap(s, 0, 0);
        assertTrue(a.intro);
        tap(s, a.position.x, a.position.y);
        assertFalse(a.intro);
        // b overlaps a, each centre outside the other ball
        b.position.set(a.position.x + a.radius * 1.5f, a.position.y);
        a.velocity.set(200, 0);
        b.velocity.set(-200, 0);
        // Ten milliseconds at 200 per second moves a by 2, and the overlap must turn both
        // velocities around.
        s.update(0.01f);
        assertEquals(f.getStartX(0) + 2, a.position.x, 0.01f);
        assertTrue(a.velocity.x < 0 && b.velocity.x > 0);
        tap(s, b.position.x, b.position.y);
        // The first tap pops b and opens its overlay; the second tap reports the serve and the
        // click and opens the store for b's package.
        assertTrue(b.popped && b.overlay != null);
        tap(s, b.position.x, b.position.y);
        String pkg = " BALLS " + b.packageName;
        assertTrue(calls.containsAll(Arrays.asList("reportAdServed" + pkg, "openGameStore" + pkg, "reportAdClicked" + pkg)));
        // Round 0 runs with autoPlay on; round 1 turns it off, restarts, and taps a to end its
        // intro.
        for (int round = 0; round < 2; round++) {
            if (round > 0) {
                s.autoPlay = false;
                s.setActiveAndStart(true);
                tap(s, a.position.x, a.position.y);
            }
            for (Ball x : f.balls) if (!x.popped) tap(s, x.position.x, x.position.y);
            assertTrue(f.isDone());
            assertFalse(f.buttonVisible);
            // Advancing by skipDelay shows the skip button, which stays hidden while the field is
            // freshly done.
            s.update(BallField.skipDelay);
            tap(s, f.skipButton.getBounds());
            assertEquals(round > 0, s.active); // auto play closes, otherwise a new round starts
        }
        assertTrue(a.intro && !f.isDone());
    }

    @Test
    public void titleBanner() {
        Banner t = gs.title;
        gs.render(0.01f);
        float y = t.shadow.getY();
        gs.render(1.1f);
        gs.render(0.01f);
        assertTrue(t.shadow.getY() < y); // a pulse dips the shadow
        // (400, 5) hits no button, yet both handlers report the touch as handled and the banner
        // stays up.
        BaseScreen.touch.set(400, 5);
        assertTrue(t.touchDown(0) && t.touchUp(0) && t.active);
        // With noAds set, tapping the logo closes the banner without starting the balls and sets
        // AdsConfig.enabled.
        AdsConfig.noAds = true;
        tap(t, t.logo.getBoundingRectangle());
        assertFalse(t.active || gs.balls.active);
        assertTrue(AdsConfig.enabled);
        t.setActive(true);
        tap(t, t.playButton.getBounds());
        assertFalse(t.active || gs.balls.active);
        t.setActive(true);
        AdsConfig.noAds = false;
        tap(t, t.logo.getBoundingRectangle());
        assertFalse(t.active);
        assertTrue(gs.balls.active && gs.balls.field.balls.get(0).intro);
        assertFalse(calls.contains("exitGame"));
    }

    @Test
    public void exitBannerClosesPrefs() {
        assertTrue(gs.keyDown(Input.Keys.BACK));
        String v = "" + System.nanoTime();
        gs.prefs.preferences.putString("k", v);
        tap(gs.exit, gs.exit.playButton.getBounds());
        assertFalse(gs.exit.active);
        assertTrue(calls.contains("exitGame"));
        assertTrue(Gdx.files.external(".prefs/MountainClimbing").readString().contains(v));
    }
}
