package app.util.click

/** Joined tracking values: drops the "_" separators left at the end when later parts were skipped. */
object StringTrimmer {
    @JvmStatic
    fun trim(builder: StringBuilder): CharSequence = builder.trimEnd('_')
}
