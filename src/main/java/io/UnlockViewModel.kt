/*
 * Holds the unlock dialog's shared state as LiveData that both the dialog and its parent fragment
 * read and write. Each stream is exposed under two names, a plain field and a "Data" alias that
 * point at the same MutableLiveData, so writes through either name reach the same observers.
 */
package io

import ads2.AdLoader
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.utils.ConsumableEvent

/**
 * 解锁弹窗使用的 ViewModel
 *
 * 保存下载进度、下载完成与状态事件、按钮点击事件以及点击来源，供弹窗与父级页面共享。
 */
class UnlockViewModel : ViewModel() {
    val progress = MutableLiveData<Int>()
    val progressData: MutableLiveData<Int> = progress

    val unlockedState = MutableLiveData<Boolean>()
    val unlockedData: MutableLiveData<Boolean> = unlockedState

    val downloadDone = MutableLiveData<Unit>()
    val downloadDoneData: MutableLiveData<Unit> = downloadDone

    val progressEvent = MutableLiveData<ConsumableEvent<Int>>()
    val progressEventData: MutableLiveData<ConsumableEvent<Int>> = progressEvent

    val unlockClickEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val unlockClickEventData: MutableLiveData<ConsumableEvent<Unit>> = unlockClickEvent

    val enabledEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val enabledEventData: MutableLiveData<ConsumableEvent<Boolean>> = enabledEvent

    val applyEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val applyEventData: MutableLiveData<ConsumableEvent<Boolean>> = applyEvent

    val clickSource = MutableLiveData<String>()
    val clickSourceData: MutableLiveData<String> = clickSource
    /**
     * Stays null until a caller assigns it.
     */
    var adManager: AdLoader? = null

    /**
     * This uses setValue rather than postValue, so callers must be on the main thread. The dialog
     * reads the wrapped Int as a layout type.
     */
    fun postProgress(data: Int) {
        progressEvent.value = ConsumableEvent(data)
    }

    fun postEnabledEvent(enabled: Boolean) {
        enabledEvent.value = ConsumableEvent(enabled)
    }

    fun postDownloadDone() {
        downloadDone.value = Unit
    }

    /**
     * This feeds the percentage bar, and the dialog ignores values outside 0..100.
     */
    fun setProgress(value: Int) {
        progress.value = value
    }
}
