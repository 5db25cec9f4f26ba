/*
 * Box-physics background that receives its elements through Lifecycle2; release also destroys the
 * renderer after the base class release.
 */
package com.kk.wallpaper.pack.view

import android.content.Context
import android.util.AttributeSet
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.BoxRendererView
import lifecycle.Lifecycle2

class GravityBackgroundView(
  context: Context,
  attrs: AttributeSet?
) : BoxRendererView(context, attrs), Lifecycle2<BoxElements> {

  override fun release() {
    super.release()
    renderer?.destroy()
  }

  override fun setData(data: BoxElements?) {
    // Null data is skipped, so no call is made.
    data?.let { setBoxElements(it) }
  }
}
