package tracker

import androidx.lifecycle.MutableLiveData

/** DIY creator state the tracking reads across pages: set once the made theme is saved. */
object DiyThemeTrackerHolder {
    val themeSaved = MutableLiveData<Boolean>()
}
