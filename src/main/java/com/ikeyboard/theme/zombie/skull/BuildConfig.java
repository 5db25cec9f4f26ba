package com.ikeyboard.theme.zombie.skull;

/** Build flags of the app (Android's generated BuildConfig). */
public final class BuildConfig {
    /** A release build: no debug logging. */
    public static final boolean DEBUG = false;

    /** The VIP subscription is offered in this build. */
    public static final boolean SUBSCRIBE_ENABLED = true;

    private BuildConfig() {
    }
}
