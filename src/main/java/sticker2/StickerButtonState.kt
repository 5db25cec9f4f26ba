package sticker2

enum class StickerButtonState { APPLY, APPLIED, DOWNLOAD, DOWNLOADING }
