package sticker;

/** Told when the user removes a sticker pack from the keyboard. */
public interface GroupRemoveListener {
}
