/*
 * Writes the full text of the versioned mraid.min.js asset, followed by a line separator, to out;
 * if the file is absent nothing is written, and read errors propagate as IOException.
 */
package app.mraid

import config.ConfigManager
import core.JsAssetPathProvider
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.PrintWriter

object MraidJsInjector {

    @Throws(IOException::class)
    fun apply(pathProvider: JsAssetPathProvider, out: PrintWriter) {
        val mraidFile = File(pathProvider.getJsAssetDir(ConfigManager.mraidJsVersion), "mraid.min.js")
        if (mraidFile.exists()) {
            out.println(FileInputStream(mraidFile).bufferedReader().readText())
        }
    }
}
