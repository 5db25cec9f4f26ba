package zallerio.list

import app.flags.MineCfNaFlag
import app.zallerio.detail.ZalleRioManager
import app.editor.MineTextPage

/** "Mine" page of the cool fonts the user added: a tap makes one the keyboard's style. */
class ZalleRioPage : MineTextPage() {

    /** The native ad placement shown on this page. */
    @JvmField
    val itemId: String = MineCfNaFlag.oid

    private val resources get() = ZalleRioManager.getInstance().getRecentResources()

    override fun loadTexts(): List<CharSequence> = resources.map { it.preview }

    override fun onTextClick(position: Int) {
        ZalleRioManager.getInstance().applyResource(requireContext(), resources[position])
    }

    override fun onTextDelete(position: Int) {
        ZalleRioManager.getInstance().removeRecentResource(resources[position])
    }
}
