/*
 * Prepares libGDX for JVM tests without a display: one headless app per JVM and a GL20 proxy that
 * answers each call with a fixed default.
 */
package net.gk.suudior.racang.muuntuin.clamb;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/** The GL thread's part for tests: a GL20 that does nothing, and a headless libGDX app. */
public final class TestGdx {
    public static GL20 gl() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (p, m, a) -> {
            String n = m.getName();
            // Reporting 1, GL_TRUE, for compile and link status lets shader setup take its success
            // path.
            if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
                    && ((int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS)) ((IntBuffer) a[2]).put(0, 1);
            Class<?> r = m.getReturnType();
            // Shaders and programs get handle 1 because GL treats 0 as no object; other int
            // queries read 0.
            if (r == int.class) return n.equals("glCreateShader") || n.equals("glCreateProgram") ? 1 : 0;
            if (r == boolean.class) return false;
            if (r == String.class) return "";
            return null;
        });
    }

    /** Starts one headless app for the JVM (the loop does nothing) and gives it the GL stand-in. */
    public static synchronized void headless() {
        // Later calls from other test classes reuse the first app; the GL proxy is installed again
        // every time.
        if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {});
        Gdx.gl = Gdx.gl20 = gl();
    }
}
