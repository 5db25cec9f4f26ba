package com.kk.subscribe.ui.model

import android.graphics.drawable.Drawable

/** One picture of the subscribe page's scrolling card strip. */
data class SubscribeCard(val index: Int, val drawable: Drawable?)
