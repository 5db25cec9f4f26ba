/*
 * Shows a live keyboard preview with adjustment panels for a custom theme that is being built, and
 * shares its CreateThemeViewModel with the host activity. createBinding inflates the layout and
 * resolves its child views into a DiyAdjustPanelBinding. setupViews wires clicks and LiveData
 * observers that push theme changes into the preview keyboard. initListeners binds each control so
 * that user edits flow back to the view model. updateLayoutVisibility picks which adjustment panel
 * is visible from the view model's firstLockedIndex.
 */
package diy.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.android.billingclient.api.ViewUtils
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.preview.KeyboardViewLayout
import com.quaberia.diy.theme.preview.layout.DiyBgBlurLayout
import com.quaberia.diy.theme.preview.layout.DiyButtonAlphaLayout
import com.quaberia.diy.theme.preview.layout.DiyFontAlphaLayout
import com.quaberia.diy.theme.preview.layout.DiyFontColorLayout
import com.quaberia.diy.theme.preview.layout.DiySoundLayout
import com.bralerix.plugin.ad.AdContainerView
import com.bralerix.plugin.ad.AdCoverManager
import diy.event.DiySetNab
import base.BaseFragment
import keyboard.event.KbUnlockNa
import theme.create.CreateThemeViewModel
import ui.binding.DiyAdjustPanelBinding
import app.utils.fragmentFactory

class DiyPreviewFragment : BaseFragment<ViewBinding>() {
    companion object {
        fun newInstance() = DiyPreviewFragment()
    }

    /**
     * The view model is kept in the activity's ViewModelStore, so this fragment gets the same
     * CreateThemeViewModel instance as the activity and its other fragments, built through
     * fragmentFactory.
     */
    val viewModel: CreateThemeViewModel by this.createViewModelLazy(
        viewModelClass = CreateThemeViewModel::class,
        storeProducer = { this.requireActivity().viewModelStore },
        extrasProducer = { this.requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { fragmentFactory() }
    )

    /**
     * Unlike the nullable casts used in the ad cover callbacks and onResume, this cast fails when
     * binding is null, so call it only while the fragment's view exists.
     */
    private fun requireBinding(): DiyAdjustPanelBinding {
        return (binding as DiyAdjustPanelBinding)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        val view = inflater.inflate(R.layout.fragment_diy_preview, container, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.adContainer
        // Each lookup either binds its view or leaves the block with return@run, so the code after
        // the block runs only on a miss, with missingId naming the view that failed. For example,
        // if diyBlurLayout is absent, the exception reports R.id.diyBlurLayout.
        run {
            val adContainer = ViewBindings.findChildViewById<AdContainerView>(view, missingId) ?: return@run
            missingId = R.id.diyAlphaLayout
            val diyAlphaLayout = ViewBindings.findChildViewById<DiyButtonAlphaLayout>(view, missingId) ?: return@run
            missingId = R.id.diyBlurLayout
            val diyBlurLayout = ViewBindings.findChildViewById<DiyBgBlurLayout>(view, missingId) ?: return@run
            missingId = R.id.diyFontAlphaLayout
            val diyFontAlphaLayout = ViewBindings.findChildViewById<DiyFontAlphaLayout>(view, missingId) ?: return@run
            missingId = R.id.diyFontLayout
            val diyFontLayout = ViewBindings.findChildViewById<DiyFontColorLayout>(view, missingId) ?: return@run
            missingId = R.id.diySoundLayout
            val diySoundLayout = ViewBindings.findChildViewById<DiySoundLayout>(view, missingId) ?: return@run
            missingId = R.id.flKbControl
            val flKbControl = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.flKbControl2
            val flKbControl2 = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.ivClose
            // ivClose and llAction are only checked for presence; the binding constructor takes
            // neither, so their references are dropped.
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ivPreview
            val ivPreview = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.kbLayout
            val kbLayout = ViewBindings.findChildViewById<KeyboardViewLayout>(view, missingId) ?: return@run
            missingId = R.id.llAction
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
            missingId = R.id.llNext
            val llNext = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return DiyAdjustPanelBinding(
                view as ConstraintLayout,
                adContainer,
                diyAlphaLayout,
                diyBlurLayout,
                diyFontAlphaLayout,
                diyFontLayout,
                diySoundLayout,
                flKbControl,
                flKbControl2,
                ivPreview,
                kbLayout,
                llNext
            )
        }
        // This point is reached only when some lookup above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun setupViews() {
        // The themeChangedLive observer below reads from this captured reference, whereas the
        // other observers read viewModel.customTheme at the moment they fire.
        val theme = viewModel.customTheme
        requireBinding().kbLayout.setCurrentButtonEffect(theme.buttonEffect)

        requireBinding().ivPreview.setOnClickListener {
            close()
        }
        requireBinding().llNext.setOnClickListener {
            viewModel.onNextClick()
        }
        // Property initializers run at construction regardless of where they appear in the class,
        // so mClickListener is already set when this runs.
        val viewList = arrayOf<ViewGroup>(
            requireBinding().flKbControl,
            requireBinding().flKbControl2,
            requireBinding().diyFontAlphaLayout
        )
        viewList.forEach { it.setOnClickListener(mClickListener) }

        // Observing with viewLifecycleOwner removes these observers when the fragment's view is
        // destroyed, so they do not outlive the binding they write to.
        viewModel.bitmapLive.observe(viewLifecycleOwner) { bitmap ->
            requireBinding().kbLayout.setKbBackground(bitmap)
        }
        viewModel.themeChangedLive.observe(viewLifecycleOwner) {
            requireBinding().kbLayout.setKeyBorderStyle(theme)
            requireBinding().diyAlphaLayout.setAlphaValue(theme.keyBorderOpacity)
        }
        viewModel.textColorChangedLive.observe(viewLifecycleOwner) {
            requireBinding().kbLayout.setKbTextColor(viewModel.customTheme)
        }
        // A background change triggers only a text-color refresh on kbLayout; the background image
        // itself arrives through bitmapLive.
        viewModel.backgroundChangedLive.observe(viewLifecycleOwner) {
            requireBinding().kbLayout.setKbTextColor(viewModel.customTheme)
        }
        viewModel.keyBorderChangedLive.observe(viewLifecycleOwner) {
            requireBinding().kbLayout.setKeyBorderStyle(viewModel.customTheme)
        }
        viewModel.fontChangedLive.observe(viewLifecycleOwner) {
            requireBinding().kbLayout.setKbTextFont(viewModel.customTheme)
        }
        // On the finish event, the theme's current button effect is copied into the preview
        // keyboard and its effect animation may be restarted.
        viewModel.finishEventSourceLive.observe(viewLifecycleOwner) {
            val buttonEffect = viewModel.customTheme.buttonEffect
            val keyboardLayout = requireBinding().kbLayout
            keyboardLayout.buttonEffect = buttonEffect
            // Restart the effect preview unless the effect is of type 0
            if (!(buttonEffect != null && buttonEffect.type == 0)) {
                // The check reads the visibility of the keyboard's inner binding root, but the
                // value is set on the keyboard layout itself.
                if (keyboardLayout.binding.root.visibility != View.VISIBLE) {
                    keyboardLayout.visibility = View.VISIBLE
                }
                // The frame counter is reset to 0 and every pending handler message is cleared, so
                // only one animation loop is queued; message 0 is then posted after 200 ms.
                keyboardLayout.effectFrame = 0
                keyboardLayout.effectHandler.removeCallbacksAndMessages(null)
                keyboardLayout.effectHandler.sendEmptyMessageDelayed(0, 200L)
            }
        }
        // Run last so that the initial panel set matches firstLockedIndex once all views are
        // wired.
        updateLayoutVisibility()
    }

    override fun initListeners() {
        val theme = viewModel.customTheme
        val blurLayout = requireBinding().diyBlurLayout
        // Blur changes go to the view model; the control is then initialised from the theme's blur
        // and collapsed.
        blurLayout.onBlurChangeListener = { blur ->
            viewModel.onBlurChange(blur)
        }
        blurLayout.setBlur(theme.blur)
        blurLayout.updateExpandState(false)
        requireBinding().diyAlphaLayout.bind(
            theme.keyBorderOpacity,
            onAlpha = { alpha ->
                viewModel.onKeyBorderOpacityChange(alpha)
            }
        )
        // When the font colour panel expands, the other panels are hidden. When it collapses,
        // flKbControl is shown and updateLayoutVisibility restores the panels for
        // firstLockedIndex, which leaves flKbControl2 hidden unless the index is 3.
        requireBinding().diyFontLayout.bind(theme.textColor) { isExpand ->
            if (isExpand) {
                ViewUtils.hide(requireBinding().flKbControl)
                ViewUtils.hide(requireBinding().diyAlphaLayout)
                ViewUtils.hide(requireBinding().flKbControl2)
                ViewUtils.hide(requireBinding().diySoundLayout)
                ViewUtils.hide(requireBinding().diyBlurLayout)
            } else {
                ViewUtils.show(requireBinding().flKbControl)
                updateLayoutVisibility()
            }
        }
        requireBinding().diyFontAlphaLayout.bind(theme.textAlpha) { alpha ->
            viewModel.onTextAlphaChange(alpha)
        }
        // The ad container is hidden while an ad cover is shown and shown again when it hides. The
        // nullable cast makes a callback that arrives after the view is gone do nothing.
        AdCoverManager.addObserver2(this, object : AdCoverManager.CoverCallbackAdapter() {
            override fun onCoverShow() {
                (binding as DiyAdjustPanelBinding?)?.adContainer?.let { ViewUtils.hide(it) }
            }

            override fun onCoverHide() {
                (binding as DiyAdjustPanelBinding?)?.adContainer?.let { ViewUtils.show(it) }
            }
        })
    }

    /**
     * An ad is loaded into adContainer first. The switch then makes at most one adjustment panel
     * visible: 1 shows alpha, 2 shows sound, 3 shows font colour together with flKbControl2, 4
     * hides all five, and any other value, such as 0 or -1, shows blur.
     */
    fun updateLayoutVisibility() {
        DiySetNab.loadInto(
            requireBinding().adContainer,
            requireActivity(),
        )
        when (viewModel.firstLockedIndex) {
            1 -> {
                ViewUtils.show(requireBinding().diyAlphaLayout)
                ViewUtils.hide(requireBinding().diyBlurLayout)
                ViewUtils.hide(requireBinding().diyFontLayout)
                ViewUtils.hide(requireBinding().diySoundLayout)
                ViewUtils.hide(requireBinding().flKbControl2)
            }

            2 -> {
                ViewUtils.show(requireBinding().diySoundLayout)
                ViewUtils.hide(requireBinding().diyBlurLayout)
                ViewUtils.hide(requireBinding().diyAlphaLayout)
                ViewUtils.hide(requireBinding().diyFontLayout)
                ViewUtils.hide(requireBinding().flKbControl2)
            }

            3 -> {
                ViewUtils.show(requireBinding().diyFontLayout)
                ViewUtils.show(requireBinding().flKbControl2)
                ViewUtils.hide(requireBinding().diyBlurLayout)
                ViewUtils.hide(requireBinding().diyAlphaLayout)
                ViewUtils.hide(requireBinding().diySoundLayout)
            }

            4 -> {
                ViewUtils.hide(requireBinding().diyBlurLayout)
                ViewUtils.hide(requireBinding().diyAlphaLayout)
                ViewUtils.hide(requireBinding().diyFontLayout)
                ViewUtils.hide(requireBinding().diySoundLayout)
                ViewUtils.hide(requireBinding().flKbControl2)
            }

            else -> {
                ViewUtils.show(requireBinding().diyBlurLayout)
                ViewUtils.hide(requireBinding().diyAlphaLayout)
                ViewUtils.hide(requireBinding().diyFontLayout)
                ViewUtils.hide(requireBinding().diySoundLayout)
                ViewUtils.hide(requireBinding().flKbControl2)
            }
        }
        // After panels are switched, the blur and alpha controls and the key border preview are
        // resynced to the current theme values.
        val theme = viewModel.customTheme
        requireBinding().diyBlurLayout.setBlur(theme.blur)
        requireBinding().diyAlphaLayout.setAlphaValue(theme.keyBorderOpacity)
        requireBinding().kbLayout.setKeyBorderStyle(viewModel.customTheme)
    }

    /** Closes the preview: the creator hides it. */
    private fun close() {
        (activity as? diy.theme2.DiyItemListener)?.onClose()
    }

    // Shared listener for the keyboard control areas
    private val mClickListener = View.OnClickListener { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * KbUnlockNa.load runs on every resume. The relayout is posted through kbLayout's message
     * queue, so it runs after the current resume work; nothing is posted when binding is null.
     */
    override fun onResume() {
        super.onResume()
        KbUnlockNa.load(requireActivity())
        (binding as DiyAdjustPanelBinding?)?.kbLayout?.post {
            requireBinding().kbLayout.requestLayout()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
