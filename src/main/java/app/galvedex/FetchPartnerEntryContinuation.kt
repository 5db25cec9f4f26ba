/*
 * Loads the partner entry for the view model's host type within its coroutine scope and publishes
 * it to entryLiveData, but only when isPartnerEntryEnable allows it; a null result keeps the old
 * value.
 */
package app.galvedex

import android.util.Log

import androidx.lifecycle.viewModelScope

import app.agent.AgentCore

import kotlinx.coroutines.launch

import data.remote.PartnerRemoteDataSource

fun PartnerEntryViewModel.fetchPartnerEntry() {
    viewModelScope.launch {
        if (!isPartnerEntryEnable()) {
            if (AgentCore.initialized) {
                Log.d("PartnerEntryViewModel", "host = $type, isPartnerEntryEnable : false")
            }
            return@launch
        }
        val entry = PartnerRemoteDataSource.getGalveDexEntry(type, config)
        entry ?: return@launch
        entryLiveData.value = entry
    }
}
