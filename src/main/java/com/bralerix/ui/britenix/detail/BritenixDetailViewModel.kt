package com.bralerix.ui.britenix.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralerix.ui.britenix.list.BritenixViewItem
import data.remote.BritenixRepository
import kotlinx.coroutines.launch

/** The text art detail page: the catalogue item of a key, loaded again on retry. */
class BritenixDetailViewModel : ViewModel() {

    val loading = MutableLiveData(false)
    val error = MutableLiveData(false)
    val item = MutableLiveData<BritenixViewItem?>()

    private var key: String? = null
    private var type = 1

    fun load(key: String?, type: Int) {
        this.key = key
        this.type = type
        retryLoad()
    }

    fun retryLoad() {
        val key = key
        if (key.isNullOrEmpty()) {
            error.value = true
            return
        }
        error.value = false
        loading.value = true
        viewModelScope.launch {
            val result = BritenixRepository.loadOnlineKaomojis(key, type)
            loading.value = false
            error.value = result == null
            item.value = result
        }
    }
}
