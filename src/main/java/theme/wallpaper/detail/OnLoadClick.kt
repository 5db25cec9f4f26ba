/*
 * Click handler that applies the wallpaper resource and records the apply event.
 */
package theme.wallpaper.detail

import android.view.View

class OnLoadClick(fragment: WallpaperDetailFragment) : Function1<View, Unit> {

  private val fragment: WallpaperDetailFragment = fragment

  override fun invoke(v: View) {
    // Clicks are ignored while the progress indicator shows.
    if (!fragment.ralveTraViewModel.isProgressVisible) {
      fragment.ralveTraViewModel.isLoggedIn = false
      fragment.wallpaperViewModel.applyResource()
      fragment.wallpaperViewModel.trackApply(fragment.activity?.intent, false, "")
    }
  }
}
