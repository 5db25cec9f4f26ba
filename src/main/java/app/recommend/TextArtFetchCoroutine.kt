/*
 * Fetches text-art items for recommendPageKey, keeps at most 10 and publishes them to
 * britenixItemsLive. It then clears loadingStarted so another fetch may start.
 */
package app.recommend

import data.remote.BritenixRepository

suspend fun fetchTextArt(viewModel: RecommendViewModel) {
    val list = BritenixRepository.getOnlineBritenixList(viewModel.recommendPageKey, 2, 0, 10)
    val sublist = if (list.size > 10) list.subList(0, 10) else list
    viewModel.britenixItemsLive.value = viewModel.appendMoreItem(sublist)
    viewModel.loadingStarted = false
}
