package textart

import androidx.lifecycle.lifecycleScope
import app.britenix.BritenixType
import app.editor.MineTextPage
import com.bralerix.ui.britenix.data.BritenixKbGroup
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import data.remote.BritenixRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** "Mine" page of the text art groups the user added to the keyboard: a tap tries one, the edit mode takes it off. */
class TextArtPage : MineTextPage() {

    /** Whether the page is reading or changing its groups (its "get more" button waits meanwhile). */
    class State {
        @JvmField
        var busy = false
    }

    @JvmField
    var state: State? = State()

    private var groups: List<BritenixKbGroup> = emptyList()

    override fun onResume() {
        super.onResume()
        state?.busy = true
        lifecycleScope.launch {
            groups = BritenixRepository.loadBritenixGroups(BritenixType.TEXT_ART)
            state?.busy = false
            reload()
        }
    }

    override fun loadTexts(): List<CharSequence> = groups.map { it.kbGroupTitle ?: it.kbGroupKey }

    override fun onTextClick(position: Int) {
        val intent = TryoutKeyboardActivity.newTypeIntent(requireContext(), 17, "mine_page_textart", null)
        intent.putExtra("extra_britenix_group_key", groups[position].kbGroupKey)
        startActivity(intent)
    }

    override fun onTextDelete(position: Int) {
        val group = groups[position]
        groups = groups - group
        state?.busy = true
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { BritenixRepository.dao.deleteKbGroup(group) }
            state?.busy = false
        }
    }
}
