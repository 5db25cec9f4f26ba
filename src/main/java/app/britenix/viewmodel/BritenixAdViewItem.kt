package app.britenix.viewmodel

import app.ads2.ViewAd
import com.bralerix.ui.britenix.list.BritenixListItem

/**
 * only hold ad view
 */
data class BritenixAdViewItem(var ad: ViewAd?) : BritenixListItem(1) {

    /**
     * 广告在某些时机可能不可见
     */
    var visible = true
}
