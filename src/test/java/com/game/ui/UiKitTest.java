/*
 * Tests the UI kit on headless libGDX: how far a ScrollPanel scrolls, how a fling slows and how
 * touches are hit-tested, how ParallaxGroup tiles its layers, and how SpriteSwipe cuts its front
 * sprite. Rec records draws instead of making them, so each test checks the vertex arrays or
 * region rectangles that would have been drawn.
 */
package com.game.ui;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.*;
import com.badlogic.gdx.graphics.g2d.*;
import com.badlogic.gdx.math.*;
import com.game.ui.parallax.*;
import com.game.ui.progress.SpriteSwipe;
import java.util.*;
import net.gk.suudior.racang.muuntuin.clamb.TestGdx;
import org.junit.*;

public class UiKitTest {
	/** Records the sprite vertices and the region draws (x, y, w, h) instead of drawing. */
	static class Rec extends SpriteBatch {
		List<float[]> v = new ArrayList<>();
		/**
		 * SpriteBatch vertices hold x, y, colour, u and v for each corner, so index 0 is the first
		 * x, 1 the first y, 3 the first u, 6 the second y and 10 the third x. The array is cloned
		 * because a Sprite passes its own array, which later draws overwrite.
		 */
		@Override public void draw(Texture t, float[] s, int o, int c) { v.add(s.clone()); }
		@Override public void draw(TextureRegion r, float x, float y, float w, float h) { v.add(new float[]{x, y, w, h}); }
	}

	static Sprite sprite(int w, int h) {
		// A blank pixmap gives a texture of the requested size; only sizes matter to these tests.
		return new Sprite(new Texture(new Pixmap(w, h, Pixmap.Format.RGBA8888)));
	}

	@BeforeClass public static void gdx() { TestGdx.headless(); }

	/** Items 100 x 50, spacing 10. Row: x 10..450, travel 150. Column: y 140..-100, travel 100. */
	static ScrollPanel panel(boolean row, int n) {
		Button2[] b = new Button2[n];
		for (int i = 0; i < n; i++) b[i] = new Button2(sprite(100, 50), "");
		Rectangle r = new Rectangle(0, 0, 400, 200);
		return new ScrollPanel(new ScrollContent(row, r, 10, b), r, row, 800, 480);
	}

	static float pos(ScrollPanel p, boolean row) {
		return row ? p.content.getItem(0).getX() : p.content.getItem(0).getY();
	}

	@Test public void scrollStopsAtBothLimits() {
		for (boolean row : new boolean[]{true, false}) {
			ScrollPanel p = panel(row, 5);
			float home = pos(p, row);
			p.scrollBy(20, 20);
			assertEquals(home, pos(p, row), 0);
			p.scrollBy(-60, -60);
			// A negative delta moves row items left and column items up; progress is 60/150 = 0.4
			// for the row and 60/100 = 0.6 for the column.
			assertEquals(home + (row ? -60 : 60), pos(p, row), 0);
			assertEquals(row ? .4f : .6f, p.getProgress(), 1e-6);
			p.scrollBy(-1000, -1000);
			Rectangle last = p.content.getItem(4).getBounds();
			assertEquals(row ? 400 : 0, row ? last.x + last.width : last.y, 0);
			assertEquals(1, p.getProgress(), 0);
			p.scrollBy(1000, 1000);
			assertEquals(home, pos(p, row), 0);
			assertEquals(0, p.getProgress(), 0);
			// A single item fits inside the panel, so it cannot scroll; an empty panel must not
			// throw on scroll or resize.
			ScrollPanel fits = panel(row, 1);
			fits.scrollBy(-50, -50);
			assertEquals(home, pos(fits, row), 0);
			assertEquals(0, fits.getProgress(), 0);
			panel(row, 0).scrollBy(-50, -50);
			panel(row, 0).resize(400, 200, 800, 480);
		}
	}

	@Test public void flingSlowsByATenthEachStepUntilItStops() {
		for (boolean row : new boolean[]{true, false}) {
			ScrollPanel p = panel(row, 5);
			// The off-axis value of 99 must be ignored. Each step moves nine tenths of the
			// previous move (9, then 8.1, and so on), to the left in a row and upward in a column.
			p.fling(row ? -10 : 99, row ? 99 : -10);
			float last = pos(p, row), move = 10;
			for (int s = 0; s < 44; s++) {
				move *= .9f;
				p.step();
				assertEquals(row ? -move : move, pos(p, row) - last, 1e-3);
				last = pos(p, row);
			}
			// After 44 steps the move is about 0.097; one more step ends the fling.
			p.step();
			assertFalse(p.flinging);
			p.step();
			assertEquals(last, pos(p, row), 0);
		}
	}

	@Test public void touchReachesItemUnderIt() {
		ScrollPanel p = panel(true, 5);
		assertTrue(p.containsPoint(390, 190));
		assertFalse(p.containsPoint(410, 100));
		assertFalse(p.containsPoint(200, -5));
		// After scrolling 100 to the left, item 0 spans x -90 to 10 and item 1 spans x 20 to 120,
		// so x 15 falls in the gap and x 30 presses item 1.
		p.scrollBy(-100, 0);
		assertFalse(p.onTouchDown(15, 100, 0));
		assertTrue(p.onTouchDown(30, 100, 0));
		assertTrue(p.content.getItem(1).pressed);
		assertFalse(p.content.getItem(0).pressed);
		assertTrue(p.onTouchUp(30, 100, 0));
	}

	@Test public void parallaxCoversViewAtEachLayersSpeed() {
		ParallaxGroup g = new ParallaxGroup(new TiledLayer(sprite(64, 32), new Vector2(), new Vector2(), new Vector2(-.5f, 0), 1));
		g.addLayer(new TiledLayer(sprite(64, 32), new Vector2(), new Vector2(), new Vector2(-1, 0), 1));
		g.resizeLayers(800, 480);
		g.setLastPosition(400, 240);
		// Layer 0 moves at half speed and layer 1 at full speed. t moves right on frames 0-2 and
		// 13-15 and left on the frames between, and on every frame the 64-wide tiles must cover 0
		// to 800 with no gaps.
		float t = 400;
		for (int f = 0; f < 16; f++)
			for (int i = 0; i < 2; i++) {
				if (i == 0) t += f < 3 || f > 12 ? 40 : -40;
				Rec b = new Rec();
				g.drawLayer(t, 240, b, 0, i);
				float[] x = new float[b.v.size()];
				for (int k = 0; k < x.length; k++) x[k] = b.v.get(k)[0];
				Arrays.sort(x);
				// On the first frame t is 440, 40 past the last position, so layer 0 shifts by 20
				// and layer 1 by 40.
				if (f == 0) assertEquals(i == 0 ? -20 : -40, x[0], 0);
				assertTrue(t + " " + i, x[0] <= 0 && x[x.length - 1] + 64 >= 800);
				for (int k = 1; k < x.length; k++) assertTrue(t + " " + i, x[k] - x[k - 1] <= 64);
			}
	}

	@Test public void swipeCutsFrontByElapsedRatio() {
		SpriteSwipe s = new SpriteSwipe(sprite(100, 40), sprite(60, 20));
		s.setPosition(10, 5);
		Rec b = new Rec();
		s.advance(b, 15);
		s.advance(b, 30);
		assertEquals(30, s.elapsed, 0);
		// Each advance draws the back sprite and then the front one, so entries 2 and 3 belong to
		// the second advance.
		float[] back = b.v.get(2), front = b.v.get(3);
		assertEquals(10, back[0], 0);
		assertEquals(30, front[0], 0);
		assertEquals(60, front[10], 0);
		assertEquals(.5f, front[3], 0);
		// A negative advance stops elapsed at 0 instead of going below it.
		s.advance(b, -40);
		assertEquals(0, s.elapsed, 0);
		assertEquals(30, b.v.get(5)[10], 0);
		// Without stretch the shown share of the texture is the drawn share of the height.
		for (boolean vertical : new boolean[]{false, true}) {
			s.stretch = false;
			s.reversed = true;
			s.vertical = vertical;
			s.drawProgress(b, .25f);
			float[] f = b.v.get(b.v.size() - 1);
			assertEquals(vertical ? 15 : 5, f[6] - f[1], 1e-4);
			assertEquals((f[6] - f[1]) / 20, f[4] - f[9], 1e-4);
		}
	}
}
