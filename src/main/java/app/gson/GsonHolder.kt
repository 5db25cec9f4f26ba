/*
 * Keeps one process-wide Gson set up with AnnotationExclusionStrategy. The Gson is built on the
 * first read of gson, and Kotlin's default synchronized lazy makes concurrent first reads share
 * that one instance.
 */
package app.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonHolder private constructor() {

    companion object {
        val instance = GsonHolder()

        private val gsonLazy: Lazy<Gson> = lazy {
            val builder = GsonBuilder()
            builder.setExclusionStrategies(AnnotationExclusionStrategy())
            builder.create()
        }
    }

    val gson: Gson get() {
        return gsonLazy.value
    }
}
