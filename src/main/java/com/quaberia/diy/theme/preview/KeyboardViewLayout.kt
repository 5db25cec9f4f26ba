/*
 * Builds a static preview of a custom keyboard theme. The constructor inflates a fixed key layout,
 * checks that every required child exists, wraps them in ExtensiveConstraintBinding and sorts the
 * views into overlapping role lists: text keys, tags, icons, dividers, function keys and margin
 * edges. The public setters take a CustomTheme2 and walk those lists to apply text colour,
 * typeface, key border style and popup background. applyKeyMargins runs before every border style
 * so that each style starts from reset margins and cleared backgrounds. All key views share one
 * click listener, a main-looper handler is exposed for effect frames, and getViewBitmap renders
 * the whole preview into a bitmap.
 */
package com.quaberia.diy.theme.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Looper
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.android.billingclient.api.K
import com.android.billingclient.api.t
import com.applovin.impl.mediation.debugger.ui.testmode.d_2
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.bralerix.data.model.font.FontInfo
import com.bralerix.model.CustomTheme2

import ui.binding.ExtensiveConstraintBinding

import util.AppConstants
import util.DeviceInfo

import coroutines.DimensionUtils

import app.util.click.ScreenSize

class KeyboardViewLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Typed handles to every child of the inflated layout, built once in init and used by all the
     * setters below.
     */
    val binding: ExtensiveConstraintBinding

    /**
     * Holds tv1 to tv27 in order; these 27 views are the only ones whose typeface is changed by
     * setKbTextFont and resetTypeface.
     */
    private val fontTextViews: MutableList<AppCompatTextView>
    private val tagViews: MutableList<AppCompatTextView>
    private val spaceKeyViews: MutableList<AppCompatTextView>
    private val functionTextViews: MutableList<AppCompatTextView>
    private val dividerViews: MutableList<View>
    private val iconViews: MutableList<AppCompatImageView>
    /**
     * Views that receive a per-key background in border styles 1 and 2. There are 27: ten tag
     * containers, tv11 to tv26 and function5. function5 is also the single space key, so it is
     * listed here as well.
     */
    private val keyViews: MutableList<View>
    /**
     * Several views also appear in the margin lists, so applyKeyMargins writes their layout params
     * more than once, and the later list wins for the side it sets.
     */
    private val functionKeyViews: MutableList<View>
    /**
     * Left, right and bottom edge views get twice the normal key margin, so the outer keys stand
     * further from the keyboard border.
     */
    private val leftMarginViews: MutableList<View>
    private val rightMarginViews: MutableList<View>
    private val bottomMarginViews: MutableList<View>

    // Icon resource mappings
    private val iconResourceMap: SparseIntArray

    private var currentButtonEffect: ButtonEffectItem? = null

    /** The key effect previewed, its frame shown and the handler stepping through its frames. */
    var buttonEffect: ButtonEffectItem?
        get() = currentButtonEffect
        set(value) {
            currentButtonEffect = value
        }
    var effectFrame = 0
    /**
     * Returns the same handler that is bound to the main looper, so any message posted through it
     * runs on the UI thread.
     */
    val effectHandler: android.os.Handler
        get() = clickHandler

    /**
     * One shared listener instance is attached to every key view and to the content layout.
     */
    private val buttonClickListener = d_2(this, 6)
    private val clickHandler: ClickHandler = ClickHandler(this, Looper.getMainLooper())

    /**
     * pendingType and type both start at NO_STATE (0).
     */
    private var pendingType = NO_STATE
    var type = NO_STATE

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes
        // this FrameLayout's only child.
        val view = inflater.inflate(R.layout.item_keyboard_view_layout, this, false)
        addView(view)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val additionView = requireChild<FrameLayout>(R.id.addition)
        val background = requireChild<AppCompatImageView>(R.id.background)
        val divider1 = requireChild<View>(R.id.divider_1)
        val divider2 = requireChild<View>(R.id.divider_2)
        val flKbToolbar = requireChild<FrameLayout>(R.id.flKbToolbar)
        val function3 = requireChild<AppCompatTextView>(R.id.function3)
        val function4 = requireChild<AppCompatTextView>(R.id.function4)
        val function5 = requireChild<AppCompatTextView>(R.id.function5)
        val function6 = requireChild<AppCompatTextView>(R.id.function6)
        // The result is discarded; the lookup only makes init fail early if gesture_line is
        // missing from the layout.
        requireChild<AppCompatImageView>(R.id.gesture_line)
        val icon1 = requireChild<AppCompatImageView>(R.id.icon1)
        val icon4 = requireChild<AppCompatImageView>(R.id.icon4)
        val icon5 = requireChild<AppCompatImageView>(R.id.icon5)
        val icon6 = requireChild<AppCompatImageView>(R.id.icon6)
        val icon8 = requireChild<AppCompatImageView>(R.id.icon8)
        val iconContainer4 = requireChild<FrameLayout>(R.id.icon_container4)
        val iconContainer5 = requireChild<FrameLayout>(R.id.icon_container5)
        val iconContainer6 = requireChild<FrameLayout>(R.id.icon_container6)
        val iconContainer8 = requireChild<FrameLayout>(R.id.icon_container8)
        // The inflated root must be a ConstraintLayout, otherwise this cast throws during
        // construction.
        val ivPreviewKeyboard = view as ConstraintLayout
        val keyTagContainer1 = requireChild<FrameLayout>(R.id.key_tag_container1)
        val keyTagContainer10 = requireChild<FrameLayout>(R.id.key_tag_container10)
        val keyTagContainer2 = requireChild<FrameLayout>(R.id.key_tag_container2)
        val keyTagContainer3 = requireChild<FrameLayout>(R.id.key_tag_container3)
        val keyTagContainer4 = requireChild<FrameLayout>(R.id.key_tag_container4)
        val keyTagContainer5 = requireChild<FrameLayout>(R.id.key_tag_container5)
        val keyTagContainer6 = requireChild<FrameLayout>(R.id.key_tag_container6)
        val keyTagContainer7 = requireChild<FrameLayout>(R.id.key_tag_container7)
        val keyTagContainer8 = requireChild<FrameLayout>(R.id.key_tag_container8)
        val keyTagContainer9 = requireChild<FrameLayout>(R.id.key_tag_container9)
        val layoutButtonAnimator = requireChild<RelativeLayout>(R.id.layout_button_animator)
        val layoutFunction = requireChild<LinearLayout>(R.id.layout_function)
        val popup = requireChild<FrameLayout>(R.id.popup)
        val popupContent = requireChild<FrameLayout>(R.id.popup_content)
        // Like gesture_line, previewKeyboard is looked up only to prove that it exists.
        requireChild<LinearLayout>(R.id.previewKeyboard)
        val tag1 = requireChild<AppCompatTextView>(R.id.tag1)
        val tag10 = requireChild<AppCompatTextView>(R.id.tag10)
        val tag2 = requireChild<AppCompatTextView>(R.id.tag2)
        val tag3 = requireChild<AppCompatTextView>(R.id.tag3)
        val tag4 = requireChild<AppCompatTextView>(R.id.tag4)
        val tag5 = requireChild<AppCompatTextView>(R.id.tag5)
        val tag6 = requireChild<AppCompatTextView>(R.id.tag6)
        val tag7 = requireChild<AppCompatTextView>(R.id.tag7)
        val tag8 = requireChild<AppCompatTextView>(R.id.tag8)
        val tag9 = requireChild<AppCompatTextView>(R.id.tag9)
        val tv1 = requireChild<AppCompatTextView>(R.id.tv1)
        val tv10 = requireChild<AppCompatTextView>(R.id.tv10)
        val tv11 = requireChild<AppCompatTextView>(R.id.tv11)
        val tv12 = requireChild<AppCompatTextView>(R.id.tv12)
        val tv13 = requireChild<AppCompatTextView>(R.id.tv13)
        val tv14 = requireChild<AppCompatTextView>(R.id.tv14)
        val tv15 = requireChild<AppCompatTextView>(R.id.tv15)
        val tv16 = requireChild<AppCompatTextView>(R.id.tv16)
        val tv17 = requireChild<AppCompatTextView>(R.id.tv17)
        val tv18 = requireChild<AppCompatTextView>(R.id.tv18)
        val tv19 = requireChild<AppCompatTextView>(R.id.tv19)
        val tv2 = requireChild<AppCompatTextView>(R.id.tv2)
        val tv20 = requireChild<AppCompatTextView>(R.id.tv20)
        val tv21 = requireChild<AppCompatTextView>(R.id.tv21)
        val tv22 = requireChild<AppCompatTextView>(R.id.tv22)
        val tv23 = requireChild<AppCompatTextView>(R.id.tv23)
        val tv24 = requireChild<AppCompatTextView>(R.id.tv24)
        val tv25 = requireChild<AppCompatTextView>(R.id.tv25)
        val tv26 = requireChild<AppCompatTextView>(R.id.tv26)
        val tv27 = requireChild<AppCompatTextView>(R.id.tv27)
        val tv3 = requireChild<AppCompatTextView>(R.id.tv3)
        val tv4 = requireChild<AppCompatTextView>(R.id.tv4)
        val tv5 = requireChild<AppCompatTextView>(R.id.tv5)
        val tv6 = requireChild<AppCompatTextView>(R.id.tv6)
        val tv7 = requireChild<AppCompatTextView>(R.id.tv7)
        val tv8 = requireChild<AppCompatTextView>(R.id.tv8)
        val tv9 = requireChild<AppCompatTextView>(R.id.tv9)

        binding = ExtensiveConstraintBinding(
            ivPreviewKeyboard, additionView, background, divider1, divider2, flKbToolbar, function3,
            function4, function5, function6, icon1, icon4, icon5, icon6, icon8,
            iconContainer4, iconContainer5, iconContainer6, iconContainer8, ivPreviewKeyboard,
            keyTagContainer1, keyTagContainer10, keyTagContainer2, keyTagContainer3,
            keyTagContainer4, keyTagContainer5, keyTagContainer6, keyTagContainer7,
            keyTagContainer8, keyTagContainer9, layoutButtonAnimator, layoutFunction,
            popup, popupContent, tag1, tag10, tag2, tag3,
            tag4, tag5, tag6, tag7, tag8, tag9, tv1, tv10, tv11, tv12, tv13,
            tv14, tv15, tv16, tv17, tv18, tv19, tv2, tv20, tv21, tv22, tv23,
            tv24, tv25, tv26, tv27, tv3, tv4, tv5, tv6, tv7, tv8, tv9
        )

        // The role lists overlap on purpose. For example, function3 is in functionTextViews,
        // functionKeyViews, leftMarginViews and bottomMarginViews, so every styling pass reaches
        // it.
        fontTextViews = arrayOf(
            tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13,
            tv14, tv15, tv16, tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, tv25, tv26, tv27
        ).toMutableList()

        tagViews = arrayOf(tag1, tag2, tag3, tag4, tag5, tag6, tag7, tag8, tag9, tag10).toMutableList()

        // The only space key; it also appears in keyViews and bottomMarginViews.
        spaceKeyViews = mutableListOf(function5)

        functionTextViews = mutableListOf(function3, function4, function6)

        dividerViews = mutableListOf(divider1, divider2)

        iconViews = mutableListOf(
            icon1,
            icon6,
            icon8,
            icon4,
            icon5
        )

        keyViews = mutableListOf(
            keyTagContainer1, keyTagContainer2, keyTagContainer3, keyTagContainer4,
            keyTagContainer5, keyTagContainer6, keyTagContainer7, keyTagContainer8,
            keyTagContainer9, keyTagContainer10, tv11, tv12, tv13, tv14, tv15, tv16,
            tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, tv25, tv26, function5
        )

        functionKeyViews = mutableListOf(
            iconContainer4, iconContainer5, function3, iconContainer6,
            function4, function6, iconContainer8
        )

        leftMarginViews = mutableListOf(keyTagContainer1, tv11, iconContainer4, function3)
        rightMarginViews = mutableListOf(keyTagContainer10, tv19, iconContainer5, iconContainer8)
        bottomMarginViews = mutableListOf(function3, iconContainer6, function4, function5, function6, iconContainer8)

        iconResourceMap = SparseIntArray()

        // A view that is in several lists gets setOnClickListener again, and each call replaces
        // the previous listener with the same one. Setting a listener also makes the view
        // clickable.
        for (viewList in arrayOf(
            fontTextViews, tagViews, spaceKeyViews, functionTextViews,
            iconViews, dividerViews, keyViews, functionKeyViews, leftMarginViews,
            rightMarginViews, bottomMarginViews
        )) {
            for (v in viewList) {
                v.setOnClickListener(buttonClickListener)
            }
        }

        binding.contentLayout.setOnClickListener(buttonClickListener)

        // Keys are view ids and values are drawable ids. setKbTextColor looks up each entry in
        // iconViews here, so every icon view needs an entry before text colour is applied.
        iconResourceMap.put(R.id.icon1, R.drawable.diy_more_option_button)
        iconResourceMap.put(R.id.icon6, R.drawable.sym_keyboard_smiley_purple)
        iconResourceMap.put(R.id.icon8, R.drawable.sym_keyboard_return_purple)
        iconResourceMap.put(R.id.icon4, R.drawable.sym_keyboard_shift_locked_purple)
        iconResourceMap.put(R.id.icon5, R.drawable.sym_keyboard_delete_purple)
        iconResourceMap.put(R.id.gesture_line, R.drawable.ic_generic_custom_theme_gesture_line)
    }

    companion object {
        const val NO_STATE = 0
    }

    /**
     * Sets the divider colour and makes the dividers VISIBLE again. This undoes border styles 1
     * and 2, which hide them, so switching back to style 0 shows the dividers.
     */
    private fun setDividerColor(@ColorInt color: Int) {
        for (divider in dividerViews) {
            divider.setBackgroundColor(color)
            divider.visibility = VISIBLE
        }
        // The function row gets the same colour as the dividers.
        binding.layoutFunction.setBackgroundColor(color)
        binding.layoutFunction.K()
    }

    /**
     * Restores Typeface.DEFAULT on fontTextViews only; tags and function labels keep whatever
     * typeface they already have.
     */
    fun resetTypeface() {
        val tf = Typeface.DEFAULT
        for (tv in fontTextViews) {
            tv.typeface = tf
        }
    }

    /**
     * Resets margins on every key list and clears the backgrounds of function keys and edge views.
     * Callers run this first, and any style backgrounds must be set afterwards, or they would be
     * wiped here.
     */
    fun applyKeyMargins() {
        val keyMargin = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)

        for (v in keyViews) {
            val lp = v.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.leftMargin = keyMargin
                lp.rightMargin = keyMargin
            }
            // Assigning layoutParams back requests a new layout, so the margin change is applied
            // even though lp was mutated in place.
            v.layoutParams = lp
        }
        for (v in functionKeyViews) {
            v.setBackgroundColor(Color.TRANSPARENT)
            val lp = v.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.leftMargin = keyMargin
                lp.rightMargin = keyMargin
            }
            v.layoutParams = lp
        }

        for (v in spaceKeyViews) {
            val lp = v.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.leftMargin = keyMargin
                lp.rightMargin = keyMargin
            }
            v.layoutParams = lp
        }

        // Edge margins overwrite the values set above. With a keyMargin of 4 px, function3 ends
        // with left 8, right 4 and bottom 8.
        for (v in leftMarginViews) {
            v.setBackgroundColor(Color.TRANSPARENT)
            val lp = v.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.leftMargin = keyMargin * 2
            }
            v.layoutParams = lp
        }
        for (v in rightMarginViews) {
            v.setBackgroundColor(Color.TRANSPARENT)
            val lp = v.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.rightMargin = keyMargin * 2
            }
            v.layoutParams = lp
        }
        for (v in bottomMarginViews) {
            v.setBackgroundColor(Color.TRANSPARENT)
            val lp = v.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.bottomMargin = keyMargin * 2
            }
            v.layoutParams = lp
        }

        // Bottom-row widths are fractions of the screen width. At 1080 px: small 162, medium 129
        // (from 129.6, truncated) and large 81.
        val screenWidth = ScreenSize.screenWidth
        val smallKeyWidth = (screenWidth * 0.15f).toInt()
        val mediumKeyWidth = (screenWidth * 0.12f).toInt()
        val largeKeyWidth = (screenWidth * 0.075f).toInt()

        // Each of these four views must sit in a LinearLayout, because the cast below throws
        // ClassCastException otherwise.
        binding.iconContainer4.let { container ->
            val lp = container.layoutParams as LinearLayout.LayoutParams
            lp.width = smallKeyWidth
            container.layoutParams = lp
        }
        binding.iconContainer5.let { container ->
            val lp = container.layoutParams as LinearLayout.LayoutParams
            lp.width = smallKeyWidth
            container.layoutParams = lp
        }

        binding.function3.let { tv ->
            val lp = tv.layoutParams as LinearLayout.LayoutParams
            lp.width = mediumKeyWidth
            tv.layoutParams = lp
        }

        binding.iconContainer6.let { container ->
            val lp = container.layoutParams as LinearLayout.LayoutParams
            lp.width = largeKeyWidth
            container.layoutParams = lp
        }
    }

    /**
     * Changes the passed theme: its popupBackgroundColor is replaced by the result of
     * colorWithAlpha with 255, so the caller sees the new value.
     */
    fun applyPopupBackground(context: Context, theme: CustomTheme2) {
        theme.popupBackgroundColor = AppConstants.colorWithAlpha(255, theme.popupBackgroundColor)
        setPopupLayoutParams(theme.buttonInfo.isFlat)
        // Old-style buttons reuse a fixed resource and recolour it when it is a ShapeDrawable or
        // GradientDrawable; any other drawable type keeps its own colour.
        if (theme.buttonInfo.isOldStyle) {
            binding.popupContent.setBackgroundResource(R.drawable.keyboard_key_popup_background)
            val bg1 = binding.popupContent.background
            if (bg1 is ShapeDrawable) bg1.paint.color = theme.popupBackgroundColor
            else if (bg1 is GradientDrawable) bg1.setColor(theme.popupBackgroundColor)
            binding.popupContent.background = bg1
        } else {
            // Other styles take the whole popup drawable from the theme.
            binding.popupContent.background = theme.createPopupDrawable(context)
        }
    }

    /**
     * Returns null when rendering fails. Before layout, width or height is 0, createBitmap throws,
     * and the exception is caught here.
     */
    fun getViewBitmap(): Bitmap? {
        return try {
            // RGB_565 has no alpha channel, so the preview is drawn onto an opaque base first.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            val bgDrawable = binding.background.background
            // Paints the background view's own background drawable, or white if it has none,
            // beneath the views.
            if (bgDrawable != null) bgDrawable.draw(canvas)
            else canvas.drawColor(Color.WHITE)
            // Draws the view tree on top of that base, including the image set by setKbBackground
            // or setKbBackgroundDrawable.
            draw(canvas)
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starts with the flat popup height until a theme supplies its button style through
        // applyPopupBackground.
        setPopupLayoutParams(true)
        binding.addition.t()
    }

    /**
     * Draws the style-0 look (transparent keys, coloured dividers) whatever keyBorderStyle the
     * theme holds. A null theme leaves the view unchanged.
     */
    fun setDefaultButtonStyle(theme: CustomTheme2?) {
        if (theme == null) return
        val alpha = theme.keyBorderOpacity
        val borderColor = theme.dividerColor
        val context = context.applicationContext

        // Runs first because it clears function-key backgrounds and resets margins, which the
        // steps below build on.
        applyKeyMargins()

        // Clear key backgrounds
        for (v in keyViews) {
            v.setBackgroundColor(Color.TRANSPARENT)
        }

        // Function key backgrounds
        for (v in functionKeyViews) v.setBackgroundColor(Color.TRANSPARENT)

        // Divider
        setDividerColor(AppConstants.colorWithAlpha(alpha, borderColor))

        // Also changes theme.popupBackgroundColor; see applyPopupBackground.
        applyPopupBackground(context, theme)
    }


    /**
     * Text views get the theme colour with textAlpha applied. Icons are tinted with the raw
     * textColor instead, so the icon alpha does not follow textAlpha.
     */
    fun setKbTextColor(theme: CustomTheme2) {
        val textColor = theme.textColor
        val colorWithAlpha = AppConstants.colorWithAlpha(theme.textAlpha  , textColor)

        // Font text views
        for (tv in fontTextViews) tv.setTextColor(colorWithAlpha)
        // Function text views
        for (tv in functionTextViews) tv.setTextColor(colorWithAlpha)
        // Icon views
        for (iv in iconViews) {
            // Builds a new tinted bitmap for each icon on every call, from the drawable mapped to
            // that icon's view id.
            val bmp = AppConstants.tintedBitmap(
                resources,
                iconResourceMap.get(iv.id), textColor
            )
            iv.setImageBitmap(bmp)
        }
        // Tag text views
        for (tv in tagViews) tv.setTextColor(colorWithAlpha)
        // Space key
        for (tv in spaceKeyViews) tv.setTextColor(colorWithAlpha)
    }

    /**
     * Text style of a theme whose text colour/font is still locked: the keys keep the
     * default look (white text, default typeface) instead of the chosen style.
     */
    fun setCustomTextColor(theme: CustomTheme2) {
        // A fresh CustomTheme2 carries only a white text colour and the caller's alpha. Any other
        // fields keep their defaults, because setKbTextColor reads just these two.
        val defaultTheme = CustomTheme2().apply {
            textColor = android.graphics.Color.WHITE
            // A negative textAlpha is raised to 0; for example, −5 becomes 0 and the text is drawn
            // with alpha 0.
            textAlpha = theme.textAlpha.coerceAtLeast(0)
        }
        setKbTextColor(defaultTheme)
        resetTypeface()
    }

    /**
     * A null font falls back to the default typeface. Otherwise one typeface is created and shared
     * by all of fontTextViews.
     */
    fun setKbTextFont(theme: CustomTheme2) {
        val font = theme.font
        if (font == null) {
            resetTypeface()
        } else {
            val typeface = font.createTypeface(context.applicationContext)
            for (tv in fontTextViews) tv.typeface = typeface
        }
    }

    // Style 0 draws dividers, 1 draws key backgrounds, 2 also draws function and space key backgrounds
    fun setKeyBorderStyle(theme: CustomTheme2) {
        // Any style value other than 0, 1 or 2 matches no branch below. Margins and the popup are
        // still reset, but dividers and key backgrounds keep their previous state.
        val style = theme.keyBorderStyle
        val alpha = theme.keyBorderOpacity
        val borderColor = theme.dividerColor
        val context = context.applicationContext

        // Must come before the branches: it clears function-key backgrounds, and style 2 then
        // replaces them.
        applyKeyMargins()

        when (style) {
            0 -> {
                // Clear key backgrounds
                for (v in keyViews) {
                    v.setBackgroundColor(Color.TRANSPARENT)
                }
                // Function key backgrounds
                for (v in functionKeyViews) v.setBackgroundColor(Color.TRANSPARENT)
                // Divider color
                setDividerColor(AppConstants.colorWithAlpha(alpha, borderColor))
            }

            // In style 1 the space key (function5) gets the ordinary key background, because it is
            // in keyViews and no space-specific drawable is applied.
            1 -> {
                // Hide dividers
                for (v in dividerViews) v.visibility = INVISIBLE
                binding.layoutFunction.setBackgroundColor(Color.TRANSPARENT)

                for (v in keyViews) {
                    v.background = theme.createKeyBackground(context)
                }
                // Function key backgrounds
                for (v in functionKeyViews) v.setBackgroundColor(Color.TRANSPARENT)
            }

            // The order matters: function5 first gets a key background from keyViews, and the
            // spaceKeyViews loop then replaces it with the space background.
            2 -> {
                for (v in dividerViews) v.visibility = INVISIBLE
                binding.layoutFunction.setBackgroundColor(Color.TRANSPARENT)

                for (v in keyViews) {
                    v.background = theme.createKeyBackground(context)
                }
                // Function key backgrounds
                for (v in functionKeyViews) v.background = theme.createFunctionKeyBackground(context)

                // space
                for (v in spaceKeyViews) v.background = theme.createSpaceKeyBackground(context)
            }
        }

        // Runs for every style, so the popup always matches the theme's button style and colour.
        applyPopupBackground(context, theme)
    }

    /**
     * Sizes and places the popup from the screen width. The popup's parent must be a FrameLayout,
     * or the cast below throws.
     */
    fun setPopupLayoutParams(isFlat: Boolean) {
        val sideMargin = DimensionUtils.dpToPx(context, 16f)
        // Splits the width inside the side margins into 9 key slots using integer division. If the
        // side margin is 48 px on a 1080 px screen: (1080 − 96) / 9 = 109, and dashGuideline = 48
        // + 109 = 157.
        val keyWidth = (DeviceInfo.screenWidth(context) - sideMargin * 2) / 9
        val dashGuideline = sideMargin + keyWidth

        val height = context.resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_height)
        val popupContentHeight: Int =
            if (isFlat) context.resources.getDimensionPixelSize(R.dimen.custom_keyboard_popup_content_height_flat)
            else context.resources.getDimensionPixelSize(R.dimen.custom_keyboard_popup_content_height_normal)
        // Places the popup two key heights plus a 10 dp gap above the bottom. With a 150 px key
        // and 30 px for 10 dp, this gives 330.
        val verticalGuideLine = height * 2 + DimensionUtils.dpToPx(context, 10f)

        val lpPopup = binding.popup.layoutParams as FrameLayout.LayoutParams
        lpPopup.width = keyWidth
        lpPopup.rightMargin = dashGuideline
        lpPopup.bottomMargin = verticalGuideLine
        binding.popup.layoutParams = lpPopup

        val lpContent = binding.popupContent.layoutParams
        // Flat buttons use a different popup content height resource than normal buttons.
        lpContent.height = popupContentHeight
        binding.popupContent.layoutParams = lpContent

        val lpTheme = binding.tag1.layoutParams
        // tag1 takes the full key height, so the first key matches the height used for the popup
        // offset.
        lpTheme.height = height
        binding.tag1.layoutParams = lpTheme
    }

    /**
     * Writes the same field as the buttonEffect setter.
     */
    fun setCurrentButtonEffect(effect: ButtonEffectItem?) {
        currentButtonEffect = effect
    }

    /**
     * Sets the image of the background view, not its background drawable; getViewBitmap reaches
     * this image through draw().
     */
    fun setKbBackground(backgroundBitmap: Bitmap?) {
        binding.background.setImageBitmap(backgroundBitmap)
    }

    fun setKbBackgroundDrawable(backgroundDrawable: Drawable?) {
        binding.background.setImageDrawable(backgroundDrawable)
    }
}
