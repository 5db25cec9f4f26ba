package app.sticker3

/** The row at the end of the sticker list that shows whether the next page is loading. */
data class LazyHolder(val loading: Boolean) : StickerListItem
