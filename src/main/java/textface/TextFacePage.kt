package textface

import app.editor.MineTextPage
import app.emoticon.DeleteEmoticonCallback
import app.emoticon.EmoticonCache
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import com.zalrara.modulesystem.workman.WorkMan
import com.zalrara.modulesystem.workman.WorkMode

/** "Mine" page of the downloaded text-face packs: a tap tries them on the keyboard, the edit mode deletes one. */
class TextFacePage : MineTextPage() {

    private val keys get() = EmoticonCache.loadKeyList(false) ?: ArrayList()

    override fun loadTexts(): List<CharSequence> = keys.map { EmoticonCache.loadEmoticon(it)?.title ?: it }

    override fun onTextClick(position: Int) {
        startActivity(TryoutKeyboardActivity.newTypeIntent(requireContext(), 13, "mine_page_textface", null))
    }

    override fun onTextDelete(position: Int) {
        val keys = keys
        val key = keys.removeAt(position)
        EmoticonCache.persistKeys(keys, false)
        WorkMan.getInstance().obtain(Void::class.java).next(WorkMode.IO(), DeleteEmoticonCallback(key))
            .submit(WorkMode.UI(), null)
    }
}
