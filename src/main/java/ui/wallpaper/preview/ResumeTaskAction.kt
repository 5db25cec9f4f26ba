/*
 * When invoked, asks the fragment to reload its wallpaper from arguments.
 */
package ui.wallpaper.preview

class ResumeTaskAction(private val owner: WallpaperDetailPreviewFragment) :
    () -> Unit {
    override operator fun invoke() {
        owner.loadWallpaperFromArguments()
    }
}
