/*
 * Shows a short network error toast using the app-wide context when invoked with true; false does
 * nothing.
 */
package emoticon.callbacks

import android.widget.Toast
import app.startup2.AppContextHolder
import com.ikeyboard.theme.zombie.skull.R

object ConnectionErrorToast : Function1<Boolean, Unit> {
    override fun invoke(dataError: Boolean) {
        if (dataError) {
            Toast.makeText(
                AppContextHolder.getInstance().context,
                R.string.connection_error_network,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
