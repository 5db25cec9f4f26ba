/*
 * Loads one theme and the theme list at the same time, then publishes the results through the view
 * model's live values. A missing theme sets the not-found flag. Otherwise the list, minus the
 * current theme and trimmed to an even count, gets native ads when one is available, and the
 * theme's fields are copied in.
 */
package jo

import com.bralerix.data.model.Item
import com.bralerix.data.model.ThemePageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.data.network.ThemeRepository
import keyboard.event.KbDetailNa

/**
 * 异步加载主题信息，同时加载主题列表
 */
suspend fun CoroutineScope.fetchThemeCoroutine(
    viewModel: ThemeStyle2ViewModel,
    themeId: String
) {
    viewModel.loadingLive.value = true

    // Both requests start before either await, so they run concurrently.
    val themeTask = async {
        ThemeRepository.fetchTheme(themeId)
    }
    val themeListTask = async {
        ThemeRepository.getKeyboardThemeDetailsList()
    }

    val wrapperTheme = themeTask.await()
    val themeList = themeListTask.await()
    val theme = wrapperTheme?.theme
    val lock = wrapperTheme?.lock

    if (theme == null) {
        viewModel.notFoundLive.value = true
    } else {
        val pageItems = themeList.filter { it.key != theme.key }.map { ThemePageItem(it) }
        var adjustCount = pageItems.size
        var finalItems: List<Item> = pageItems
        // An odd count of three or more drops its last item, so five becomes four while one stays
        // one.
        if (adjustCount >= 3 && adjustCount % 2 != 0) {
            adjustCount -= 1
            finalItems = pageItems.take(adjustCount)
        }
        val pageItemList = ArrayList<Item>()
        pageItemList.addAll(finalItems)
        val kbAd = KbDetailNa.getNativeAd()
        if (kbAd == null) {
            viewModel.adUnavailableLive.value = true
        } else {
            viewModel.addNativeAds(pageItemList, kbAd)
        }
        viewModel.pageItemsLive.value = pageItemList
        viewModel.lock =lock
        viewModel.rawZipUrl = theme.android_raw_zip_url
        if (viewModel.forceVip) {
            // This is set on the fetched theme object itself before it is published.
            theme.vip = true
        }
        viewModel.pkgName = theme.pkg_name.orEmpty()
        viewModel.themeLive.value = theme
        viewModel.refreshApplyState()
    }
    viewModel.loadingLive.value = false
}
