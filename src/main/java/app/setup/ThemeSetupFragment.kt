/*
 * Shows keyboard setup progress in a full-height, transparent bottom sheet, styling two step rows,
 * a progress bar and a centre image from setupStep. newInstance stores the step and a theme name
 * in the arguments. initViews reads the step back and calls updateStep, which styles each row with
 * markStepFinished or markStepSelectable. Taps on the blocking view, on row 1, or on row 2 while
 * at step 2 dismiss the sheet. When the view is destroyed, resultCode is sent to fragment-result
 * listeners under "request_code_setup".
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
import androidx.fragment.app.setFragmentResult
import com.android.billingclient.api.y_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ikeyboard.theme.zombie.skull.R
import ads2.AiPicToPicHost
import base.BaseBottomSheetFragment
import ui.binding.FragmentBottomSetup1Binding

class ThemeSetupFragment : BaseBottomSheetFragment<FragmentBottomSetup1Binding>() {
    /**
     * Steps 2 and 3 have their own layouts; any other value gets the step-1 layout. Row 2's click
     * handler also reads it.
     */
    var setupStep = 1
    /**
     * Sent under "result_code_setup" in onDestroyView, so it stays empty unless a caller assigns
     * it first.
     */
    var resultCode: String = ""
    var listener: SetupStepListener? = null

    companion object {
        fun newInstance(setupValue: Int, themeName: String): ThemeSetupFragment {
            val args = Bundle()
            args.putInt("key_setup_value", setupValue)
            args.putString("key_theme_name", themeName)
            return ThemeSetupFragment().apply { arguments = args }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The is check guarantees the as? cast succeeds; if the activity does not implement the
        // interface, listener keeps its previous value, null at first.
        if (activity is SetupStepListener) {
            listener = activity as? SetupStepListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TransparentBottomDialog)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBottomSetup1Binding {
        return FragmentBottomSetup1Binding.inflate(inflater, container, false)
    }

    override fun initViews() {
        arguments?.let {
            // A missing argument falls back to step 1.
            setupStep = it.getInt("key_setup_value", 1)
            it.getString("key_theme_name", "")
        }
        binding.tvThemeName.text = getString(R.string.kb_setup1_title_theme_name, getString(R.string.ime_name))

        binding.blocking.setOnClickListener { startActivitySetting() }

        updateStep(setupStep)
        // Called after updateStep, so the activity is notified once the rows already show the
        // current step.
        listener?.onSetupChanged()
    }

    /**
     * Only dismisses; the result is then sent from onDestroyView.
     */
    private fun startActivitySetting() {
        dismiss()
    }

    override fun setupListeners() {
        AiPicToPicHost.adLoader.load(binding.adContainer, requireActivity())

        binding.llStep1.setOnClickListener {
            startActivitySetting()
        }

        binding.llStep2.setOnClickListener {
            // Dismisses only at step 2, so taps on row 2 at steps 1 and 3 do nothing.
            if (setupStep == 2) {
                startActivitySetting()
            }
        }
    }

    fun updateStep(step: Int) {
        setupStep = step
        when (step) {
            // Step 2 gives row 1 finished, row 2 selectable with its finish icon hidden, and
            // progress 54.
            2 -> {
                markStepFinished(binding.llStep1, binding.step1, binding.ivStep1Finish, 1)
                markStepSelectable(binding.llStep2, binding.step2, 2)
                y_2.t(binding.ivStep2Finish)
                binding.progressBar.progress = 54
                binding.ivCenter.isSelected = true
            }
            3 -> {
                markStepFinished(binding.llStep1, binding.step1, binding.ivStep1Finish, 1)
                markStepFinished(binding.llStep2, binding.step2, binding.ivStep2Finish, 2)
                binding.progressBar.progress = 100
                binding.ivCenter.isSelected = true
            }
            else -> {
                markStepSelectable(binding.llStep1, binding.step1, 1)
                y_2.t(binding.ivStep1Finish)
                // Inside apply the receiver is llStep2, so the background and click flags go to
                // row 2, while its text is set through binding.step2.
                binding.llStep2.apply {
                    binding.step2.text = getString(R.string.kb_setup_start_text_enable, 2)
                    setBackgroundResource(R.drawable.bg_keyboard_step_enable1)
                    isClickable = false
                    isFocusable = false
                }
                y_2.t(binding.ivStep2Finish)
                binding.progressBar.progress = 8
                binding.ivCenter.isSelected = false
            }
        }
    }

    /**
     * requireActivity throws if the fragment is not attached, so this runs only while the view
     * exists.
     */
    fun markStepFinished(
        layout: ViewGroup, textView: AppCompatTextView, icFinish: AppCompatImageView, step: Int
    ) {
        textView.text = getString(R.string.kb_setup_start_text_finish, step)
        textView.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.bg_kb_setup_finish_text_color)
        )
        layout.apply {
            setBackgroundResource(R.drawable.bg_keyboard_step_finish1)
            isClickable = false
            isFocusable = false
        }
        icFinish.visibility = View.VISIBLE
    }

    /**
     * Leaves text colour and finish icon unchanged, so updateStep hides the icon separately
     * through y_2.t.
     */
    fun markStepSelectable(
        layout: ViewGroup, textView: AppCompatTextView, step: Int
    ) {
        textView.text = getString(R.string.kb_setup_start_text_select, step)
        layout.apply {
            setBackgroundResource(R.drawable.bg_keyboard_step_select)
            isClickable = true
            isFocusable = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Takes the inflated view's parent as the sheet container; if BottomSheetBehavior.from
            // fails, the empty catch keeps the default sheet size.
            val sheet: View = view.parent as View
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheet)

            // Khi hiện popup, mở rộng lên cao nhất
            behavior.o(Resources.getSystem().getDisplayMetrics().heightPixels)

            // Thiết lập chiều cao của bottom sheet dialog fragment
            val params = sheet.getLayoutParams()
            // MATCH_PARENT lets the sheet container fill the dialog's height.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            sheet.setLayoutParams(params)

            // Same parent as sheet, made transparent so only the layout's own background shows.
            val view2: View = view.parent as View
            view2.setBackgroundColor(Color.TRANSPARENT)
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        val bundle = Bundle(1)
        bundle.putString("result_code_setup", resultCode)
        setFragmentResult("request_code_setup", bundle)
        super.onDestroyView()
    }
}
