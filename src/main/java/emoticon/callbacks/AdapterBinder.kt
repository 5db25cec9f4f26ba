/*
 * Fills the detail list once image URLs arrive. A null or empty list is ignored; otherwise the
 * placeholder gets a gray rounded background and the list gets a new adapter.
 */
package emoticon.callbacks

import app.emoticon2.EmoticonDetailAdapter
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity

class AdapterBinder(private val activity: EmoticonContentActivity) : Function1<ArrayList<String>?, Unit> {

    override fun invoke(imageUrls: ArrayList<String>?) {
        if (imageUrls == null || imageUrls.isEmpty()) return

        EmoticonContentActivity.bindingOf(activity).contentPlaceholder.setBackgroundResource(R.drawable.bg_gray_corners_12dp)
        // Each call builds a fresh adapter over the given URLs, replacing whatever adapter the
        // list had before.
        EmoticonContentActivity.bindingOf(activity).recyclerView.adapter =
            EmoticonDetailAdapter(activity, imageUrls)
    }
}
