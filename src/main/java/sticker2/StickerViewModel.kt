/*
 * Turns a sticker group passed in an Intent into LiveData for its screen: icon, name, stickers and
 * a button state. A missing group only sets noGroupLive to true.
 */
package sticker2

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralerix.model.Sticker2

class StickerViewModel(intent: Intent) : ViewModel() {

    val group = intent.getParcelableExtra<Sticker2.StickerGroup>("group")
    var isContained = intent.getBooleanExtra("contains", false)

    val noGroupLive = MutableLiveData(false)
    val iconLive = MutableLiveData<Any>()
    val nameLive = MutableLiveData<String>()
    val gifNameLive = MutableLiveData<String>()
    val stickersLive = MutableLiveData<Any>()
    val stateLive = MutableLiveData<StickerButtonState>()
    val state: LiveData<StickerButtonState> = stateLive
    val progressLive = MutableLiveData(0)
    val progress: LiveData<Int> = progressLive
    val resultLive = MutableLiveData<Intent>()
    val result: LiveData<Intent> = resultLive
    val containsLive = MutableLiveData(false)
    val contains: LiveData<Boolean> = containsLive

    val stepApply = 1
    val stepDownloading = 2

    /**
     * 0 means no step; updateState compares this with stepApply or stepDownloading.
     */
    var step = 0

    init {
        group?.let {
            iconLive.value = it.icon
            // The name goes to exactly one of gifNameLive or nameLive, chosen by the group's GIF
            // flag.
            if (it.isGifType) gifNameLive.value = it.name else nameLive.value = it.name
            stickersLive.value = it.stickers
            updateState()
        } ?: noGroupLive.setValue(true)
    }

    fun updateState() {
        group ?: return
        // Contained wins over step, so isContained true with step 2 still shows APPLIED, and step
        // 0 shows DOWNLOAD.
        if (isContained) {
            stateLive.value = StickerButtonState.APPLIED
        } else if (step == stepDownloading) {
            stateLive.value = StickerButtonState.DOWNLOADING
        } else if (step == stepApply) {
            stateLive.value = StickerButtonState.APPLY
        } else {
            stateLive.value = StickerButtonState.DOWNLOAD
        }
    }

}
