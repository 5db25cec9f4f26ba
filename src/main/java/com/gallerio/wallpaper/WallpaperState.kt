/*
 * Keeps one Parallax as JSON in private shared preferences and passes each save on to a single
 * process-wide listener. getParallax returns null both when nothing is stored and when the stored
 * JSON fails to parse. setParallax writes in the background with apply and notifies the listener
 * on the calling thread straight after.
 */
package com.gallerio.wallpaper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.kk.parallax3d.model.Parallax

class WallpaperState {
    fun interface ParallaxListener {
        fun onParallaxChanged(parallax: Parallax)
    }

    companion object {
        val gson: Gson by lazy { GsonBuilder().create() }

        /**
         * At most one listener is held, and setting another replaces it.
         */
        var listener: ParallaxListener? = null

        fun getParallax(context: Context): Parallax? {
            val prefs = context.getSharedPreferences("parallax_wallpaper_setting", Context.MODE_PRIVATE)
            val saved = prefs.getString("parallax_image", null)
            return if (saved == null) {
                null
            } else {
                try {
                    gson.fromJson(saved, Parallax::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }

        fun setParallax(context: Context, parallax: Parallax) {
            context.getSharedPreferences("parallax_wallpaper_setting", Context.MODE_PRIVATE).edit()
                .putString("parallax_image", gson.toJson(parallax)).apply()
            listener?.onParallaxChanged(parallax)
        }

        fun setParallaxListener(listener: ParallaxListener?) {
            WallpaperState.listener = listener
        }
    }
}
