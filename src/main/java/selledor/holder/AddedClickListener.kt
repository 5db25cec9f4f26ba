package selledor.holder

import android.view.View
import app.sticker3.StickerItemListener
import com.bralerix.ui.list.StickerResViewItem

/** Click of a row's "added" button; [type] 2: a sticker pack already added opens its preview. */
class AddedClickListener(private val owner: Any?, private val item: Any?, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            2 -> (owner as StickerItemListener?)?.onItemPreview(item as StickerResViewItem)
        }
    }
}
