/*
 * Runs one of several unrelated actions chosen by an integer code, casting target to the type that
 * code expects. A target that does not match its kind throws ClassCastException when run. Codes 0
 * to 3 act on a splash fragment, keyboard tab fragment, push activity and wallpaper preview
 * fragment. Codes 4 and 5 delegate to helper callbacks, and any other code goes to ErrorReporter.
 */
package app.splash2

import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import binding.ActivityPushBinding
import ui.binding.WallpaperPackBinding
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.push.PushActivity
import app.home.KeyboardTabFragment
import kotlinx.coroutines.launch
import ui.wallpaper.preview.WallpaperDetailPreviewFragment
import reminder.ReminderHelper
import reminder.ScheduleHelper
import report.ErrorReporter

/**
 * Runnable shared by several posting sites; [kind] selects the action
 * that is run on [target].
 */
class ActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // Posted by DelayedRefreshAction; navigates only if the fragment still wants a
            // redirect when the delay ends.
            0 -> {
                val f = target as SplashFragment
                if (f.needsRedirect) {
                    f.navigate(false)
                }
            }
            1 -> {
                val f = target as KeyboardTabFragment
                f.adapter?.showLoadingMore()
                val vm = f.viewModel
                // Loads only when no load or load-more is running and more data remains;
                // loadingMore is set before launching so a second run skips.
                if (!(vm.loading || vm.loadingMore || !vm.hasMore)) {
                    vm.loadingMore = true
                    vm.viewModelScope.launch {
                        vm.youtubeKeywordStrategy()
                    }
                }
            }
            2 -> {
                val a = target as PushActivity
                if (!a.isFinishing) {
                    val binding = a.binding as ActivityPushBinding
                    val frame = binding.frameSnake
                    val currentHeight = frame.height
                    val maxHeight = frame.resources.getDimensionPixelSize(R.dimen.phone_frame_height)
                    // Caps the frame at the phone_frame_height dimension; weight is zeroed so
                    // leftover space no longer stretches the fixed height.
                    if (currentHeight > maxHeight) {
                        val lp = frame.layoutParams as LinearLayout.LayoutParams
                        lp.weight = 0f
                        lp.height = maxHeight
                        frame.layoutParams = lp
                    }
                }
            }
            // 8 is View.GONE; a null binding makes this a no-op.
            3 -> {
                val f = target as WallpaperDetailPreviewFragment
                (f.binding as WallpaperPackBinding?)?.previewImage?.visibility = 8
            }
            4 -> ScheduleHelper.Callback.onRun(target as ScheduleHelper)
            5 -> ReminderHelper.Callback.onRun(target as ReminderHelper)
            else -> ErrorReporter.onRun(target as ErrorReporter)
        }
    }
}
