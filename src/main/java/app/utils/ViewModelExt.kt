/*
 * Builds AppViewModelFactory instances from an Activity or a Fragment's host activity. It also
 * reads resources through an AndroidViewModel's Application, returning an empty string or null in
 * place of throwing.
 */
package app.utils

import android.app.Activity
import android.app.Application
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider

fun Fragment.fragmentFactory(): ViewModelProvider.Factory {
    // requireActivity throws if the fragment is not attached, so this is usable only while
    // attached.
    val application = requireActivity().application
    return AppViewModelFactory(application)
}

fun Activity.activityFactory(): ViewModelProvider.Factory {
    val application = this.application
    return AppViewModelFactory(application)
}


//获取字符串资源，出现资源未找到等异常时catch住，用空字符串代替，而不是抛异常崩溃。
fun AndroidViewModel.getStringOrEmpty(resId: Int): String {
    return try {
        this.getApplication<Application>().getString(resId)
    }catch (_: Exception){
        ""
    }
}

/**
 * Any exception during lookup, such as an unknown id, yields null.
 */
fun AndroidViewModel.getDrawableOrNull(@DrawableRes resId: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(this.getApplication(), resId)
    } catch (_: Exception) {
        null
    }
}
