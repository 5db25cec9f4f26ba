package sticker;

import keystate.AdSlots;

/** Where the keyboard's key-press feedback takers are registered. */
public final class AdRegistry {
    public static final AdSlots adSlots = new AdSlots();
}
