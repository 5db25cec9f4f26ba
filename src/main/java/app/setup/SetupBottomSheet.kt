/*
 * Shows a bottom dialog that guides the user through two setup steps, enabling the keyboard and
 * then making it the default, and draws each step as finished, selected or disabled. newInstance
 * stores the step in the arguments, setupViews reads it back and calls showStep, and showStep can
 * be called again later to move the display forward. Clicking a step opens system settings and
 * records a tracking event. When the view is destroyed, the fragment posts resultCode under
 * "request_code_setup" so a caller can react to the close.
 */
package app.setup

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import base.BaseViewBindingDialogFragment
import com.android.billingclient.api.y_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ikeyboard.theme.zombie.skull.R
import ads2.AiPicToPicHost
import track.TrackSpecUtils
import ui.binding.FragmentBottomSetup1Binding

/**
 * 激活设置步骤引导弹窗
 */
class SetupBottomSheet : BaseViewBindingDialogFragment<FragmentBottomSetup1Binding>() {

    /** 参数：配置进度状态值（1，2，3） */
    private var setupValue: Int = 1

    /** 关闭时返回给调用方的结果码 */
    private var resultCode = ""

    /**
     * 设置状态变更回调
     */
    private var listener: app.setup.SetupStepListener? = null

    companion object {
        fun newInstance(setupValue: Int, themeName: String): SetupBottomSheet {
            val args = Bundle()
            args.putInt("key_setup_value", setupValue)
            args.putString("key_theme_name", themeName)
            return SetupBottomSheet().apply { arguments = args }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only when the hosting activity implements SetupStepListener;
        // otherwise it stays null and onSetupChanged is skipped.
        if (activity is app.setup.SetupStepListener) {
            listener = activity as app.setup.SetupStepListener?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentBottomDialog)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBottomSetup1Binding = FragmentBottomSetup1Binding.inflate(inflater, container, false)

    override fun setupViews() {
        arguments?.let {
            // A missing argument falls back to 1, the first step.
            setupValue = it.getInt("key_setup_value", 1)
            it.getString("key_theme_name", "")
        }
        // 页面文本
        binding.tvThemeName.text =
            getString(R.string.kb_setup_title_theme_name, getString(R.string.ime_name))

        binding.blocking.setOnClickListener {
            dismissAllowingStateLoss()
        }
        showStep(setupValue)
        listener?.onSetupChanged()
    }

    override fun setupListeners() {
        AiPicToPicHost.adLoader.showAd(binding.adContainer, requireActivity())
        binding.llStep1.setOnClickListener {
            TrackSpecUtils.startInputMethodSettingsActivity(requireActivity())
            TrackSpecUtils.trackSetupActivateButton(
                it.context, setupSource = SetupDefines.SETUP_MIDDLE_DIALOG, setupValue
            )
        }
        binding.llStep2.setOnClickListener {
            TrackSpecUtils.startInputMethodActivitySettings(requireActivity())
            // Values of 3 or more are reported as 3 and anything lower as 2, so a click on step 2
            // never reports 1, even while setupValue is still 1.
            val v = if (setupValue >= 3) 3 else 2
            TrackSpecUtils.trackSetupActivateButton(
                it.context, setupSource = SetupDefines.SETUP_MIDDLE_DIALOG, v
            )
        }
    }

    /** 将步骤标记为已完成 */
    fun markStepFinished(
        container: ViewGroup,
        stepText: AppCompatTextView,
        finishIcon: AppCompatImageView,
        step: Int
    ) {
        stepText.text = getString(R.string.kb_setup_start_text_finish, step)
        stepText.setTextColor(
            ContextCompat.getColor(
                requireActivity(), R.color.bg_kb_setup_finish_text_color
            )
        )
        container.setBackgroundResource(R.drawable.bg_keyboard_step_finish)
        // A finished step stops reacting to taps, so its click listener from setupListeners no
        // longer opens settings.
        container.isClickable = false
        container.isFocusable = false
        finishIcon.visibility = View.VISIBLE
    }

    fun markStepSelected(container: ViewGroup, stepText: AppCompatTextView, step: Int) {
        stepText.text = getString(R.string.kb_setup_start_text_select, step)
        container.setBackgroundResource(R.drawable.bg_keyboard_step_select)
        // Clickable is set back to true because showStep may run on a container that an earlier
        // state had disabled.
        container.isClickable = true
        container.isFocusable = true
    }

    /** 更新进度至提供的状态,1,2,3 */
    fun showStep(step: Int) {
        setupValue = step
        // Example: 2 marks step 1 finished and selects step 2; 3 marks both finished; any other
        // value, such as 1 or 0, selects step 1 and shows step 2 as disabled.
        when (step) {
            2 -> {
                markStepFinished(binding.llStep1, binding.step1, binding.ivStep1Finish, 1)
                markStepSelected(binding.llStep2, binding.step2, 2)
                y_2.t(binding.ivStep2Finish)
            }

            3 -> {
                markStepFinished(binding.llStep1, binding.step1, binding.ivStep1Finish, 1)
                markStepFinished(binding.llStep2, binding.step2, binding.ivStep2Finish, 2)
            }

            else -> {
                markStepSelected(binding.llStep1, binding.step1, 1)
                y_2.t(binding.ivStep1Finish)
                // Inside apply the receiver is llStep2, so the background and the flags go to the
                // container, while the text goes to binding.step2.
                binding.llStep2.apply {
                    binding.step2.text = getString(R.string.kb_setup_start_text_enable, 2)
                    setBackgroundResource(R.drawable.bg_keyboard_step_enable)
                    isClickable = false
                    isFocusable = false
                }
                y_2.t(binding.ivStep2Finish)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // If the parent is not a View or has no BottomSheetBehavior, the cast or lookup
            // throws, and the catch leaves the sheet's default layout as it is.
            val parent = view.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            // Resources.getSystem gives the whole display's metrics rather than this window's.
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.o(screenHeight)
            val layoutParams = parent.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            parent.layoutParams = layoutParams
            (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        // The result is posted before super.onDestroyView on every view destruction, so a listener
        // for "request_code_setup" hears about each close, including a dismissal through the
        // blocking view.
        val args = Bundle(1)
        args.putString("result_code_setup", resultCode)
        setFragmentResult("request_code_setup", args)

        super.onDestroyView()
    }
}
