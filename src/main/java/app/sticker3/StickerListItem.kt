package app.sticker3

import com.bralerix.data.model.Item

/** An entry of the sticker store list: a sticker pack or an ad (also an item of the store rows). */
interface StickerListItem : Item
