/*
 * Loads the bought sound names stored as a JSON string in preferences and returns a new mutable
 * list, which stays empty when parsing throws an IOException.
 */
package sound

import com.bluelinelabs.logansquare.LoganSquare
import prefs.DauPrefs
import java.io.IOException

suspend fun ReadBoughtSoundsCoroutine(): MutableList<String> {
    val localBoughtSoundsJson = DauPrefs.getString("pref_local_bought_sounds", "")
    val boughtSounds = mutableListOf<String>()
    try {
        val localBoughtSounds: List<String> = LoganSquare.parseList<String>(
            localBoughtSoundsJson,
            String::class.java
        )
        if (localBoughtSounds.isNotEmpty()) {
            boughtSounds.addAll(localBoughtSounds)
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return boughtSounds
}
