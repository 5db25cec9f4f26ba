package com.bralerix.modularization;

import whitelist.Whitelist;

/**
 * Base of the optional feature modules (Font, ZalleRio, Sound, Theme). A module is supported when
 * its name is in the module whitelist; its implementation is made on first use by the callback
 * the app registers.
 */
public abstract class Module {

    public interface GetInstanceCallback {
        Object getInstance();
    }

    static boolean isSupported(String name) {
        return Whitelist.isWhitelisted(name);
    }
}
