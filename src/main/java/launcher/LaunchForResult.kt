package launcher

import androidx.activity.result.ActivityResultLauncher

/** Launches [input] through this launcher; a screen that cannot be found is logged, not thrown. */
fun <I> ActivityResultLauncher<I>.launchForResult(input: I) {
    ActivityLauncher.launch(this, input)
}
