/*
 * Process-wide holder for the current wallpaper elements: callers set them, then saveSettings
 * persists them as JSON in shared preferences and pushes them to a registered listener.
 */
package com.tallatro.gwp

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tallatro.jbox2d.BoxElements

object WallpaperStore {

    var savedElements: BoxElements? = null
    var listener: ElementsListener? = null
    val gson: Gson by lazy { GsonBuilder().create() }

    fun saveSettings(applicationContext: Context) {
        // Nothing is saved or reported until setElements has been called, and the listener is
        // notified only after the write is queued.
        val elements = savedElements ?: return
        applicationContext.getSharedPreferences("gravity_wallpaper_settings", Context.MODE_PRIVATE).edit()
            .putString("gravity_wallpaper", gson.toJson(elements)).apply()
        val target = listener ?: return
        target.onElementsChanged(elements)
    }

    fun setElements(elements: BoxElements) {
        savedElements = elements
    }

    /** Saves the elements and hands them to the running wallpaper. */
    fun refresh(applicationContext: Context) {
        saveSettings(applicationContext)
    }

    interface ElementsListener {
        fun onElementsChanged(elements: BoxElements)
    }
}
