/*
 * Shows a message dialog with a title, body text and two buttons, configured through the shared
 * Builder companion. Callers chain setters that write into one companion Bundle and store click
 * lambdas in companion fields, then build() copies that Bundle into a new fragment's arguments. In
 * onViewCreated the fragment styles its views from those arguments and clears the companion
 * Bundle. The click listeners call the companion callbacks and dismiss, and onDestroy clears those
 * callbacks only while they are still the ones this instance captured.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseViewBindingDialogFragment
import app.util.click.ScreenSize
import com.android.billingclient.api.y_2
import com.ikeyboard.theme.zombie.skull.R
import com.ikeyboard.theme.zombie.skull.R.id as ViewIds
import com.bralerix.plugin.ad.AdCoverManager
import ui.binding.TextGroupBinding

class GeneralDialog :
    BaseViewBindingDialogFragment() {

    /**
     * Because this is the companion, its Bundle and callbacks are shared by every GeneralDialog,
     * so one chain of setters must end in build() before another chain starts.
     */
    companion object Builder {
        /**
         * Setters only add keys and nothing removes one until onViewCreated clears the Bundle, so
         * a value set for one dialog carries into the next build until then.
         */
        val args = Bundle()

        /**
         * The Boolean result is ignored: the click listeners dismiss whatever the lambda returns.
         */
        var positiveCallback: (() -> Boolean)? = null
        var negativeCallback: (() -> Boolean)? = null

        fun setContent(content: CharSequence?): Builder = apply {
            args.putCharSequence("content", content)
        }

        fun setNegativeText(content: CharSequence?): Builder = apply {
            args.putCharSequence("negative", content)
        }

        fun setPositiveText(content: CharSequence?): Builder = apply {
            args.putCharSequence("positive", content)
        }

        fun setPositiveColor(@ColorRes color: Int): Builder = apply {
            args.putInt("positiveColor", color)
        }

        fun setNegativeClick(click: () -> Boolean): Builder = apply {
            negativeCallback = click
        }

        fun setPositiveClick(click: () -> Boolean): Builder = apply {
            positiveCallback = click
        }

        fun build(): GeneralDialog {
            return GeneralDialog().apply {
                // The copy keeps this fragment's arguments filled after onViewCreated clears the
                // shared Bundle.
                arguments = Bundle(args)
            }
        }
    }

    /**
     * Captured at construction so onDestroy can tell whether the companion still holds this
     * dialog's callbacks or a later dialog's.
     */
    private val ownPositiveCallback = positiveCallback
    private val ownNegativeCallback = negativeCallback

    /**
     * The non-null assertion throws if binding is null, so use this only while the view exists.
     */
    private val generalBinding: TextGroupBinding
        get() = binding!! as TextGroupBinding

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // The title feature is dropped here, before the layout is inflated into the dialog.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_fragment_general, container, false)
        val layoutRoot = view as ConstraintLayout
        // Remembers which child was looked up last, for the error message below
        var missingId = ViewIds.tvNegative
        // Each lookup runs only after the previous one succeeded, so missingId names the first
        // absent child; for example, if tvNegative is found but tvPositive is not, the message
        // names tvPositive.
        val tvNegative = ViewBindings.findChildViewById<AppCompatTextView>(view, ViewIds.tvNegative)
        if (tvNegative != null) {
            missingId = ViewIds.tvPositive
            val tvPositive = ViewBindings.findChildViewById<AppCompatTextView>(view, ViewIds.tvPositive)
            if (tvPositive != null) {
                missingId = ViewIds.tvText
                val tvText = ViewBindings.findChildViewById<AppCompatTextView>(view, ViewIds.tvText)
                if (tvText != null) {
                    missingId = ViewIds.tvTitle
                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, ViewIds.tvTitle)
                    if (tvTitle != null) {
                        // The root layout is passed twice, as the binding root and as the inner
                        // layout whose background generalSrcId may replace.
                        return TextGroupBinding(layoutRoot, layoutRoot, tvNegative, tvPositive, tvText, tvTitle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, hence onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Identity checks keep callbacks that a newer dialog registered after this one was built.
        if (positiveCallback === ownPositiveCallback) positiveCallback = null
        if (negativeCallback === ownNegativeCallback) negativeCallback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with showAdCovered in onViewCreated, so the cover lasts exactly as long as this
        // view.
        AdCoverManager.hideAdCovered()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val arguments = arguments
        if (arguments != null) {
            // -1 marks an absent int argument for this key and those below; any other value is
            // used as a resource id or size.
            val generalSrcId = arguments.getInt("generalSrcId", -1)
            if (generalSrcId != -1) {
                generalBinding.innerLayout.setBackgroundResource(generalSrcId)
            }
            val title = arguments.getCharSequence("title_text", "")
            // An empty title blanks the title view and passes it to y_2.t; a non-empty one passes
            // it to y_2.K first.
            if (title.isEmpty()) {
                generalBinding.textTwo.text = ""
                y_2.t(generalBinding.textTwo)
            } else {
                y_2.K(generalBinding.textTwo)
                val titleColor = arguments.getInt("title_color", -1)
                val titleSize = arguments.getInt("title_size", -1)
                generalBinding.textTwo.apply {
                    text = title
                    if (titleColor != -1) {
                        setTextColor(ContextCompat.getColor(context, titleColor))
                    }
                    if (titleSize != -1) {
                        textSize = titleSize.toFloat()
                    }
                }
            }

            val contentColor = arguments.getInt("contentColor", -1)
            val content = arguments.getCharSequence("content", "")
            val contentSize = arguments.getInt("contentSize", -1)
            generalBinding.textThree.apply {
                // Empty content keeps whatever text the layout already holds.
                if (content.isNotEmpty()) {
                    text = content
                }

                if (contentColor != -1) {
                    setTextColor(ContextCompat.getColor(context, contentColor))
                }

                if (contentSize != -1) {
                    textSize = contentSize.toFloat()
                }
            }

            val negativeText = arguments.getCharSequence("negative", "")
            val negativeBgResId = arguments.getInt("negativeBgResId", -1)
            val negativeColor = arguments.getInt("negativeColor", -1)
            val negativeSize = arguments.getInt("negativeSize", -1)
            generalBinding.textFour.apply {
                // INVISIBLE hides the negative button but keeps its space, so the positive button
                // does not shift.
                if (negativeText.isNullOrEmpty()) {
                    visibility = View.INVISIBLE
                } else {
                    text = negativeText

                    if (negativeColor != -1) {
                        setTextColor(ContextCompat.getColor(context, negativeColor))
                    }

                    if (negativeSize != -1) {
                        textSize = negativeSize.toFloat()
                    }
                    if (negativeBgResId != -1) {
                        setBackgroundResource(negativeBgResId)
                    }
                }
            }

            val positiveText = arguments.getCharSequence("positive", "")
            val positiveBgResId = arguments.getInt("positiveBgResId", -1)
            val positiveColor = arguments.getInt("positiveColor", -1)
            val positiveSize = arguments.getInt("positiveSize", -1)
            generalBinding.textOne.apply {
                // Unlike the negative button, the positive one stays visible even without text.
                if (positiveText.isNotEmpty()) {
                    text = positiveText
                }

                if (positiveColor != -1) {
                    setTextColor(ContextCompat.getColor(context, positiveColor))
                }

                if (positiveSize != -1) {
                    textSize = positiveSize.toFloat()
                }

                if (positiveBgResId != -1) {
                    setBackgroundResource(positiveBgResId)
                }
            }
            // Runs only when arguments exist; it empties the shared Bundle so the next builder
            // chain starts from no keys.
            args.clear()
        }
        generalBinding.textFour.setOnClickListener {
            // The companion field is read at click time, so a callback set after this dialog was
            // built is the one that runs.
            negativeCallback?.invoke()
            dismiss()
        }
        generalBinding.textOne.setOnClickListener {
            positiveCallback?.invoke()
            dismiss()
        }

        AdCoverManager.showAdCovered()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Touches outside do not close the dialog, but the back key still cancels it.
            setCanceledOnTouchOutside(false)
            setCancelable(true)
        }
        dialog?.window?.apply {
            val attr = attributes
            attr.dimAmount = 0.5f
            val padding = resources.getDimensionPixelSize(R.dimen.general_dialog_margin_space_size)
            // Width is the screen width minus the margin on both sides; a 1080 px screen with a 48
            // px margin gives 984 px.
            attr.width = ScreenSize.width - padding * 2
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT
            attr.gravity = Gravity.CENTER
            attributes = attr
        }
    }
}
