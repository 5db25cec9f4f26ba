package app.pagetransform

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ZoomPageTransformer : ViewPager2.PageTransformer {
    private var minScale = 0.7f

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        view.pivotY = (pageHeight / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.scaleX = minScale
            view.scaleY = minScale
            view.pivotX = pageWidth.toFloat()
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                val scaleFactor = (1 + position) * (1 - minScale) + minScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * (0.5f * (1 - position))
            } else {
                val scaleFactor = (1 - position) * (1 - minScale) + minScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * (0.5f * (1 - position))
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.pivotX = 0f
            view.scaleX = minScale
            view.scaleY = minScale
        }
    }
}
