package views

import android.view.View

/** Visibility helpers; null views are skipped. */
object ViewUtils {
    @JvmStatic
    fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: View?) {
        view?.visibility = View.GONE
    }
}
