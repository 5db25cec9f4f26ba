/*
 * Supplies a keyboard panel with categories and items for one BritenixType, loading them from
 * BritenixRepository inside coroutines. fetchCategories reports a fixed recent category followed
 * by the repository's groups, and fetchItems then picks a data source by the category key or type.
 * Each loaded entry is wrapped in a FunItemModel whose click listener is this model.
 * saveRecentBritenix turns either kind of data item into a timestamped recent entry. Every
 * launched job is kept in itemJobs, so either cancel call stops all pending loads and click work
 * together.
 */
package com.bralerix.inputmethod.keyboard.ui.model.britenix

import android.content.Context
import android.view.View
import androidx.constraintlayout.core.motion.a_2
import app.coroutines.createCoroutineScope
import app.events.AbstractTask
import app.events.EmptyCallbacks
import app.britenix.BritenixType
import com.bralerix.inputmethod.keyboard.ui.model.`fun`.DaldaDexModel
import com.bralerix.inputmethod.keyboard.ui.model.`fun`.DaldaDexModel.ItemLayoutManager
import com.bralerix.inputmethod.keyboard.ui.model.`fun`.DaldaDexModel.PresentType
import com.bralerix.inputmethod.keyboard.ui.model.`fun`.LanreNiaModel
import com.bralerix.inputmethod.keyboard.ui.model.`fun`.FunItemModel
import com.bralerix.ui.britenix.data.BritenixContent
import com.bralerix.ui.britenix.data.BritenixRecent
import com.bralerix.ui.britenix.list.BritenixViewItem
import data.remote.BritenixRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BritenixModel(val britenixType: BritenixType) : LanreNiaModel(),
    FunItemModel.OnItemClickListener {

    /**
     * Computed once at construction and assigned to every category's itemListPageEdge.
     */
    private val itemPageEdge = a_2.c(9.0f)

    private val modelScope = createCoroutineScope()
    private val eventSender = EmptyCallbacks()
    /**
     * Completed jobs stay in this list until clearDataJobs runs.
     */
    private val itemJobs = arrayListOf<Job?>()

    /**
     * Both cancel overrides share this method, so cancelling categories also stops item loads and
     * click jobs, and the reverse.
     */
    private fun clearDataJobs() {
        itemJobs.forEach {
            it?.cancel()
        }
        itemJobs.clear()
    }

    /**
     * Recents are wrapped as RecentDataItem under the given category, with the type code from
     * getItemDataType.
     */
    private suspend fun getRecentContents(model: DaldaDexModel): List<FunItemModel> {
        val dataList = BritenixRepository.loadRecentKaomojis(britenixType)
        return dataList.map { FunItemModel(model, RecentDataItem(it), getItemDataType()) }
    }

    private suspend fun getBritenixGroups(): List<DaldaDexModel> {
        val categoryList = arrayListOf<DaldaDexModel>()
        val dataList = BritenixRepository.loadBritenixGroups(britenixType)
        // When the repository returns no groups, the list stays empty and fetchCategories reports
        // only the recent category.
        if (dataList.isNotEmpty()) {
            val kbGroupCategoryList = dataList.map {
                // Group categories use PresentType.TEXT and take their key and title from the
                // repository group.
                DaldaDexModel(
                    PresentType.TEXT,
                    0,
                    it.kbGroupKey,
                    it.kbGroupTitle,
                    itemColumnCount,
                    layoutManager
                ).also { category ->
                    category.itemListPageEdge = itemPageEdge
                }
            }
            categoryList.addAll(kbGroupCategoryList)
        }
        return categoryList
    }

    /**
     * Each FunItemModel gets this code; for example, TEXT_ART gives 15.
     */
    private fun getItemDataType(): Int {
        return when (britenixType) {
            BritenixType.BRITENIX -> 13
            BritenixType.TEXT_ART -> 15
            BritenixType.QUOTE -> 14
        }
    }

    override fun fetchCategories(listener: LanreNiaModel.OnFetchCategoriesFinishListener?) {
        // The recent category is added first, so it always heads the list, and its key doubles as
        // its title.
        val job = modelScope.launch {
            val categoryList = arrayListOf<DaldaDexModel>()

            // create recent category
            categoryList.add(
                DaldaDexModel(
                    PresentType.RES_IMAGE,
                    0,
                    RECENT_CATEGORY_KEY,
                    RECENT_CATEGORY_KEY,
                    itemColumnCount,
                    layoutManager
                )
            )

            // create britenix category
            val groupCategoryList = getBritenixGroups()
            categoryList.addAll(groupCategoryList)
            // Sets the page edge again on every category, including the recent one, which
            // getBritenixGroups does not set.
            categoryList.forEach { category -> category.itemListPageEdge = itemPageEdge }

            listener?.onFetchCategoryFinish(categoryList)
        }
        itemJobs.add(job)
    }

    override fun fetchItems(model: DaldaDexModel?, listener: LanreNiaModel.OnItemFetchedListener?) {

        // A null model or key returns before any job is launched, so the listener is never called.
        model ?: return

        val key = model.key ?: return

        val dataType = getItemDataType()
        val job = modelScope.launch {
            val itemList: List<FunItemModel>
            // handle recent items
            if (key == RECENT_CATEGORY_KEY) {
                itemList = getRecentContents(model)
            } else if (model.categoryType == PresentType.TEXT_BRITENIX_ONLINE) {
                // online categories come as a single view item
                val viewItem: BritenixViewItem? = BritenixRepository.loadOnlineKaomojis(key, britenixType.code)
                // A null view item or null content gives an empty list, and every entry carries
                // the view item's key.
                itemList = viewItem?.let { item ->
                    item.content?.map {
                        FunItemModel(model, BritenixDataItem(item.key ?: "", it), dataType)
                    }
                } ?: emptyList()
            } else {
                // handle profile items
                val dataList = BritenixRepository.loadBritenixProfiles(key, britenixType)
                // Profiles are flattened in order, and each item keeps its own profile's key; for
                // example, profiles with 3 and 2 entries give 5 items. A profile with null content
                // adds nothing.
                itemList = arrayListOf<FunItemModel>().apply {
                    dataList.forEach { data ->
                        val itemGroupList = (data.content ?: emptyList()).map {
                            FunItemModel(model, BritenixDataItem(data.key, it), dataType)
                        }
                        addAll(itemGroupList)
                    }
                }
            }
            // The listener is set before onFetchFinish, so the items are clickable as soon as the
            // caller receives them.
            itemList.forEach { it.onItemClickListener = this@BritenixModel }
            listener?.onFetchFinish(itemList)
        }
        itemJobs.add(job)
    }

    override fun fetchRecentData(model: DaldaDexModel?, listener: LanreNiaModel.OnItemFetchedListener?) {
        val job = modelScope.launch {
            // Unlike fetchItems, this method checks for a null model inside the job. A job is
            // still launched and recorded, but it ends without calling the listener.
            model ?: return@launch
            val itemList = getRecentContents(model)
            itemList.forEach { it.onItemClickListener = this@BritenixModel }
            listener?.onFetchFinish(itemList)
        }
        itemJobs.add(job)
    }

    override fun cancelFetchCategories() {
        clearDataJobs()
    }

    override fun cancelFetchItems() {
        clearDataJobs()
    }

    override fun getEventSender(): AbstractTask {
        return eventSender
    }

    override fun onItemClick(view: View?, position: Int, model: FunItemModel?) {
        model ?: return
        view ?: return

        // The click work runs as a tracked job, so a later cancel call can stop it.
        val job = modelScope.launch(block = BritenixModelOnItemClickRecentJobClosure(model, view, this))

        itemJobs.add(job)
    }

    override fun onItemLongClick(view: View?, position: Int, model: FunItemModel?): Boolean {
        // Returning false reports long presses as unhandled.
        return false
    }

    /**
     * Any DataItem that is neither BritenixDataItem nor RecentDataItem saves nothing. Re-saving a
     * recent keeps its key, type and content but stamps it with the current time.
     */
    internal suspend fun saveRecentBritenix(model: FunItemModel) {
        var recent: BritenixRecent? = null
        val itemData = model.dataItem
        val time = System.currentTimeMillis()
        if (itemData is BritenixDataItem) {
            val content = itemData.content
            // Fresh content takes this model's britenixType code as its type.
            recent = BritenixRecent(content.key ?: "", britenixType.code, content.content, time)
        } else if (itemData is RecentDataItem) {
            val r = itemData.recent
            recent = BritenixRecent(r.key, r.type, r.content, time)
        }
        if (recent != null) {
            BritenixRepository.saveRecent(recent)
        }
    }

    /**
     * TEXT_ART gives 1 column, QUOTE gives 2 and BRITENIX gives 3.
     */
    private val itemColumnCount: Int
        get() = when (britenixType) {
            BritenixType.BRITENIX -> BRITENIX_EXPRESSION_COLUMN_COUNT
            BritenixType.TEXT_ART -> BRITENIX_TEXT_ART_COLUMN_COUNT
            BritenixType.QUOTE -> BRITENIX_EMOTICON_COLUMN_COUNT
        }

    /**
     * Only TEXT_ART uses a staggered grid.
     */
    private val layoutManager: ItemLayoutManager
        get() = if (britenixType === BritenixType.TEXT_ART) {
            ItemLayoutManager.STAGGERED_GRID
        } else {
            ItemLayoutManager.GRID
        }

    /**
     * getString falls back to an empty string when the content text is null, and getInt always
     * returns -1.
     */
    class BritenixDataItem(val profileKey: String, val content: BritenixContent) : FunItemModel.DataItem {

        override fun getString(): String {
            return content.content ?: ""
        }

        override fun getInt(): Int {
            return -1
        }

    }

    /**
     * Mirrors BritenixDataItem for stored recents, so both kinds render through the same DataItem
     * calls.
     */
    class RecentDataItem(val recent: BritenixRecent) : FunItemModel.DataItem {

        override fun getString(): String {
            return recent.content ?: ""
        }

        override fun getInt(): Int {
            return -1
        }

    }

    companion object {
        /**
         * Serves as both the key and the title of the recent category, and fetchItems uses it to
         * route loading to recents.
         */
        const val RECENT_CATEGORY_KEY = "recent"
        private const val BRITENIX_EXPRESSION_COLUMN_COUNT = 3
        private const val BRITENIX_TEXT_ART_COLUMN_COUNT = 1
        private const val BRITENIX_EMOTICON_COLUMN_COUNT = 2
        const val KEY_DIY_TEXT_ART_TAB: String = "diy_text_art_key"
        const val MAX_ONLINE_CATEGORY_COUNT: Int = 10
        const val EXTRA_BRITENIX_TYPE: String = "extra_britenix_type"
        fun openBritenixDetailPage(
            context: Context,
            profileKey: String,
            britenixType: Int
        ) {
        }
    }
}
