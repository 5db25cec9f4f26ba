/*
 * Applies a loaded title. The name placeholder is hidden on every call, even for a null or blank
 * title, and the label text changes only when the title has non-blank content.
 */
package emoticon.callbacks

import android.view.View
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity

class TitleUpdater(private val activity: EmoticonContentActivity) : Function1<String?, Unit> {

    override fun invoke(title: String?) {
        EmoticonContentActivity.bindingOf(activity).namePlaceholder.visibility = View.GONE
        if (!title.isNullOrBlank()) {
            EmoticonContentActivity.bindingOf(activity).nameLabel.text = title
        }
    }
}
