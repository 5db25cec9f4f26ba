/*
 * Runs a tabbed editor in which the user builds a custom keyboard theme page by page, with a
 * preview overlay and a save/next button. Each page reports the user's choice through a listener
 * callback. That callback passes the choice to the view model, recomputes the page's flag in
 * viewModel.tabFinishMap, updates the tab indicator through TabConfigurator and restyles the save
 * button. On the last page the save button either jumps to the index returned by
 * findFirstUnlockIndex or, when that is -1, saves and opens the completion screen. Exits go
 * through handleExit. A local "action_finish_diy_event" broadcast also finishes the activity, and
 * onDestroy unregisters it and clears ThemeConfigHolder.
 */
package com.quaberia.diy.theme.create

import app.mibetro.MibeTroStyleNab
import app.mibetro.MibeTroUnlockNab
import app.mibetro.MibeTroUnlockRw
import app.zalrito.listeners.ThemeConfigHolder
import app.ai.unlock.AiUnlockAgainDialogFragment
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import base.BindingActivity
import com.android.billingclient.api.hide
import com.android.billingclient.api.show
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import com.quaberia.diy.theme.complete.DiyThemeCompleteActivity
import com.quaberia.diy.theme.receiver.DiyFinishReceiver
import com.quaberia.diy.theme.res.bg.model.BackgroundCurrentThemeItem
import com.quaberia.diy.theme.res.bg.model.DiyBgSelectItem
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.quaberia.diy.theme.res.font.model.DiyFontInfoItem
import com.quaberia.diy.theme.res.sound.model.DiySoundItem
import com.bralerix.plugin.track.TrackSpec
import databinding.ActivityCreateThemeBinding
import app.dialog.GeneralDialog
import diy.event.DiyDetailEnterI
import diy.event.DiyDetailNa
import diy.event.DiyPageEnterI
import diy.event.DiyPageExitI
import diy.event.DiyPreviewNa
import diy.event.DiySetNab
import diy.event.DiyUnlockRw
import theme.create.CreateThemeViewModel
import theme.create.DiyTabPagerAdapter
import theme.create.TabConfigurator
import theme.create.ThemeEventListener
import diy.preview.DiyPreviewFragment
import diy.theme2.DiyItemListener
import diy.theme.DiyThemeTracker
import helper.ActivityHelper
import navigation.ActivityStarter
import app.store3.ValueStore
import track.EventTracker
import track.TrackSpecUtils
import app.util.click.EventObserver
import uiutil.setOnClickDebouncing
import app.utils.activityFactory

/**
 * 自定义主题创建页面
 * 整合了背景、按钮、音效、字体、特效五个Tab
 */
class CreateThemeActivity : BindingActivity<ActivityCreateThemeBinding>(),
    DiyItemListener,
    ThemeEventListener {

    /**
     * Built through activityFactory; it holds currentIndex, tabFinishMap, customTheme and
     * themeDirty, which every callback below reads or writes.
     */
    val viewModel: CreateThemeViewModel by viewModels { activityFactory() }

    /**
     * Assigned in initViews; updateSaveButton and onSecondaryAction check isInitialized first, so
     * they return quietly if it is not yet set.
     */
    lateinit var pageAdapter: DiyTabPagerAdapter
    /**
     * Set in initViews; onPageSelected skips indicator work while it is null, and the tab-state
     * updaters call it with ?. for the same reason.
     */
    var tabHelper: TabConfigurator? = null

    /**
     * Created once with the activity; showPreview adds it to flPreviewContent on first use and
     * afterwards only hides or shows it, so it keeps its state between toggles.
     */
    val previewFragment: DiyPreviewFragment = DiyPreviewFragment.newInstance()

    /**
     * Filled from the launching intent in initViews, then handed to DiyThemeTracker.setup and to
     * saveTheme.
     */
    val track: TrackSpec = TrackSpec()

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // 更新当前索引
            val model = viewModel
            // The let block only stores position in viewModel.currentIndex; the tracking code
            // below reads the index back from there.
            pageAdapter.let { model.currentIndex = position }

            // 更新Tab选中状态
            if (tabHelper != null) {
                val tabLayout = binding!!.tabLayout
                // Only the selected position gets a visible indicator and a selected icon; tabs
                // without a custom view are skipped.
                for (index in 0 until tabLayout.tabCount) {
                    val customView = tabLayout.getTabAt(index)?.customView ?: continue
                    val indicator = customView.findViewById<View>(R.id.indicator)
                    val icon = customView.findViewById<AppCompatImageView>(R.id.ivCompat)
                    if (index == position) {
                        indicator?.show()
                        icon?.isSelected = true
                    } else {
                        indicator?.hide()
                        icon?.isSelected = false
                    }
                }
            }

            // 如果预览界面可见，检查并更新布局
            if (binding!!.flPreviewContent.isShown && previewFragment.isAdded) {
                previewFragment.updateLayoutVisibility()
            }

            val tab = viewModel.currentIndex
            val shownTabs = DiyThemeTracker.shownTabs
            // shownTabs holds indices as strings, so each tab sends its "show" event once while
            // its index is in the set; selecting page 3 sends tab=font and then adds "3".
            if (!shownTabs.contains(tab.toString())) {
                val trackSpec = DiyThemeTracker.buildTrackSpec()
                trackSpec.putExtra(
                    "tab",
                    when (tab) {
                        1 -> "button_background"
                        2 -> "sound"
                        3 -> "font"
                        4 -> "special_effect"
                        else -> "background"
                    }
                )
                trackSpec.putExtra("test_group", DiyThemeTracker.testGroup)
                EventTracker.trackEvent("diy_theme_page", "show", trackSpec)
                shownTabs.add(tab.toString())
            }

            // 当切换离开背景Tab时，更新背景Tab的UI状态
            if (position != 0) {
                // Leaving the background page re-checks whether a background image has been
                // picked, so tab 0 can be marked finished.
                updateBackgroundTab()
            }
        }
    }

    override fun createBinding() = ActivityCreateThemeBinding.inflate(layoutInflater)

    override fun initViews() {
        // 接收来自Intent的track参数
        val spec = TrackSpecUtils.fromIntent(intent)
        // When the intent carries no spec, an empty TrackSpec is copied, so track keeps its
        // defaults.
        TrackSpecUtils.copyFrom(track, spec ?: TrackSpec())

        DiyPageEnterI.show(this)

        // The tracker is reset before setup binds it to this session's track; the two calls run in
        // that order.
        DiyThemeTracker.reset()

        DiyThemeTracker.setup(track)

        // 初始化adapter
        pageAdapter = DiyTabPagerAdapter(this, this)

        // 使用当前主题时，设置当前主题背景项
        if (intent.getBooleanExtra("user_current_theme", false) &&
            track.title.isNotEmpty() && track.key.isNotEmpty()
        ) {
            pageAdapter.currentTheme = BackgroundCurrentThemeItem(
                "kbtheme_" + track.title,
                track.key
            )
        }

        // 初始化ViewPager2
        binding!!.viewPager.apply {
            this.adapter = pageAdapter
            registerOnPageChangeCallback(pageChangeListener)
            // 设置缓存的页面数
            offscreenPageLimit = 1
        }

        // 初始化Tab辅助类
        val configurator = TabConfigurator(this, binding!!.tabLayout)
        // Kept so the page callback and the tab-state updaters can reach the tab configurator.
        tabHelper = configurator

        // 初始化TabLayout
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, configurator).attach()

        // 注册广播接收器
        val filter = IntentFilter()
        filter.addAction("action_finish_diy_event")
        // getInstance returns one process-wide manager, so the unregister call in onDestroy, made
        // with applicationContext, removes this same receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter)
    }

    override fun initData() {
        // Each finish event from the view model re-checks the background tab's flag.
        viewModel.finishEventLive.observe(this, EventObserver {
            updateBackgroundTab()
        })

        // 监听第一个Tab切换事件
        ThemeConfigHolder.firstTabLive.observe(this) {
            binding!!.viewPager.currentItem = 0
        }
        ThemeConfigHolder.secondTabLive.observe(this) {
            binding!!.viewPager.currentItem = 1
        }

        // The on-screen back icon goes through onPrimaryAction, which calls handleExit(false), so
        // it never reports a back click.
        binding!!.ivBack.setOnClickListener {
            onPrimaryAction()
        }

        // 保存/完成主题
        binding!!.tvSave.setOnClickDebouncing {
            // Save/next is handled by onSecondaryAction, which either moves through the pages or
            // completes the theme.
            onSecondaryAction()
        }

        binding!!.llNext.setOnClickListener {
            hidePreview()
        }

        binding!!.ivPreview.setOnClickDebouncing {
            showPreview()
        }

        // System back calls handleExit(true), the only path that reports a back click.
        onBackPressedDispatcher.addCallback(this) {
            handleExit(true)
        }
    }

    /**
     * Order of checks: a visible preview is just hidden, unsaved changes ask for confirmation, and
     * otherwise the activity finishes at once.
     */
    fun handleExit(backCallback: Boolean) {
        if (previewFragment.isVisible) {
            hidePreview()
        } else if (viewModel.themeDirty) {
            val dialogBuilder = GeneralDialog
            dialogBuilder.setContent(getString(R.string.diy_exit_create_theme_text))
            dialogBuilder.setNegativeText(getString(R.string.diy_exit_create_theme_negative))
            // Confirming reports the exit click, shows DiyPageExitI and finishes; the lambda
            // returns true.
            GeneralDialog.positiveCallback = {
                DiyThemeTracker.reportExitClick()
                DiyPageExitI.show(this@CreateThemeActivity)
                finish()
                true
            }
            dialogBuilder.setPositiveText(getString(R.string.diy_exit_create_theme_positive))
            dialogBuilder.setPositiveColor(R.color.diy_permission_positive_color)
            // The negative button only returns true, and the activity stays open.
            dialogBuilder.setNegativeClick { true }
            dialogBuilder.build()
                .showSafely(supportFragmentManager, "ExitDialog")
        } else {
            if (backCallback) {
                DiyThemeTracker.reportBackClick()
            }
            DiyPageExitI.show(this@CreateThemeActivity)
            finish()
        }
    }

    /**
     * 隐藏预览界面
     */
    fun hidePreview() {
        // Returns at once when the preview is not visible, so the action bar and the preview
        // container keep their current state.
        if (!previewFragment.isVisible) return

        try {
            supportFragmentManager.beginTransaction().apply {
                hide(previewFragment)
                // commitAllowingStateLoss does not throw after onSaveInstanceState; any other
                // exception is printed and the views below are still toggled.
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding!!.llAction.show()
        binding!!.flPreviewContent.hide()
    }

    /**
     * 显示预览界面
     */
    fun showPreview() {
        if (isFinishing) {
            return
        }

        binding!!.flPreviewContent.show()
        binding!!.llAction.hide()

        try {
            supportFragmentManager.beginTransaction().apply {
                var needUpdate = false
                // The first showing adds the fragment; later showings only unhide it and then need
                // an explicit layout refresh.
                if (!previewFragment.isAdded) {
                    add(R.id.flPreviewContent, previewFragment)
                        .show(previewFragment)
                } else {
                    needUpdate = true
                    show(previewFragment)
                }
                commitAllowingStateLoss()

                // Runs the commit now, so the fragment is shown before updateLayoutVisibility is
                // called on it.
                supportFragmentManager.executePendingTransactions()

                if (needUpdate) {
                    previewFragment.updateLayoutVisibility()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转到完成页面
     */
    fun goToComplete(isNext: Boolean) {
        // saveTheme runs before completeTheme is read, so the completion screen gets the theme
        // built from the current selections.
        viewModel.saveTheme(track)

        val theme = viewModel.completeTheme

        val intent = Intent(this, DiyThemeCompleteActivity::class.java)

        // 使用通用工具类传递数据
        ValueStore.put("key_custom_theme", theme)

        ActivityStarter.start(this, intent)

        // isNext is true only on the onSecondaryAction path, which also reports the current page
        // index.
        if (isNext) {
            DiyThemeTracker.reportNextSaveClick(viewModel.currentIndex)
        } else {
            DiyThemeTracker.reportSaveClick()
        }
    }

    override fun onPrimaryAction() {
        handleExit(false)
    }

    override fun onSecondaryAction() {
        val currentBinding = binding ?: return

        // Does nothing before the adapter exists or when it has no pages.
        if (!::pageAdapter.isInitialized || pageAdapter.itemCount <= 0) {
            return
        }

        // Completeness is checked only on the last page; findFirstUnlockIndex returning an index
        // such as 2 moves the pager there, and -1 saves and moves on.
        if (currentBinding.viewPager.currentItem == pageAdapter.itemCount - 1) {
            // 使用viewModel中的方法找到未解锁的tab索引
            val unlockedTabIndex = viewModel.findFirstUnlockIndex(pageAdapter.itemCount)
            if (unlockedTabIndex != -1) {
                DiyThemeTracker.reportNextClick(viewModel.currentIndex)
                // 如果当前已经在viewPager的unlockedTabIndex上，就不需要再次设置currentItem
                if (unlockedTabIndex != currentBinding.viewPager.currentItem) {
                    currentBinding.viewPager.currentItem = unlockedTabIndex
                }
            } else {
                goToComplete(true)
            }
        } else {
            DiyThemeTracker.reportNextClick(viewModel.currentIndex)
            // 跳转到下一页
            val nextPage = currentBinding.viewPager.currentItem + 1
            // The bound check keeps the pager from being set past its last page.
            if (nextPage < pageAdapter.itemCount) {
                currentBinding.viewPager.currentItem = nextPage
            }
        }
    }

    override fun onReset() {
        // Returns when no generated AI item is present.
        val currentItem: DiyBgAiItem = ThemeConfigHolder.generateLive.value ?: return

        val dialog = AiUnlockAgainDialogFragment()
        val bundle = Bundle()
        // The URL travels in the fragment arguments, while the whole item is passed through
        // ValueStore under "generateItem".
        bundle.putString("download_url", currentItem.originalUrl)
        ValueStore.put("generateItem", currentItem)
        dialog.arguments = bundle
        dialog.showSafely(supportFragmentManager, "aiAgain")
    }

    override fun onBgSelected(item: DiyBgSelectItem) {
        viewModel.selectBackground(item)

        // Only items with hasPreview re-check the background tab's flag.
        if (item.hasPreview) {
            updateBackgroundTab()
        }
    }

    override fun onButtonSelected(item: DiyButtonItem?) {
        viewModel.applyButtonSelection(item)

        val currentBinding = binding
        // Tab 1 is flagged once, the first time a choice with buttonInfo arrives; a later null
        // choice never clears the flag.
        if (currentBinding != null && viewModel.tabFinishMap[1] != true && item?.buttonInfo != null) {
            viewModel.tabFinishMap[1] = true
            tabHelper?.updateTabIndicator(currentBinding.tabLayout, 1, true)
            updateSaveButton()
        }
    }

    override fun onEffectSelected(item: ButtonEffectItem?) {
        viewModel.updateEffect(item)

        updateEffectTab()
    }

    private fun updateEffectTab() {
        val currentBinding = binding ?: return
        // Unlike tab 1, this flag follows the theme both ways: it is true while the effect differs
        // from the default style, and work is done only when the value changes.
        val currentLockState = viewModel.tabFinishMap[4] ?: false
        val shouldLock = !viewModel.customTheme.hasDefaultButtonEffectStyle()

        if (currentLockState != shouldLock) {
            viewModel.tabFinishMap[4] = shouldLock
            tabHelper?.updateTabIndicator(currentBinding.tabLayout, 4, shouldLock)
            updateSaveButton()
        }
    }

    override fun onSoundSelected(item: DiySoundItem?) {
        viewModel.updateSound(item)

        updateSoundTab(item)
    }

    private fun updateSoundTab(item: DiySoundItem?) {
        val currentBinding = binding ?: return
        val currentLockState = viewModel.tabFinishMap[2] ?: false

        val sound = item?.sound
        // Any sound is flagged except type 1 named "Sound Off"; a null item or sound gives false,
        // so choosing "Sound Off" after another sound clears tab 2's flag.
        val shouldLock = sound != null &&
                !(sound.type == 1 && sound.name == "Sound Off")

        if (currentLockState != shouldLock) {
            viewModel.tabFinishMap[2] = shouldLock
            tabHelper?.updateTabIndicator(currentBinding.tabLayout, 2, shouldLock)
            updateSaveButton()
        }
    }

    override fun onFontSelected(item: DiyFontInfoItem) {
        viewModel.updateFont(item, true)

        updateFontTab()
    }

    private fun updateFontTab() {
        val currentBinding = binding ?: return
        val currentLockState = viewModel.tabFinishMap[3] ?: false
        // Tab 3 is flagged while the theme's font differs from the default style, and updated only
        // when the value changes.
        val shouldLock = !viewModel.customTheme.hasDefaultFontStyle()

        if (currentLockState != shouldLock) {
            viewModel.tabFinishMap[3] = shouldLock
            tabHelper?.updateTabIndicator(currentBinding.tabLayout, 3, shouldLock)
            updateSaveButton()
        }
    }

    /**
     * 更新背景Tab的完成状态
     */
    fun updateBackgroundTab() {
        val currentBinding = binding ?: return

        // Once set, the background flag stays; it is set only when originalImagePath is non-empty.
        if (viewModel.tabFinishMap[0] != true) {
            // 已选择背景图片时，标记背景Tab为完成
            if (!viewModel.customTheme.originalImagePath.isNullOrEmpty()) {
                viewModel.tabFinishMap[0] = true
                tabHelper?.updateTabIndicator(currentBinding.tabLayout, 0, true)
                updateSaveButton()
            }
        }
    }

    /**
     * 更新保存按钮的UI状态
     */
    fun updateSaveButton() {
        val currentBinding = binding
        if (currentBinding == null || !::pageAdapter.isInitialized) {
            return
        }

        val unlockedTabIndex = viewModel.findFirstUnlockIndex(pageAdapter.itemCount)

        currentBinding.apply {
            // -1 means no page is left to visit, so the button gets the solid style with white
            // text; otherwise it gets the outlined style.
            if (unlockedTabIndex == -1) {
                tvSave.setBackgroundResource(R.drawable.bg_shape_cor_12_solid_btn_first2_color)
                tvSave.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            } else {
                tvSave.setBackgroundResource(R.drawable.bg_shape_cor_12_stroke_btn_first2_color)
                tvSave.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.btn_first_common2_color, null)
                )
            }
        }
    }

    override fun onCancel() {

    }

    override fun onPageClosed() {
        // Closing the page is handled by ActivityHelper.handleClose.
        ActivityHelper.handleClose(this)
    }

    override fun onClose() {
        // 关闭预览界面
        if (binding?.flPreviewContent?.visibility == View.VISIBLE) {
            hidePreview()
        }
    }

    /**
     * Finishes on the broadcast unless the activity is already finishing.
     */
    val finishReceiver: DiyFinishReceiver = object : DiyFinishReceiver() {
        override fun onDiyFinish() {
            if (!isFinishing) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(finishReceiver)
        // Clearing here and in createIntent keeps one session's LiveData values out of the next
        // session.
        ThemeConfigHolder.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On every resume the activity attaches DiySetNab to adContainer and calls load on each
        // listed unit.
        DiySetNab.attach(binding!!.adContainer, this)
        DiySetNab.load(this)
        DiyPreviewNa.load(this)
        DiyDetailNa.load(this)
        DiyUnlockRw.load(this)
        DiyPageEnterI.load(this)
        DiyPageExitI.load(this)
        DiyDetailEnterI.load(this)
        MibeTroUnlockNab.load(this)
        MibeTroUnlockRw.load(this)
        MibeTroStyleNab.load(this)
    }

    companion object {
        /**
         * 启动CreateThemeActivity
         */
        @JvmStatic
        fun newIntent(context: Context, spec: TrackSpec?): Intent {
            // Same as createIntent with useCurrentTheme false, so no current-theme background is
            // preselected.
            return createIntent(context, spec, false)
        }

        fun createIntent(
            context: Context,
            spec: TrackSpec?,
            useCurrentTheme: Boolean
        ): Intent {
            // Clears the shared holder before launch, so the new activity starts without earlier
            // tab-switch or generated values.
            ThemeConfigHolder.clear()
            val intent = Intent(context, CreateThemeActivity::class.java)
            // A null spec is replaced by an empty TrackSpec, so initViews always finds one.
            TrackSpecUtils.putIntentSpec(intent, spec ?: TrackSpec())

            intent.putExtra("user_current_theme", useCurrentTheme)

            return intent
        }
    }
}
