package packdetail

/** The page hosting the super-theme unlock sheet: told when the sheet leaves by back or by its own dismissal. */
interface UnlockCallback {
    fun onNavigateBack()

    fun onUnlockCancelled()
}
