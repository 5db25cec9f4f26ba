/*
 * Click handler for a sticker item: it closes the fragment's host, then shows a sticker preview
 * dialog in the fragment's child fragment manager.
 */
package app.recommend

import android.os.Bundle
import com.bralerix.ui.list.StickerResViewItem
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment
import sticker3.StickerPreviewFragment

class StickerItemClickListener(private val fragment: DownloadRecommendFragment) : (StickerResViewItem) -> Unit {
    override fun invoke(item: StickerResViewItem) {
        DownloadRecommendFragment.closeHost(fragment)
        // Only the first sticker config is previewed; if the resource, content or configs are null
        // or empty, no preview opens, though the host is already closed.
        item.res?.stickerContent?.stickerConfigs
            ?.firstOrNull()?.let { element ->
                val args = Bundle()
                args.putParcelable("extra_sticker_res", item)
                args.putParcelable("extra_sticker_element", element)
                args.putString("page_name", "keyboard_page_recommend_sticker")
                StickerPreviewFragment().apply {
                    arguments = args
                }.show(fragment.childFragmentManager, "StickerPreview")
            }
    }
}
