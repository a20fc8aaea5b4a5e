package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * Test support, not appcompat: Glide 4.11's DrawableDecoderCompat (placeholder and error drawables)
 * names this class in a method that tries appcompat first. On a device a missing class only fails that
 * call, which Glide catches and then loads the drawable itself; the JVM's verifier instead refuses the
 * whole Glide class, so every Glide request with a placeholder threw. With this type present the class
 * verifies, the appcompat call fails as on a device (no AppCompatResources) and Glide falls back.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
        getTheme().setTo(theme);
    }
}
