package selledor.holder

import com.bralerix.selledor.data.SelleDorChildItem

/** Clicks in the picture picker of the auto wallpaper rotation. */
interface SelleDorListener {
    /** A locked picture of group [groupName] is to be unlocked. */
    fun onItemSelected(item: SelleDorChildItem, groupName: String)

    /** A picture is taken out of the rotation. */
    fun onItemDownload(wall: SelleDorChildItem)

    /** A picture is put into the rotation. */
    fun onItemPreview(wall: SelleDorChildItem)

    /** The list of unselected pictures is unfolded (true) or folded. */
    fun onLoadingChanged(isLoading: Boolean)
}
