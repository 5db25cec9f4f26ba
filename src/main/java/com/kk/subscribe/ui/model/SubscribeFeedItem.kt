package com.kk.subscribe.ui.model

import com.bralerix.data.model.Item

/** The "go VIP" card among the theme list items; a click opens the subscribe screen. */
class SubscribeFeedItem : Item
