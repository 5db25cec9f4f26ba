package observers

import app.theme.apply.ThemeApplyMode
import com.bralerix.tortaren.DiyThemeSaveActivity
import views.ViewUtils

/** Shows the unlock button while the DIY theme must be unlocked, the apply button once saved. */
class PurchaseActionHandler(private val activity: DiyThemeSaveActivity) : (ThemeApplyMode) -> Unit {
    override fun invoke(value: ThemeApplyMode) {
        val binding = activity.binding
        if (value == ThemeApplyMode.PURCHASE) {
            ViewUtils.showView(binding.overlayView)
            ViewUtils.showView(binding.tvFirst)
            ViewUtils.hideView(binding.tvSecond)
        } else {
            ViewUtils.hideView(binding.overlayView)
            ViewUtils.hideView(binding.tvFirst)
            ViewUtils.hideView(binding.progressBar)
            ViewUtils.showView(binding.tvSecond)
        }
    }
}
