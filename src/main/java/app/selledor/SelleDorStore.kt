package app.selledor

import androidx.lifecycle.MutableLiveData
import app.startup2.AppContextHolder
import app.gson.GsonHolder
import com.google.gson.Gson
import java.io.File

object SelleDorStore {
    val gson: Gson = GsonHolder.instance.gson
    val saveResult = MutableLiveData<Boolean>()

    fun getUnlockedFile(): File {
        return File(AppContextHolder.getInstance().context.filesDir, "unlocked_auto_wallpaper_contents")
    }
}
