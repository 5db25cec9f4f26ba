package util

import com.google.gson.Gson

object DimensionUtils {

    /** Parses [json] into a [T] with [gson]; null for empty text. */
    inline fun <reified T : Any> fromJson(gson: Gson, json: String?): T? {
        if (json.isNullOrBlank()) return null
        return gson.fromJson(json, T::class.java)
    }
}
