package com.zalrara.modulesystem;

import android.app.ActivityThread;
import android.content.Context;

import com.zalrara.kikaguide.moduleBussiness.font.FontService;
import com.zalrara.kikaguide.moduleBussiness.sound.SoundService;

import java.util.HashMap;

/**
 * The module system's context: hands out the module services by name, each made once on first use.
 */
public final class SystemContext {
    private static SystemContext sInstance;

    private final HashMap<String, Object> services = new HashMap<>();

    public static synchronized SystemContext getInstance() {
        if (sInstance == null) {
            sInstance = new SystemContext();
        }
        return sInstance;
    }

    private static Context getContext() {
        return ActivityThread.currentApplication();
    }

    /** The service of a module ("kika_font", "kika_sound"), or null when no module of that name is in this build. */
    public synchronized Object getSystemService(String name) {
        Object service = services.get(name);
        if (service == null && FontService.NAME.equals(name)) {
            service = new FontService(getContext());
            services.put(name, service);
        } else if (service == null && SoundService.NAME.equals(name)) {
            service = new SoundService();
            services.put(name, service);
        }
        return service;
    }
}
