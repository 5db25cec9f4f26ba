/*
 * Process-wide singleton holding one observable templateSize LiveData of untyped value.
 */
package app.puzzle

import androidx.lifecycle.MutableLiveData

object PuzzleWallpaperHolder{


    val templateSize: MutableLiveData<Any> = MutableLiveData()

}
