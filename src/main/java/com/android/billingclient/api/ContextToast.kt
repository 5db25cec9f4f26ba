@file:JvmName("ContextToast")

package com.android.billingclient.api

import android.content.Context

/** Shows the text [resId] in a short toast (the extension form of [x_2.E0]). */
fun Context.E0(resId: Int) = x_2.E0(this, resId)
