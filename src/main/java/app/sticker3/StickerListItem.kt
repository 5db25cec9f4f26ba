package app.sticker3

/** An entry of the sticker store list: a sticker pack or an ad. */
interface StickerListItem
