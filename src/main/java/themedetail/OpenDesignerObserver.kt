/*
 * Opens DesignerActivity for a designer emitted by the detail screen, passing it as the
 * key_designer extra.
 */
package themedetail

import android.content.Intent
import android.os.Parcelable
import com.zalrara.kikaguide.moduleBussiness.theme.model.Designer
import com.bralerix.ui.DesignerActivity
import com.bralerix.ui.theme.detail.ThemeContentActivity

internal class OpenDesignerObserver(private val activity: ThemeContentActivity) : (Designer?) -> Unit {
    override fun invoke(designer: Designer?) {
        // A null designer starts nothing, so null emissions are harmless.
        designer?.let {
            val intent = Intent(activity, DesignerActivity::class.java)
            intent.putExtra("key_designer", it)
            activity.startActivity(intent)
        }
    }
}
