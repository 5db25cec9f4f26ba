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

    fun getGson(): Gson {
        return gsonLazy.value
    }
}
