/*
 * When invoked, clears the view model's empty flag and starts a download unless loading is true; a
 * null loading value counts as idle.
 */
package theme.wallpaper.detail

class OnDismissAction(fragment: WallpaperDetailFragment) : Function0<Unit> {

  private val fragment = fragment

  override fun invoke() {
    with(fragment.wallpaperViewModel) {
      if (loadingLiveData.value != true) {
        emptyLiveData.value = false
        download()
      }
    }
  }
}
