/*
 * Shows a short network error toast when given true, using the application context from
 * AppContextHolder rather than an activity.
 */
package themedetail

import android.widget.Toast
import app.startup2.AppContextHolder
import com.ikeyboard.theme.zombie.skull.R

internal object ConnectionErrorObserver : (Boolean) -> Unit {
    override fun invoke(dataError: Boolean) {
        if (dataError)
            Toast.makeText(AppContextHolder.getInstance().context, R.string.connection_error_network, Toast.LENGTH_SHORT).show()
    }
}
