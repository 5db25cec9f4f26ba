/*
 * Records one picture of a wallpaper pack as unlocked. The pack's stored entry is rebuilt in the
 * order of the pack's current image list and moved to the front of the JSON file. Stored entries
 * for URLs missing from that image list are dropped.
 */
package app.selledor

import com.google.gson.reflect.TypeToken
import com.bralerix.selledor.data.SelleDorChildItem
import com.bralerix.selledor.data.SelleDorContent
import com.bralerix.data.model.wallpaper.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ensureExists

suspend fun unlockWall(wallpaper: Wallpaper, item: SelleDorChildItem) {
    withContext(Dispatchers.IO) {
        try {
            val file = SelleDorStore.getUnlockedFile()
            file.ensureExists()
            val listStr = file.readText()
            val type = object : TypeToken<List<SelleDorContent>>() {}.type
            val listData = (SelleDorStore.gson.fromJson<List<SelleDorContent>>(listStr, type) ?: emptyList()).toMutableList()

            val dataIndex = listData.indexOfFirst { it.key == wallpaper.key }
            val childList = mutableListOf<SelleDorChildItem>()
            // A new pack's entry shares childList as its list, so earlier lookups in data.list
            // find nothing.
            val data = if (dataIndex < 0) {
                SelleDorContent(wallpaper.key, wallpaper.title, wallpaper.thumbUrl, childList)
            } else {
                listData.removeAt(dataIndex)
            }
            val imageList = wallpaper.content.imageList ?: mutableListOf()

            // With images [a, b, c], item b and only a stored, the result is stored a, item b and
            // a new c carrying wallpaper.lock.
            imageList.forEach {
                if (it == item.url) {
                    childList.add(item)
                } else {
                    val index = data.list.indexOfFirst { org -> org.url == it }
                    if (index >= 0) {
                        childList.add(data.list[index])
                    } else {
                        childList.add(SelleDorChildItem(it, wallpaper.lock))
                    }
                }
            }
            data.list = childList
            // The updated pack goes first, just as in saveWall.
            listData.add(0, data)
            file.writeText(SelleDorStore.gson.toJson(listData))
            SelleDorStore.saveResult.postValue(true)
        } catch (e: Exception) {
            // Failures are ignored; the stored list stays as it was.
        }
    }
}
