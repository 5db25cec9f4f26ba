/*
 * Holds a sticker preview sheet's state and runs its add flow. downloadSticker sets the state to 4
 * and raises percent in steps of 4 up to 80. On the IO dispatcher, it then measures the first
 * config image with Glide, saves the group and sends a local broadcast. Finally it reports 100 and
 * state 5. The download and both track methods read stickerItem, so it should be set before they
 * run.
 */
package sticker3

import android.content.Intent
import android.graphics.Bitmap
import androidx.constraintlayout.core.motion.a_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.misc.Sticker2Manager
import app.startup2.AppContextHolder
import com.android.billingclient.api.x_2
import com.bumptech.glide.Glide
import com.bralerix.data.model.ResStickerItem
import com.bralerix.data.model.StickerSizeInfo
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.list.StickerResViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import s1.GlideFutureTarget
import track.TrackSpecUtils

class StickerPreviewViewModel : ViewModel() {
    /**
     * Source of the resource to download and of the track fields; when null, downloadSticker
     * returns at once and title and key become "0".
     */
    var stickerItem: StickerResViewItem? = null
    val stickerLiveData = MutableLiveData<ResStickerItem?>()
    /**
     * Backs both progress and progressState, so the two always expose the same value.
     */
    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> get() = _progress

    /** The action state the sheet sets: 1 add, 2 unlock, 4 downloading, 5 added. */
    val progressState: MutableLiveData<Int> get() = _progress
    private val _percent = MutableLiveData<Int>()
    val percent: LiveData<Int> get() = _percent
    val resultIntent = Intent()
    var pageName = "customize_page_Sticker"
    val pageType = "popup"

    fun buildTrackSpec(
        intent: Intent,
        addPageType: Boolean,
    ): TrackSpec =
        TrackSpec().apply {
            this.pageName = intent.getStringExtra("page_name").orEmpty()
            this.type = "sticker"
            this.title = stickerItem?.res?.title ?: "0"
            this.key = stickerItem?.res?.key ?: "0"
            val lock = stickerItem?.res?.lock
            this.unlockList = TrackSpecUtils.getLockTypeLabel(lock)
            this.unlockType = TrackSpecUtils.getLockTypeLabelFallback(lock)
            // Only lock type 1 sets costCnt to 1; other types and a null lock leave it unset.
            if (lock?.type == 1) {
                this.costCnt = 1
            }
            this.target = "0"
            if (addPageType) {
                this.putExtra("page_type", pageType)
            }
        }

    /** Unlocking (a free, rewarded or bought pack) adds it: the download. */
    fun requestUnlock() = downloadSticker()

    fun downloadSticker() {
        val res = stickerItem?.res ?: return
        viewModelScope.launch {
            var i: Int
            _progress.setValue(4)
            i = 0
            // i takes the values 0, 4, ..., 80, which is 21 steps, so percent holds at 80 until
            // the save below finishes.
            while (i <= 80) {
                _percent.value = i
                val delayTimeMillis = x_2.x0(50..100)
                delay(delayTimeMillis.toLong())
                i += 4
            }
            withContext(Dispatchers.IO) {
                // Without a context, the measuring, save and broadcast are skipped, but the
                // coroutine still goes on to report 100 and state 5.
                val context = AppContextHolder.getInstance().getContext() ?: return@withContext
                val path = res.stickerContent?.stickerConfigs?.firstOrNull()
                val stickerInfo =
                    if (path != null) {
                        withContext(Dispatchers.IO) {
                            try {
                                val futureTarget = Glide.with(AppContextHolder.getInstance().getContext()).asBitmap().load(path).submit() as GlideFutureTarget
                                // get() blocks this IO thread until Glide finishes; any exception
                                // from the load or the cast falls back to defaultSizeInfo.
                                val bitmap = futureTarget.get() as Bitmap
                                // Width, height and byte count of the decoded bitmap; for example,
                                // a 200x200 ARGB_8888 bitmap gives 160000 bytes.
                                StickerSizeInfo(bitmap.width, bitmap.height, bitmap.byteCount.toLong())
                            } catch (e: Exception) {
                                defaultSizeInfo
                            }
                        }
                    } else {
                        defaultSizeInfo
                    }
                // The broadcast goes out only when saveGroup returns true.
                if (Sticker2Manager.getInstance().saveGroup(context, res.toStickerGroup(stickerInfo))) {
                    val broadcastIntent = Intent("com.ikeyboard.theme.zombie.skull.sticker_added")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
                }
            }
            // This runs after the IO block returns, back on viewModelScope's main dispatcher, so
            // LiveData can be set directly.
            delay(100)
            _percent.value = 100
            _progress.value = 5
        }
    }

    fun trackDetailPage(
        intent: Intent?,
        action: String?,
    ) {
        // Nothing is tracked without an intent, because buildTrackSpec reads page_name from it.
        if (intent == null) return
        // Detail-page events include page_type; unlock-popup events pass false and leave it out.
        a_2.i("getContext()", buildTrackSpec(intent, true), "rs_detail_page", action)
    }

    fun trackUnlockPopup(
        intent: Intent?,
        action: String,
    ) {
        if (intent == null) return
        a_2.i("getContext()", buildTrackSpec(intent, false), "rs_unlock_popup", action)
    }

    companion object {
        /**
         * Used when the sticker has no config path or its image cannot be loaded.
         */
        val defaultSizeInfo = StickerSizeInfo(100, 100, 100L)
    }
}
