/*
 * Lets libGDX's Android graphics start and stop under Robolectric by overriding two methods; the
 * rest of AndroidGraphics runs its own code.
 */
package net.gk.suudior.racang.muuntuin.clamb;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no EGL: the GL check passes and destroy does not wait for a GL frame. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void destroy() {
    }
}
