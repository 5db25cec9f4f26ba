package jo

import android.view.View

/** Shows the loading indicator while [loading], hides it otherwise. */
fun View.setLoading(loading: Boolean) {
    visibility = if (loading) View.VISIBLE else View.GONE
}
