package selledor.holder

import android.view.View
import app.emoticon2.EmoticonListAdapter
import app.sound2.SoundAdapter
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity
import com.bralerix.sound.model.SoundItem

/** Click of a list row; [type] says which list: 3 the user's text-face packs, 4 the keyboard sounds. */
class BannerClickListener(private val owner: Any, private val item: Any?, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            3 -> {
                val adapter = owner as EmoticonListAdapter
                if (!adapter.editMode && item is EmoticonEntity) {
                    view.context.startActivity(EmoticonContentActivity.newIntent(view.context, item, null))
                }
            }
            4 -> (owner as SoundAdapter).soundListener?.accept(item as SoundItem)
        }
    }
}
