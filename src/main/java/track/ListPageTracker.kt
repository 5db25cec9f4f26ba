/*
 * Reports a "list_page" "show" event whose "entry_type" says how the user reached the list.
 */
package track

import androidx.fragment.app.Fragment
import app.utils.getHomeListEntryType
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec

object ListPageTracker {
    /**
     * 列表页进入事件 list_page
     */
    @JvmStatic
    fun reportListPage(fragment: Fragment, parentPage: String?) {
        val spec = TrackSpec()
        spec.pageName = parentPage ?: ""
        var entryType: EntryType? = null
        // The entry type read from the fragment arguments is consumed here. Unless it is JUMP_TAG
        // or JUMP_MINE, it is removed, so the next report from the same fragment falls back to
        // RETURN_LIST.
        fragment.arguments?.also {
            // Anything that is not an EntryType leaves entryType null.
            entryType = it.getHomeListEntryType() as? EntryType
            val entryType1 = fragment.arguments?.let { args -> args.getHomeListEntryType() }
            if (entryType1 != EntryType.JUMP_TAG && entryType1 != EntryType.JUMP_MINE) {
                it.remove("extra_home_list_entry_type")
            }
        }
        spec.putExtra("entry_type", (entryType ?: EntryType.RETURN_LIST).value)
        val ctx = App.getContext()
        // The parameters start with "installed", then add open_type and the spec's fields.
        val paramsBuilder = TrackSpecUtils.buildInstalledBundle(ctx)
        TrackSpecUtils.putTrackSpec(paramsBuilder, spec)
        EventReporter.reportEvent("list_page", "show", paramsBuilder)
    }
}
