@file:JvmName("ViewVisibility")

package com.android.billingclient.api

import android.view.View

/** Shows the view (the extension form of [y_2.K]). */
fun View.K() = y_2.K(this)

/** Removes the view from the layout (the extension form of [y_2.t]). */
fun View.t() = y_2.t(this)

/** Removes the view from the layout. */
fun View.gone() = y_2.t(this)
