package app.listeners;

import app.fontpack.FontPackChangeListener;

/** Keeps the listener the font centre tells about font pack changes. */
public final class ChangeListenerHolder {
    public static ChangeListenerHolder instance;
    public FontPackChangeListener listener;
}
