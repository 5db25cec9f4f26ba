package com.common.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The two-column grid of the wallpaper lists placed inside a scrolling page. */
class WrapContentGridLayoutManager(context: Context, spanCount: Int = 2) : GridLayoutManager(context, spanCount)
