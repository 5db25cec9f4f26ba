/*
 * Item pairing a HomeBannerConfig with a list of ThemePageItem entries.
 */
package com.bralerix.data.model

import com.bralerix.ui.main.home2.data.HomeBannerConfig

data class ThemeTopItem(
    val bannerData: HomeBannerConfig,
    val themeList: List<ThemePageItem>
) : Item
