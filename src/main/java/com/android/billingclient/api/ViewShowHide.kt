@file:JvmName("ViewShowHide")

package com.android.billingclient.api

import android.view.View

/** Shows the view. */
fun View.show() = y_2.K(this)

/** Removes the view from the layout. */
fun View.hide() = y_2.t(this)
