package sticker;

/** Told when the user reorders the sticker packs (the management page saves the new order). */
public interface GroupOrderListener {
}
