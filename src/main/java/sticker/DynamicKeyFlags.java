package sticker;

/**
 * The dynamic key (a key that changes with the text, e.g. after a delete): pending until the next
 * delete shows it, then active until a delete hides it again.
 */
public final class DynamicKeyFlags {
    // the dynamic key is offered (English layouts)
    public static boolean enabled;
    public static boolean pending;
    public static boolean active;
}
