/*
 * Settings dialog that edits a local copy of the shared view model's setting and writes it back
 * when its view is destroyed. initViews fills the widgets from that copy and wires listener
 * objects that call back into the public members here. Interval and specific time choices exclude
 * each other. The Start button stays dimmed until the copy differs from the view model's setting,
 * and listeners ignore clicks while either popup field is showing.
 */
package app.selledor.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import app.selledor.viewmodel.SelleDorViewModel
import app.utils.setDebouncedClickListener
import ads.AdPlacements
import base.BindingDialogFragment
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.selledor.data.SelleDorIntervalTimeItem
import com.bralerix.selledor.data.SelleDorSetting
import com.bralerix.selledor.data.SelleDorSpecificTimeItem
import track.EventTracker
import ui.binding.FragmentSelleDorSettingsBinding

class SelleDorSettingsFragment : BindingDialogFragment<FragmentSelleDorSettingsBinding>() {

    /** 与宿主 Activity 共享的 ViewModel */
    val viewModel: SelleDorViewModel by activityViewModels()

    /**
     * Local working copy that the listeners mutate; it is compared with viewModel.setting to
     * decide Start's alpha.
     */
    var setting = SelleDorSetting()
    var intervalPopup: PopupWindow? = null
    var specificPopup: PopupWindow? = null

    /**
     * True if either popup exists and is showing; a null popup counts as not showing.
     */
    fun isAnyPopupShowing(): Boolean =
        (intervalPopup?.isShowing == true) || (specificPopup?.isShowing == true)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSelleDorSettingsBinding = FragmentSelleDorSettingsBinding.inflate(inflater, container, false)

    override fun initViews() {
        /** 从 VM 拷贝一份到本地副本 */
        setting.update(viewModel.setting)
        _binding!!.let { binding ->
            binding.ivPhoneUnlock.isSelected = setting.phoneUnlockEnable
            binding.ivDoubleTab.isSelected = setting.doubleTapEnable
            binding.tvIntervalTime.text = setting.intervalName
            binding.tvSpecificTime.text = setting.specificName
        }
        refreshStartButton()

        _binding!!.llIntervalTimeChoice.setDebouncedClickListener(ShowIntervalPopup(this))
        _binding!!.llSpecificTimeChoice.setDebouncedClickListener(ShowSpecificPopup(this))
        _binding!!.ivPhoneUnlock.setDebouncedClickListener(PhoneUnlockToggleListener(this))
        _binding!!.ivDoubleTab.setDebouncedClickListener(DoubleTapToggleListener(this))
        _binding!!.tvStart.setDebouncedClickListener(StartClickListener(this))

        // The ad load is skipped when the fragment has no activity.
        activity?.let { activity ->
            AdPlacements.settingsAd.load(_binding!!.adContainer, activity)
        }
    }

    companion object {
        const val initialState = 0
    }

    /** 应用"循环时间"选择 */
    fun applyIntervalTime(item: SelleDorIntervalTimeItem) {
        setting.apply {
            intervalName = item.name
            _binding!!.tvIntervalTime.text = item.name
            // A real interval resets the specific time to the default name. For example, picking
            // an interval calls applySpecificTime(default), and that call's default name stops the
            // recursion, so the two methods never loop.
            if (item.name != SelleDorSetting.DEFAULT_TIME_NAME) {
                applySpecificTime(SelleDorSpecificTimeItem(SelleDorSetting.DEFAULT_TIME_NAME))
            }
        }
        refreshStartButton()
    }

    /** 应用"指定时间"选择 */
    fun applySpecificTime(item: SelleDorSpecificTimeItem) {
        setting.apply {
            specificName = item.name
            _binding!!.tvSpecificTime.text = item.name
            if (item.name != SelleDorSetting.DEFAULT_TIME_NAME) {
                // Mirror rule: a real specific time resets the interval to the default name, with
                // initialState as its long value.
                applyIntervalTime(
                    SelleDorIntervalTimeItem(SelleDorSetting.DEFAULT_TIME_NAME, initialState.toLong())
                )
            }
        }
        refreshStartButton()
    }

    /** 本地副本与 VM 状态有差异时按钮不透明，否则半透明 */
    fun refreshStartButton() {
        val hasChange = setting.isChange(viewModel.setting)
        _binding!!.tvStart.alpha = if (hasChange) 1f else 0.5f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless dialog style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.KeyboardUnlockDialog)
        viewModel.apply {
            EventTracker.trackEvent("selledor", "set_show", buildTrackSpec())
        }
    }

    override fun onDestroyView() {
        /** 退出时把本地副本写回 VM */
        viewModel.setting = setting
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the view has been laid out and has a width; the null check skips resizing if
        // the view was destroyed before the runnable ran.
        view.post {
            if (_binding != null) {
                dialog?.window?.setLayout(view.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
