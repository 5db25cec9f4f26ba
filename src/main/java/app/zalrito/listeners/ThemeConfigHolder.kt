package app.zalrito.listeners

import androidx.lifecycle.MutableLiveData
import com.quaberia.diy.theme.ai.data.DiyBgAiItem

/**
 * State of the AI background DIY shared by the create screen, its tabs and the unlock dialogs:
 * the chosen and generated AI items, the reward result and the tab switch requests.
 */
object ThemeConfigHolder {

    @JvmField
    val ThemeConfigHolderInstance: ThemeConfigHolder = this

    val selectedItem = MutableLiveData<DiyBgAiItem?>()
    val selectedBgItem get() = selectedItem
    val generatedItem = MutableLiveData<DiyBgAiItem?>()
    val generateLive get() = generatedItem
    val unlockItem = MutableLiveData<DiyBgAiItem?>()
    val unlockItemLiveData get() = unlockItem
    val aiClick = MutableLiveData<Boolean>()
    val applyState = MutableLiveData<Boolean>()
    val progressState = MutableLiveData<Int>()
    val themePosition = MutableLiveData<Int>()
    val unlockDismissed = MutableLiveData<Boolean>()
    val finishEvent = MutableLiveData<Boolean>()
    val firstTabLive = MutableLiveData<Boolean>()
    val secondTabLive = MutableLiveData<Boolean>()

    var lastRewarded = false
        private set

    fun getSelectedItemLiveData() = selectedItem

    fun getAiClickLiveData() = aiClick

    fun setRewarded(rewarded: Boolean) {
        lastRewarded = rewarded
        if (rewarded) {
            unlockItem.value = unlockItem.value
        }
    }

    fun onUnlockResult(rewarded: Boolean) {
        setRewarded(rewarded)
        if (rewarded) {
            generatedItem.value = generatedItem.value
        }
    }

    fun clear() {
        lastRewarded = false
        selectedItem.value = null
        generatedItem.value = null
        unlockItem.value = null
    }
}
