/*
 * Loads sticker groups once, as soon as the repository is constructed, and hands the merged list
 * to a callback. The remote list is fetched with async at the same time as local groups are read
 * on Dispatchers.IO, all inside the scope returned by ActivityStarter.appScope(). Both results are
 * awaited before merging. The local groups also replace Sticker2Manager's group cache. The
 * callback is held through a WeakReference, so if it has been garbage-collected when loading ends,
 * the result is dropped.
 */
package sticker.repository

import app.startup2.AppContextHolder
import at.ActivityStarter
import app.data.network.StickerRepository
import app.misc.Sticker2Manager
import com.bralerix.data.model.ResStickerItem
import com.bralerix.model.Sticker2.StickerGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class StickerKbRepository(callback: Callback) {

    private val allGroup: StickerGroup = StickerGroup().apply {
        this.key = "-1"
    }

    private var callbackRef: WeakReference<Callback>? = null
    private var loadJob: Job? = null

    init {
        callbackRef = WeakReference(callback)

        loadJob = ActivityStarter.appScope().launch {
            val stickerFetch = async { StickerRepository.fetchStickerList(0) }
            val localFetch = async {
                withContext(Dispatchers.IO) {
                    val data = ArrayList<StickerGroup>()
                    data.addAll(Sticker2Manager.getInstance().loadAllGroups(AppContextHolder.getInstance().context))
                    data
                }
            }

            val localGroups = localFetch.await()
            val stickerItems = stickerFetch.await()

            Sticker2Manager.getInstance().setGroupCache(localGroups)

            // The output order is the fixed allGroup entry first, then the local groups, then
            // remote items whose key matches no local group.
            val data = ArrayList<Any>()
            data.add(0, allGroup)
            data.addAll(localGroups)
            val remoteGroups = ArrayList<Any>()
            for (item in stickerItems) {
                if (localGroups.firstOrNull { it.key == item.key } == null) {
                    remoteGroups.add(item)
                }
            }
            data.addAll(remoteGroups)
            callbackRef?.get()?.onStickersLoaded(data)
        }
    }

    interface Callback {
        /**
         * @param items including [StickerGroup], [ResStickerItem]
         */
        fun onStickersLoaded(items: List<Any>)
    }
}
