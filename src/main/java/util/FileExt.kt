package util

import app.io.ensureFileExists
import java.io.File

/** Creates this file (and its folders) when it is not there yet. */
fun File.ensureExists() {
    ensureFileExists(this)
}
