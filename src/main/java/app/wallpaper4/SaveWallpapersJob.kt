/*
 * Wraps the whole given list in History, serializes it to JSON with WallpapersLocalDataSource's
 * gson, and writes it to the history file. Any Exception is caught and only logged, so callers
 * never see a failure.
 */
package app.wallpaper4

import android.util.Log
import app.agent.AgentCore
import app.io.ensureParentDir
import app.io.writeText
import com.bralerix.data.model.wallpaper.History
import com.bralerix.data.model.wallpaper.Wallpaper

class SaveWallpapersJob(private val wallpapers: List<Wallpaper>) {

    fun save() {
        try {
            val historyFile = WallpapersLocalDataSource.getHistoryFile()
            ensureParentDir(historyFile)
            val history = History(wallpapers.toMutableList())
            val json = WallpapersLocalDataSource.gson.toJson(history)
            writeText(historyFile, json)
            // Logging in both branches is gated on AgentCore.initialized, so before that point
            // nothing is reported.
            if (AgentCore.initialized) {
                Log.d("ThemeLog", "wallpapers: ${wallpapers.size} ,  saved")
            }
        } catch (e: Exception) {
            if (AgentCore.initialized) {
                // Falls back to the exception's class name when its message is null.
                Log.e("ThemeLog", "saveWallpaper failed ${e.message ?: e.javaClass.simpleName}")
            }
        }
    }
}
