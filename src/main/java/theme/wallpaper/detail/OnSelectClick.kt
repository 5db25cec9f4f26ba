/*
 * Click handler that selects the fragment's pack type and records a show event with the activity's
 * intent.
 */
package theme.wallpaper.detail

import android.view.View

class OnSelectClick(fragment: WallpaperDetailFragment) : Function1<View, Unit> {

  private val fragment: WallpaperDetailFragment = fragment

  override fun invoke(v: View) {
    fragment.ralveTraViewModel.selectResType(fragment.packType)
    fragment.wallpaperViewModel.trackShow(fragment.activity?.intent, false, "")
  }
}
