/*
 * Collects what the user picks in each tab of the DIY theme creator and attaches it to analytics
 * events sent through EventTracker. trackResourceSelect calls putTabEntry, which stores one
 * ReportEvent per tab in tabEvents and updates the title cache. The report* helpers and
 * buildTabSpec later join those entries into underscore-separated "tab", "category" and "title"
 * extras on a TrackSpec, which the report* helpers then hand to a callback. Every event starts
 * from basePageSpec, so setup must run before tracking to fill pageName, and reset should run when
 * a new creator page opens. All of this state lives in one object and is shared by every caller.
 */
package diy.theme

import app.util.click.StringTrimmer
import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import com.bralerix.plugin.track.TrackSpec
import androidx.constraintlayout.core.motion.a_2
import diy.theme2.ThemeConstants
import track.EventTracker
import track.TrackSpecUtils

/**
 * 主题页面 trackEvent，静态对象方便调用
 */
object DiyThemeTracker {
    @JvmField
    val instance = this
    // 各tab的上报事件缓存
    val tabEvents = HashMap<String, ReportEvent>()
    val reportedKeys = HashSet<String>(5)
    val pendingKeys = HashSet<String>(5)
    var pageCounter = 0
    /**
     * basePageSpec copies this into every event; it stays empty until setup runs, and reset does
     * not clear it.
     */
    @JvmField
    var pageName = ""
    /**
     * Set from the caller's TrackSpec type in setup; reset leaves it unchanged.
     */
    var sourceTag = ""
    // ============ title 缓存 ============
    var titleBackground = ""
    /**
     * Together with titleBackground, these defaults are what putTitleExtras sends before the user
     * picks anything. reset restores the same four values, and putTabEntry overwrites one of them
     * per tab type.
     */
    var titleButton = "button_default1"
    var titleEffect = "animation_default"
    var titleSound = "sound_off"

    /** Tabs of the creator whose page view was reported. */
    val shownTabs = HashSet<String>()
    /** A/B group of the creator, reported with its page views. */
    var testGroup = ""
    /** Stage of the DIY flow (2: theme saved). */
    var state = 0

    fun updateState(value: Int) {
        state = value
    }

    /** A new creator page: forgets what the last one reported. */
    fun reset() {
        // Only the per-page collections, counters and title cache are cleared; pageName, sourceTag
        // and testGroup survive a reset.
        tabEvents.clear()
        reportedKeys.clear()
        pendingKeys.clear()
        shownTabs.clear()
        pageCounter = 0
        state = 0
        titleBackground = ""
        titleButton = "button_default1"
        titleEffect = "animation_default"
        titleSound = "sound_off"
    }

    /** The page the creator was opened from. */
    fun setup(track: TrackSpec) {
        // Until this runs, every spec from basePageSpec carries an empty page name.
        pageName = track.pageName
        sourceTag = track.type
    }

    /**
     * baseSpec and buildTrackSpec both return a fresh spec holding only the page name;
     * buildTabSpec is the variant that also fills the tab fields.
     */
    fun baseSpec() = basePageSpec()

    fun buildTrackSpec() = basePageSpec()

    fun getTabEvent(tab: String): ReportEvent? = tabEvents[tab]

    @JvmName("putTitleExtrasOf")
    fun putTitleExtras(spec: TrackSpec) = spec.putTitleExtras()

    /**
     * Exit and back clicks report the joined tab, category and title of every recorded tab; the
     * callback objects receive the filled spec.
     */
    fun reportExitClick() = reportAllTabs(basePageSpec(), ExitClickTrack)

    fun reportBackClick() = reportAllTabs(basePageSpec(), BackClickTrack)

    /**
     * The same spec instance is given to the SaveClickTrack constructor and then filled by
     * reportAllTabs before the callback is invoked.
     */
    fun reportSaveClick() {
        val spec = basePageSpec()
        reportAllTabs(spec, SaveClickTrack(spec))
    }

    /**
     * tab only reaches the callback; reportAllTabs still joins all recorded tabs, not just this
     * one.
     */
    fun reportNextClick(tab: Int) {
        val spec = basePageSpec()
        reportAllTabs(spec, NextClickTrack(tab, spec))
    }

    fun reportNextSaveClick(tab: Int) {
        val spec = basePageSpec()
        reportAllTabs(spec, NextSaveClickTrack(tab, spec))
    }

    /** The unlock page's unlock button, reported for the unlocked tabs. */
    fun trackActionClick(tab: Int, keySet: Set<String>) {
        // keySet holds tab type numbers as strings, such as "1" for button_background; an empty
        // set reports every recorded tab.
        val spec = basePageSpec()
        reportTabs(spec, keySet, UnlockClickTrack(spec, tab))
    }

    /** The unlock page's save button, reported for the unlocked tabs. */
    fun trackSaveClick(tab: Int, keySet: Set<String>) {
        reportTabs(basePageSpec(), keySet, SaveClickUnlockTrack)
    }

    /** Event of the AI unlock sheet, its parameters given as one "key:value;..." string. */
    fun trackEvent(event: String, extra: String = "") {
        // The extra string is added unchanged under the single key "extra", and only when it is
        // non-empty.
        val spec = basePageSpec()
        if (extra.isNotEmpty()) spec.putExtra("extra", extra)
        EventTracker.trackEvent("ai_unlock_page", event, spec)
    }

    /** 构造新页面 spec */
    @JvmStatic
    fun createPageSpec(pageName: String): TrackSpec {
        // Unlike basePageSpec, this takes the page name from its argument, sets key, title and
        // isTp to "0", and reads none of the object's state.
        return TrackSpec().apply {
            this.pageName = pageName
            key = "0"
            title = "0"
            isTp = "0"
        }
    }

    /** 注入 title 字段（background / button / effect / sound） */
    fun TrackSpec.putTitleExtras() {
        // Empty cache entries are skipped, so a null title passed to putTabEntry drops that field
        // from later events. titleBackground starts empty, so title_background appears only after
        // a background is chosen.
        if (titleBackground.isNotEmpty()) putExtra("title_background", titleBackground)
        if (titleButton.isNotEmpty()) putExtra("title_button", titleButton)
        if (titleEffect.isNotEmpty()) putExtra("title_effect", titleEffect)
        if (titleSound.isNotEmpty()) putExtra("title_sound", titleSound)
    }

    /** 构造基础 spec（页面名） */
    fun basePageSpec(): TrackSpec {
        return TrackSpec().apply {
            pageName = this@DiyThemeTracker.pageName
        }
    }

    /** 从 tabEvents 收集并填充 tab / category / title 三字段 */
    fun buildTabSpec(): TrackSpec {
        val spec = basePageSpec()
        // With no recorded tabs, the spec carries only the page name, and the tab, category and
        // title extras are absent.
        if (tabEvents.isEmpty()) return spec

        val tabBuilder = StringBuilder()
        val catBuilder = StringBuilder()
        val titleBuilder = StringBuilder()
        var idx = 0
        // The joined order follows HashMap iteration, not the order in which tabs were picked; all
        // three strings are built in one pass so their parts line up.
        for ((key, value) in tabEvents) {
            // An underscore follows each value except the one from the last map entry. For
            // example, background("a","x") and sound("b","y"), iterated in that order, give tab
            // "background_sound", category "a_b" and title "x_y".
            val notLast = idx != tabEvents.size - 1
            tabBuilder.append(key)
            if (notLast) tabBuilder.append("_")
            // An entry with an empty category or title adds nothing to that string, so category
            // and title can have fewer parts than tab.
            if (value.category.isNotEmpty()) {
                catBuilder.append(value.category)
                if (notLast) catBuilder.append("_")
            }
            if (value.title.isNotEmpty()) {
                titleBuilder.append(value.title)
                if (notLast) titleBuilder.append("_")
            }
            idx++
        }
        spec.putExtra("tab", StringTrimmer.trim(tabBuilder).toString())
        spec.putExtra("category", StringTrimmer.trim(catBuilder).toString())
        spec.putExtra("title", StringTrimmer.trim(titleBuilder).toString())
        return spec
    }

    /** 根据 DiyBgAiItem 推算 status 字符串 */
    fun statusOf(item: DiyBgAiItem?): String = when (item?.status) {
        1 -> "generating"
        // item cannot be null here, because item?.status matched 2. A finished image reads "ready"
        // until it is selected, and "empty" after that.
        2 -> if (!item!!.isSelected) "ready" else "empty"
        3 -> "failed"
        else -> "empty"
    }

    /** 记录 tab 选择到 tabEvents 并更新 title 缓存 */
    fun putTabEntry(type: Int, category: String?, title: String?) {
        val themePkg = ThemeConstants.value
        // Types 1 to 4 name a tab; any other value, including 0 or a negative number, is filed
        // under "background". The report and apply methods below use the same mapping.
        val tabKey = when (type) {
            1 -> "button_background"
            2 -> "sound"
            3 -> "font"
            4 -> "special_effect"
            else -> "background"
        }
        // Keeps one entry per tab, so picking again replaces the earlier choice; a null category
        // or title is stored as "".
        tabEvents[tabKey] = ReportEvent(category.orEmpty(), title.orEmpty())
        when (type) {
            1 -> titleButton = title.orEmpty()
            2 -> titleSound = title.orEmpty()
            // Font choices are recorded in tabEvents but have no title-cache field, so
            // putTitleExtras never carries a font title.
            3 -> {}
            4 -> titleEffect = title.orEmpty()
            else -> titleBackground = title.orEmpty()
        }
    }

    /** AI 图片生成进度查询 */
    fun trackProgressInquire(item: DiyBgAiItem, exposure: Int) {
        // Sent through dispatchEvent as a Bundle built by TrackSpecUtils rather than through
        // trackEvent. name falls back to "" when item.item is null, and exposure is sent as a
        // decimal string.
        val spec = basePageSpec()
        spec.putExtra("status", statusOf(item))
        spec.putExtra("name", item.item?.featureDesc ?: "")
        spec.putExtra("time", exposure.toString())
        EventTracker.dispatchEvent(
            1,
            "ai_progress",
            "inquire",
            TrackSpecUtils.toBundle(spec)
        )
    }

    /** 应用按钮点击 */
    fun trackApplyClick(item: DiyBgAiItem?) {
        // item may be null here, in which case status is "empty" and name is "".
        val spec = basePageSpec()
        spec.putExtra("status", statusOf(item))
        spec.putExtra("name", item?.item?.featureDesc ?: "")
        EventTracker.trackEvent("ai_unlock_page", "apply_click", spec)
    }

    /** 退出按钮点击 */
    fun trackExitClick(item: DiyBgAiItem?) {
        val spec = basePageSpec()
        spec.putExtra("status", statusOf(item))
        spec.putExtra("name", item?.item?.featureDesc ?: "")
        EventTracker.trackEvent("ai_unlock_page", "exit_click", spec)
    }

    /** 解锁页失败 */
    fun trackUnlockFailed(item: DiyBgAiItem, exposure: Int) {
        // Uses the same status, name and time extras as trackProgressInquire, but under the
        // "ai_unlock_page" event group.
        val spec = basePageSpec()
        spec.putExtra("status", statusOf(item))
        spec.putExtra("name", item.item?.featureDesc ?: "")
        spec.putExtra("time", exposure.toString())
        EventTracker.dispatchEvent(
            1,
            "ai_unlock_page",
            "failed",
            TrackSpecUtils.toBundle(spec)
        )
    }

    /** 下一张切换 */
    fun trackNextClick(item: DiyBgAiItem?) {
        val spec = basePageSpec()
        spec.putExtra("status", statusOf(item))
        spec.putExtra("name", item?.item?.featureDesc ?: "")
        EventTracker.trackEvent("ai_unlock_page", "next_click", spec)
    }

    /** 重新生成 */
    fun trackRegenerateClick(item: DiyBgAiItem?) {
        val spec = basePageSpec()
        spec.putExtra("status", statusOf(item))
        spec.putExtra("name", item?.item?.featureDesc ?: "")
        EventTracker.trackEvent("ai_unlock_page", "regenerate_click", spec)
    }

    /** 解锁页曝光 */
    fun trackUnlockShow(item: DiyBgAiItem) {
        // Requires a non-null item, unlike the click trackers around it.
        val spec = basePageSpec()
        spec.putExtra("status", statusOf(item))
        spec.putExtra("name", item.item?.featureDesc ?: "")
        EventTracker.dispatchEvent(
            1,
            "ai_unlock_page",
            "show",
            TrackSpecUtils.toBundle(spec)
        )
    }

    /** 确认解锁 */
    fun trackUnlock(item: DiyBgAiItem?) {
        val spec = basePageSpec()
        spec.putExtra("status", statusOf(item))
        spec.putExtra("name", item?.item?.featureDesc ?: "")
        EventTracker.trackEvent("ai_unlock_page", "unlock", spec)
    }

    /** 解锁按钮点击 */
    fun trackUnlockClick(item: DiyBgAiItem?) {
        val spec = basePageSpec()
        spec.putExtra("status", statusOf(item))
        spec.putExtra("name", item?.item?.featureDesc ?: "")
        EventTracker.trackEvent("ai_unlock_page", "unlock_click", spec)
    }

    /** tabEvents 全量上报（无 title） */
    fun reportAllTabsNoTitle(spec: TrackSpec, callback: (TrackSpec) -> Unit) {
        // Builds the same tab and category strings as buildTabSpec, but without title, on the
        // caller's spec. The callback runs even when nothing was recorded.
        if (tabEvents.isEmpty()) {
            callback(spec)
            return
        }
        val tabSb = StringBuilder()
        val catSb = StringBuilder()
        var idx = 0
        for ((key, value) in tabEvents) {
            val notLast = idx != tabEvents.size - 1
            tabSb.append(key)
            if (notLast) tabSb.append("_")
            if (value.category.isNotEmpty()) {
                catSb.append(value.category)
                if (notLast) catSb.append("_")
            }
            idx++
        }
        spec.putExtra("tab", StringTrimmer.trim(tabSb).toString())
        spec.putExtra("category", StringTrimmer.trim(catSb).toString())
        callback(spec)
    }

    /** 指定 tab 集合上报（无 title），keySet 为空则全量 */
    fun reportSelectedTabs(spec: TrackSpec, keySet: Set<String>, callback: (TrackSpec) -> Unit) {
        // An empty keySet falls back to reporting every recorded tab.
        if (keySet.isEmpty()) {
            reportAllTabsNoTitle(spec, callback)
            return
        }
        val tabSb = StringBuilder()
        val catSb = StringBuilder()
        var idx = 0
        for (item in keySet) {
            // toInt throws NumberFormatException for a non-numeric string, so every key must be a
            // decimal integer; "1" to "4" select a named tab, and anything else maps to
            // "background".
            val tabKey = when (item.toInt()) {
                1 -> "button_background"
                2 -> "sound"
                3 -> "font"
                4 -> "special_effect"
                else -> "background"
            }
            // A key whose tab has no recorded entry adds nothing to the strings but still advances
            // idx.
            val event = tabEvents[tabKey] ?: run { idx++; continue }
            val notLast = idx != tabEvents.size - 1
            tabSb.append(tabKey)
            if (notLast) tabSb.append("_")
            if (event.category.isNotEmpty()) {
                catSb.append(event.category)
                if (notLast) catSb.append("_")
            }
            idx++
        }
        spec.putExtra("tab", StringTrimmer.trim(tabSb).toString())
        spec.putExtra("category", StringTrimmer.trim(catSb).toString())
        callback(spec)
    }

    /** tabEvents 全量上报（含 title） */
    fun reportAllTabs(spec: TrackSpec, callback: (TrackSpec) -> Unit) {
        // The callback runs on both paths and always receives the spec instance that was passed
        // in.
        if (tabEvents.isEmpty()) {
            callback(spec)
            return
        }
        val tabSb = StringBuilder()
        val catSb = StringBuilder()
        val titleSb = StringBuilder()
        var idx = 0
        for ((key, value) in tabEvents) {
            val notLast = idx != tabEvents.size - 1
            tabSb.append(key)
            if (notLast) tabSb.append("_")
            if (value.category.isNotEmpty()) {
                catSb.append(value.category)
                if (notLast) catSb.append("_")
            }
            if (value.title.isNotEmpty()) {
                titleSb.append(value.title)
                if (notLast) titleSb.append("_")
            }
            idx++
        }
        spec.putExtra("tab", StringTrimmer.trim(tabSb).toString())
        spec.putExtra("category", StringTrimmer.trim(catSb).toString())
        spec.putExtra("title", StringTrimmer.trim(titleSb).toString())
        callback(spec)
    }

    /** 指定 tab 集合上报（含 title），keySet 为空则全量 */
    fun reportTabs(spec: TrackSpec, keySet: Set<String>, callback: (TrackSpec) -> Unit) {
        if (keySet.isEmpty()) {
            reportAllTabs(spec, callback)
            return
        }
        val tabSb = StringBuilder()
        val catSb = StringBuilder()
        val titleSb = StringBuilder()
        var idx = 0
        for (item in keySet) {
            // The position is captured before the increment, so a key that is skipped at the
            // lookup below still advances it.
            val i = idx
            idx++
            val tabKey = when (item.toInt()) {
                1 -> "button_background"
                2 -> "sound"
                3 -> "font"
                4 -> "special_effect"
                else -> "background"
            }
            // Tabs that were never selected on this page are left out of all three strings.
            val event = tabEvents[tabKey] ?: continue
            val notLast = i != tabEvents.size - 1
            tabSb.append(tabKey)
            if (notLast) tabSb.append("_")
            if (event.category.isNotEmpty()) {
                catSb.append(event.category)
                if (notLast) catSb.append("_")
            }
            if (event.title.isNotEmpty()) {
                titleSb.append(event.title)
                if (notLast) titleSb.append("_")
            }
        }
        spec.putExtra("tab", StringTrimmer.trim(tabSb).toString())
        spec.putExtra("category", StringTrimmer.trim(catSb).toString())
        spec.putExtra("title", StringTrimmer.trim(titleSb).toString())
        callback(spec)
    }

    /** 资源选择（tab / category / title） */
    fun trackResourceSelect(type: Int, category: String?, title: String?) {
        // tab comes from type with the same mapping as putTabEntry. category is omitted when null
        // or empty, and title goes into the spec's title property rather than into an extra.
        val spec = basePageSpec().apply {
            putExtra("tab", when (type) {
                1 -> "button_background"
                2 -> "sound"
                3 -> "font"
                4 -> "special_effect"
                else -> "background"
            })
            if (!category.isNullOrEmpty()) putExtra("category", category)
            this.title = title.orEmpty()
        }
        // This event reads only the arguments, so recording the choice afterwards does not affect
        // it; later reports include the new selection.
        EventTracker.trackEventWithFlags("diy_theme_page", "rs_click", spec)
        // 记录到 tabEvents 并更新 title 缓存
        putTabEntry(type, category, title)
    }

    /** 广告解锁上报（tabEvents 全量 tab / category） */
    fun trackAdUnlock(unlockType: Int) {
        // cost_cnt is "0" for unlockType 1 and "1" for any other value.
        val spec = basePageSpec().apply {
            putExtra("unlock_list", "ad")
                .putExtra("unlock_type", a_2.b(unlockType))
            putExtra("cost_cnt", if (unlockType == 1) "0" else "1")
        }
        // ApplyPageTrack receives this spec after the tab and category of all recorded tabs have
        // been added, with no title.
        reportAllTabsNoTitle(spec, ApplyPageTrack(spec))
    }

    /** 广告解锁上报（使用传入的 keySet） */
    fun trackAdUnlockSet(unlockType: Int, keySet: Set<String>) {
        val spec = basePageSpec().apply {
            putExtra("unlock_list", "ad")
                .putExtra("unlock_type", a_2.b(unlockType))
            putExtra("cost_cnt", if (unlockType == 1) "0" else "1")
        }
        // Only the tabs named in keySet are reported; an empty keySet reports all recorded tabs.
        reportSelectedTabs(spec, keySet, ApplyClickUnlockTrack(spec))
    }

    /** 主题应用点击上报 */
    fun trackThemeApply(unlockType: Int, keySet: Set<String>) {
        val spec = basePageSpec()
        // tabEvents 与 keySet 均非空时，按 keySet 填充 tab / category / title
        if (tabEvents.isNotEmpty() && keySet.isNotEmpty()) {
            val tabSb = StringBuilder()
            val catSb = StringBuilder()
            val titleSb = StringBuilder()
            var idx = 0
            for (item in keySet) {
                val tabKey = when (item.toInt()) {
                    1 -> "button_background"
                    2 -> "sound"
                    3 -> "font"
                    4 -> "special_effect"
                    else -> "background"
                }
                // A key with no recorded entry adds nothing but still advances idx.
                val event = tabEvents[tabKey]
                val notLast = idx != tabEvents.size - 1
                if (event != null) {
                    tabSb.append(tabKey)
                    if (notLast) tabSb.append("_")
                    if (event.category.isNotEmpty()) {
                        catSb.append(event.category)
                        if (notLast) catSb.append("_")
                    }
                    if (event.title.isNotEmpty()) {
                        titleSb.append(event.title)
                        if (notLast) titleSb.append("_")
                    }
                }
                idx++
            }
            spec.putExtra("tab", StringTrimmer.trim(tabSb).toString())
            spec.putExtra("category", StringTrimmer.trim(catSb).toString())
            spec.putExtra("title", StringTrimmer.trim(titleSb).toString())
        }
        spec.putExtra("unlock_list", "ad")
            .putExtra("unlock_type", a_2.b(unlockType))
        spec.putExtra("cost_cnt", if (unlockType == 1) "0" else "1")
        // The cached title_* extras are added alongside the joined title, so this event carries
        // both forms.
        spec.putTitleExtras()
        EventTracker.dispatchEvent(
            1,
            "diy_theme_page",
            "apply_click",
            TrackSpecUtils.toBundle(spec)
        )
    }

    /** 解锁结果上报 */
    fun trackUnlockResult(unlockType: Int) {
        // buildTabSpec supplies tab, category and title for all recorded tabs; the unlock fields
        // are then added as in trackAdUnlock.
        val spec = buildTabSpec().apply {
            putExtra("unlock_list", "ad")
                .putExtra("unlock_type", a_2.b(unlockType))
            putExtra("cost_cnt", if (unlockType == 1) "0" else "1")
        }
        EventTracker.trackEventWithFlags("diy_theme_page", "unlock", spec)
    }
}
