package scene

/** Told when a sticker of a pack is long-pressed (its image url and place in the list), to preview it. */
interface AdScene {
    fun onStickerLongClick(url: String?, position: Int): Boolean
}
