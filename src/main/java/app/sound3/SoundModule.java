/*
 * Creates a SoundLoader from the Android context when constructed and exposes it as loader.
 */
package app.sound3;

import android.content.Context;

import com.zalrara.modulesystem.SystemContext;

public final class SoundModule {
    public SoundLoader loader;

    public SoundModule(SystemContext systemContext, Context context) {
        this.loader = new SoundLoader(context);
    }
}
