package app.io

import java.io.File

/** Creates [file] (and its folders) when it is not there yet. */
fun ensureFileExists(file: File) {
    if (file.exists()) return
    file.parentFile?.mkdirs()
    file.createNewFile()
}

/** Creates the folder [file] is to be written into. */
fun ensureParentDir(file: File) {
    file.parentFile?.mkdirs()
}

/** Writes [text] into [file], replacing what it held. */
fun writeText(file: File, text: String) {
    file.writeText(text)
}
