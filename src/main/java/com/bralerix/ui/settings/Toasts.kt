package com.bralerix.ui.settings

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** A short toast of a string resource. */
fun Context.showToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
