package core

import java.io.File

/** Where the ad web views' JavaScript assets of a version are kept. */
interface JsAssetPathProvider {
    fun getJsAssetDir(version: String): File
}
