package com.quaberia.diy.theme.complete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaberia.diy.theme.complete.model.DiyCompleteTheme
import com.quaberia.diy.theme.complete.model.DiyUnlockItem

/** The locked parts of the theme being completed and which of them are unlocked. */
class DiyUnlockSharedViewModel : ViewModel() {
    var completeTheme: DiyCompleteTheme? = null
    val unlockedSet = HashSet<String>()
    val unlockItems = MutableLiveData<List<DiyUnlockItem>>()
    val unlockState = MutableLiveData<UnlockState>()

    /** Marks [item] unlocked; every part is unlocked once no item is left locked. */
    fun unlock(item: DiyUnlockItem) {
        item.setHasUnlocked(true)
        item.hasLoading = false
        unlockedSet.add(item.type.toString())
        unlockItems.value = unlockItems.value
        unlockState.value = UnlockState(unlockItems.value.orEmpty().all { it.hasUnlocked })
    }

    class UnlockState(val allUnlock: Boolean)
}
