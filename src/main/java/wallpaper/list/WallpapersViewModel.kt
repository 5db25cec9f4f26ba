/*
 * Holds one id list: liveIdList refers to the same MutableLiveData as idList, so a write through
 * either reaches all observers.
 */
package wallpaper.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class WallpapersViewModel(application: Application): AndroidViewModel(application) {
    val idList: MutableLiveData<List<Int>> = MutableLiveData()
    val liveIdList: MutableLiveData<List<Int>> = idList
}
