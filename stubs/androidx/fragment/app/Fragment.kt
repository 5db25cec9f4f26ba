/* Stand-in for AndroidX Fragment (fragment-ktx): fragment results through the parent FragmentManager. */
package androidx.fragment.app

import android.os.Bundle

fun Fragment.setFragmentResult(requestKey: String, result: Bundle) =
    parentFragmentManager.setFragmentResult(requestKey, result)

fun Fragment.clearFragmentResult(requestKey: String) =
    parentFragmentManager.clearFragmentResult(requestKey)

fun Fragment.setFragmentResultListener(requestKey: String, listener: (requestKey: String, bundle: Bundle) -> Unit) {
    parentFragmentManager.setFragmentResultListener(requestKey, this, FragmentResultListener { key, bundle -> listener(key, bundle) })
}

fun Fragment.clearFragmentResultListener(requestKey: String) =
    parentFragmentManager.clearFragmentResultListener(requestKey)
