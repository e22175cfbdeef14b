package com.game.ui;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.*;
import com.badlogic.gdx.graphics.g2d.*;
import com.badlogic.gdx.math.Vector2;
import com.game.ui.parallax.*;
import com.game.ui.progress.SpriteSwipe;
import java.util.*;
import net.gk.suudior.racang.muuntuin.clamb.TestGdx;
import org.junit.*;

public class UiKitTest {
	/** Records the sprite vertices and the region draws (x, y, w, h) instead of drawing. */
	static class Rec extends SpriteBatch {
		List<float[]> v = new ArrayList<>();
		@Override public void draw(Texture t, float[] s, int o, int c) { v.add(s.clone()); }
		@Override public void draw(TextureRegion r, float x, float y, float w, float h) { v.add(new float[]{x, y, w, h}); }
	}

	static Sprite sprite(int w, int h) {
		return new Sprite(new Texture(new Pixmap(w, h, Pixmap.Format.RGBA8888)));
	}

	@BeforeClass public static void gdx() { TestGdx.headless(); }

	@Test public void parallaxCoversViewAtEachLayersSpeed() {
		ParallaxGroup g = new ParallaxGroup(new TiledLayer(sprite(64, 32), new Vector2(), new Vector2(), new Vector2(-.5f, 0), 1));
		g.addLayer(new TiledLayer(sprite(64, 32), new Vector2(), new Vector2(), new Vector2(-1, 0), 1));
		g.resizeLayers(800, 480);
		g.setLastPosition(400, 240);
		float t = 400;
		for (int f = 0; f < 16; f++)
			for (int i = 0; i < 2; i++) {
				if (i == 0) t += f < 3 || f > 12 ? 40 : -40;
				Rec b = new Rec();
				g.drawLayer(t, 240, b, 0, i);
				float[] x = new float[b.v.size()];
				for (int k = 0; k < x.length; k++) x[k] = b.v.get(k)[0];
				Arrays.sort(x);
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
		float[] back = b.v.get(2), front = b.v.get(3);
		assertEquals(10, back[0], 0);
		assertEquals(30, front[0], 0);
		assertEquals(60, front[10], 0);
		assertEquals(.5f, front[3], 0);
		s.advance(b, -40);
		assertEquals(0, s.elapsed, 0);
		assertEquals(30, b.v.get(5)[10], 0);
	}
}
