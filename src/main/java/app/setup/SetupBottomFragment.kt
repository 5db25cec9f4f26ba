/*
 * Shows a fullscreen, frameless dialog that walks the user through two keyboard setup steps and
 * loads an ad into its container. The current stage comes from the fragment arguments and is
 * redrawn by updateStep, which styles each step row as selected, finished or waiting and moves the
 * progress bar. Taps are forwarded to the host activity through SetupStepListener. When the view
 * is destroyed, a fragment result is posted for whoever listens.
 */
package app.setup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.android.billingclient.api.gone
import com.ikeyboard.theme.zombie.skull.R
import base.BaseViewBindingDialogFragment
import keyboard.event.KbSetupNab
import ui.binding.FragmentBottomSetup2Binding

class SetupBottomFragment : BaseViewBindingDialogFragment<FragmentBottomSetup2Binding>() {

    private var listener: SetupStepListener? = null
    /**
     * Current stage. Only 2 and 3 have their own layout in updateStep; any other value is drawn as
     * stage 1. The click guards in initViews also read it.
     */
    private var step: Int = 1

    private var resultCode = "";

    companion object {
        /**
         * Values are stored under the keys that setupUi reads back.
         */
        fun newInstance(setupValue: Int, themeName: String): SetupBottomFragment {
            val args = Bundle()
            args.putInt("key_setup_value", setupValue)
            args.putString("key_theme_name", themeName)
            return SetupBottomFragment().apply { arguments = args }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBottomSetup2Binding {
        return FragmentBottomSetup2Binding.inflate(inflater, container, false)
    }

    override fun initViews() {
        KbSetupNab.loadAd(binding.adContainer, requireActivity())

        binding.llStep1.setOnClickListener {
            // Step 1 forwards taps only outside stages 2 and 3, for example at stage 1 or any
            // unrecognized value.
            if (step != 2 && step != 3) {
                listener?.onPermissionStep1Click()
            }
        }
        binding.llStep2.setOnClickListener {
            // Step 2 forwards taps only while it is the current stage. At stage 3 its row is also
            // made non-clickable by markStepFinished.
            if (step == 2) {
                listener?.onPermissionStep2Click()
            }
        }
    }

    override fun setupUi() {
        arguments?.let { args ->
            step = args.getInt("key_setup_value", 1)
            val themeName = args.getString("key_theme_name", "")
        }

        binding.tvThemeName.text = getString(R.string.kb_setup1_title_theme_name, getString(R.string.ime_name))

        // The top and bottom blocking areas report onTestModel. The start and end areas and the
        // close icon all report onSetupStepClose.
        binding.blockingTop.setOnClickListener {
            listener?.onTestModel()
        }
        binding.blockingBottom.setOnClickListener {
            listener?.onTestModel()
        }
        binding.blockingStart.setOnClickListener {
            listener?.onSetupStepClose()
        }
        binding.blockingEnd.setOnClickListener {
            listener?.onSetupStepClose()
        }
        binding.ivClose.setOnClickListener {
            listener?.onSetupStepClose()
        }

        // onSetupChanged runs only after the rows show the stage.
        updateStep(step)
        listener?.onSetupChanged()
    }

    fun markStepFinished(
        parent: ViewGroup,
        textView: AppCompatTextView,
        ivFinish: AppCompatImageView,
        stepNumber: Int
    ) {
        // A finished row is made non-clickable, so its click listener no longer fires.
        textView.text = getString(R.string.kb_setup_start_text_finish, stepNumber)
        textView.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.bg_kb_setup_finish_text_color)
        )
        parent.setBackgroundResource(R.drawable.bg_keyboard_step_finish1)
        parent.isClickable = false
        parent.isFocusable = false
        ivFinish.visibility = View.VISIBLE
    }

    fun markStepSelected(parent: ViewGroup, textView: AppCompatTextView, stepNumber: Int) {
        textView.text = getString(R.string.kb_setup_start_text_select, stepNumber)
        parent.setBackgroundResource(R.drawable.bg_keyboard_step_select)
        // Clickable again, so a row that was earlier drawn as finished or waiting can be tapped.
        parent.isClickable = true
        parent.isFocusable = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is bound only if the host activity implements SetupStepListener. Otherwise
        // it stays null and every listener call is skipped.
        if (activity is SetupStepListener) {
            listener = activity as? SetupStepListener
        }
    }

    fun updateStep(step: Int) {
        // Stored so the click guards in initViews use the latest stage.
        this.step = step
        when (step) {
            2 -> {
                markStepFinished(binding.llStep1, binding.step1, binding.ivStep1Finish, 1)
                markStepSelected(binding.llStep2, binding.step2, 2)
                binding.ivStep2Finish.gone()
                // Progress goes 8, then 54, then 100 for stages 1, 2 and 3. ivCenter is selected
                // from stage 2 on.
                binding.progressBar.progress = 54
                binding.ivCenter.isSelected = true
            }

            3 -> {
                markStepFinished(binding.llStep1, binding.step1, binding.ivStep1Finish, 1)
                markStepFinished(binding.llStep2, binding.step2, binding.ivStep2Finish, 2)
                binding.progressBar.progress = 100
                binding.ivCenter.isSelected = true
            }

            // Any other value shows the first step
            else -> {
                markStepSelected(binding.llStep1, binding.step1, 1)
                binding.ivStep1Finish.gone()
                // At stage 1, step 2 is shown as upcoming: it gets the enable text and background
                // and does not react to taps.
                binding.step2.text = getString(R.string.kb_setup_start_text_enable, 2)
                binding.llStep2.setBackgroundResource(R.drawable.bg_keyboard_step_enable1)
                binding.llStep2.isClickable = false
                binding.llStep2.isFocusable = false
                binding.ivStep2Finish.gone()
                binding.progressBar.progress = 8
                binding.ivCenter.isSelected = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the no-frame fullscreen transparent
        // style applies.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreenTransparentDialog)
    }

    override fun onDestroyView() {
        // Posted on every view destruction under "request_code_setup", carrying resultCode under
        // "result_code_setup". It is sent before super.onDestroyView runs.
        val data = Bundle(1)
        data.putString("result_code_setup", resultCode)
        setFragmentResult("request_code_setup", data)
        super.onDestroyView()
    }
}
