/*
 * Full-page status overlay whose loading indicator and error group are driven by two flags. Each
 * flag setter toggles its child view, repaints the background when color-background mode is on,
 * and then shows the whole view only while either flag is true. The constructor inflates the
 * layout and reads styled attributes for the error image, text, color, size and initial state. It
 * also wires the retry button to retryListener. Several aliases with JVM names route to the same
 * two flags, so Java and Kotlin callers share one state.
 */
package com.bralerix.ui.weiget

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.R.styleable
import ui.binding.ConstraintProgressBinding2

/**
 * Full page overlay that shows either a loading indicator or an error message with a retry button.
 */
class StatusPageView : FrameLayout {

    /**
     * Bound to the inflated layout in the constructor; all access to child views goes through it.
     */
    private val binding: ConstraintProgressBinding2

    @ColorInt
    private var defaultColor: Int

    @ColorInt
    private var highlightColor: Int

    private var useColorBackground = false

    /**
     * Only this setter updates the text view; the constructor may set the text directly from
     * attributes without touching this field.
     */
    var errorText: CharSequence = ""
        set(value) {
            field = value
            binding.textView.text = value
        }


    var loadingVisible: Boolean = false
        set(value) {
            field = value
            binding.progressBar.isVisible = value
            updateBackground(false, value)
            updateVisibility()
        }

    var errorVisible: Boolean = false
        set(value) {
            field = value
            binding.group.isVisible = value
            updateBackground(true, value)
            updateVisibility()
        }

    var retryListener: (() -> Unit)? = null

    // The pages also set the states as isLoadingVisible/isErrorVisible or through setter calls
    @set:JvmName("updateLoadingVisible")
    var isLoadingVisible: Boolean
        get() = loadingVisible
        set(value) { loadingVisible = value }

    /**
     * Renamed for the JVM because a property named isErrorVisible gets the setter name
     * setErrorVisible, which would clash with the setter generated for errorVisible.
     */
    @set:JvmName("updateErrorVisible")
    var isErrorVisible: Boolean
        get() = errorVisible
        set(value) { errorVisible = value }

    /**
     * The JVM name avoids a clash with the setter generated for loadingVisible.
     */
    @JvmName("showLoading")
    fun setLoadingVisible(visible: Boolean) { loadingVisible = visible }

    @JvmName("showError")
    fun setErrorVisible(visible: Boolean) { errorVisible = visible }

    @JvmName("onRetry")
    fun setRetryListener(listener: () -> Unit) { retryListener = listener }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_status_page, this, false)
        addView(view)
        this@StatusPageView.binding = ConstraintProgressBinding2.bind(view)
        val errorTextView = binding.textView
        defaultColor = Color.WHITE
        highlightColor = Color.WHITE
        // Attribute indices: 0 color background, 1 error image, 2 error text,
        // 3 error text color, 4 error text size, 5 initial state
        val typedArray = context.obtainStyledAttributes(attrs, styleable.StatusPageView)
        // A missing state attribute yields -1, which matches neither constant, so both flags stay
        // false.
        setState(typedArray.getInt(5, -1))
        val errorImageMode = typedArray.hasValue(1)
        if (errorImageMode) {
            val errorImage = typedArray.getDrawable(1)
            errorTextView.setCompoundDrawablesWithIntrinsicBounds(null, errorImage, null, null)
        }
        val errorColorMode = typedArray.hasValue(2)
        if (errorColorMode) {
            val errorText = typedArray.getString(2)
            val errorColor = typedArray.getColor(3, Color.WHITE)
            // The fallback is 14sp converted to pixels from system metrics; for example, a
            // scaledDensity of 2.0 gives 28 px, which is then applied as raw pixels.
            val errorSize = typedArray.getDimensionPixelSize(
                4,
                (14 * Resources.getSystem().displayMetrics.scaledDensity).toInt()
            )
            errorTextView.text = errorText
            errorTextView.setTextColor(errorColor)
            errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorSize.toFloat())
        }
        useColorBackground = typedArray.getBoolean(0, false)
        typedArray.recycle()
        // The listener is read at click time, so it can be set after construction; a null listener
        // makes the click a no-op.
        binding.textView1.setOnClickListener {
            retryListener?.invoke()
        }

        if (useColorBackground) {
            defaultColor = ContextCompat.getColor(context, R.color.transparent)
            highlightColor = ContextCompat.getColor(context, R.color.bg_common_page_color)
        }
    }

    private fun setState(state: Int) {
        when (state) {
            STATE_LOADING -> loadingVisible = true
            STATE_ERROR -> errorVisible = true
        }
    }

    /**
     * Only showing the error selects the highlight color; hiding the error or any loading change
     * restores the default. For example, showing loading while an error is visible resets the
     * background to defaultColor.
     */
    fun updateBackground(isError: Boolean, visible: Boolean) {

        if (!useColorBackground) return


        if (isError) {
            if (visible) {
                setBackgroundColor(highlightColor)
            } else {
                setBackgroundColor(defaultColor)
            }
        } else {
            setBackgroundColor(defaultColor)
        }

    }

    fun updateVisibility() {
        this.isVisible = loadingVisible || errorVisible
    }

    companion object {
        private const val STATE_LOADING = 0
        private const val STATE_ERROR = 1
    }
}
