package selledor.holder

import android.view.View
import app.britenix.viewmodel.BritenixAdapter
import com.bralerix.ui.britenix.list.BritenixViewItem
import com.bralerix.zallerio.ZalleRioDetailActivity
import com.bralerix.zallerio.model.ZalleRioResourceItem

/** Click of a list row; [type] 0: a recommended cool font opens its page, 1: a text art row opens its preview. */
class ItemClickListener(private val owner: Any?, private val item: Any?, private val type: Int = 0) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> (item as? ZalleRioResourceItem)?.resource?.let {
                view.context.startActivity(ZalleRioDetailActivity.createIntent(view.context, it, "recommend_zallerio"))
            }
            1 -> (owner as BritenixAdapter.Listener).onItemAction(1, item as BritenixViewItem)
        }
    }
}
