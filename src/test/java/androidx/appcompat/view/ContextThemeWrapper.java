package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * Test host shim (appcompat is not in the build): Glide's DrawableDecoderCompat, which loads every
 * placeholder and error drawable given by resource id, names this class. ART links it lazily and
 * Glide catches the missing appcompat; the JVM's verifier needs the class to exist to link
 * DrawableDecoderCompat at all. With it Glide goes on to find AppCompatResources missing and
 * falls back to ResourcesCompat, as on a device without appcompat.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
