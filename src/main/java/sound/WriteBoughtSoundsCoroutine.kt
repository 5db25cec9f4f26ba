/*
 * Appends a sound name to the stored bought list. It reads the current list on the IO dispatcher,
 * adds the name even if it is already there, writes the JSON back and then calls r_2.c with the
 * default EventBus.
 */
package sound

import androidx.fragment.app.r_2
import com.bluelinelabs.logansquare.LoganSquare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import util.PrefUtils

suspend fun WriteBoughtSoundsCoroutine(viewModel: SoundDetailViewModel, soundName: String) {
    val boughtSounds = withContext(Dispatchers.IO) {
        ReadBoughtSoundsCoroutine()
    }
    boughtSounds.add(soundName)
    val localBoughtSounds = LoganSquare.serialize(boughtSounds)
    PrefUtils.putString("pref_local_bought_sounds", localBoughtSounds)
    r_2.c(37, null, EventBus.getDefault())
}
