package app.keyboard.names

/** Packages of the partner keyboards the "installed" tracking parameter tells apart. */
object PackageNames {
    const val inputMethodPackage = "com.qisiemoji.inputmethod"
    const val emojiKeyboardPackage = "com.emoji.ikeyboard"
    const val coolKeyboardPackage = "com.qisiemoji.inputmethod.pro"
    const val klkaClavierPackage = "com.kika.clavier"
}
