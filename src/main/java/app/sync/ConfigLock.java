package app.sync;

/** Lets one strategy fetch run at a time. */
public final class ConfigLock {
}
