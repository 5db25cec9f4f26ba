/*
 * Builds a home screen where a tab strip is bound to an RTL-aware view pager whose pages come from
 * the nested TabPagerAdapter. onViewCreated fills the adapter with three tab kinds, styles each
 * tab and moves the pager to the tab index kept in currentTab. currentTab is updated by the tab
 * listener, written by onSaveInstanceState and read back in onCreate and onViewCreated. The
 * adapter keeps weak references to the pages it builds so onHiddenChanged can pass visibility
 * changes to the current page. onResume toggles a warning bar that opens input method settings,
 * and onDestroy unbinds the pager and clears Glide's memory cache.
 */
package sticker.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.startup2.AppContextHolder
import app.store.ThemeListFragment as StoreThemeListFragment
import app.themes.ThemeListFragment
import app.ui.callbacks.BaseTrackFragment
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ikeyboarduirestruct.NavigationActivityNew
import com.bralerix.widget.rtlviewpager.RtlViewPager
import foryoupage.CategoryForYouFragment
import helper.LocaleUtils
import helper.TabColorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import setup.needsInputMethodSetup
import java.lang.ref.WeakReference

class HomeFragment : BaseTrackFragment() {

    /**
     * These lateinit views are assigned in onViewCreated, so onResume and onDestroy depend on the
     * view having been created first.
     */
    lateinit var mTabLayout: TabLayout
    lateinit var mWarningBar: FrameLayout
    lateinit var mWarningBarText: AppCompatTextView

    /**
     * Index of the selected page, starting at 0, the same value as INITIAL_TAB; it survives
     * recreation through savedTabKey.
     */
    var currentTab = 0
    var lastSelectedIndex = 0

    var viewPager: RtlViewPager? = null
    var adapter: TabPagerAdapter? = null
    /**
     * Set by attachPageListener so the page listener is registered at most once per fragment
     * instance.
     */
    var pagerListenerAttached = false
    val savedTabKey = "saved_current_tab_index"

    /**
     * Name reported to BaseTrackFragment for this screen.
     */
    override fun getFragmentName(): String {
        return "home_fragment"
    }

    companion object {
        const val INITIAL_TAB = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val intent = activity?.intent ?: return
        val source = intent.getStringExtra("key_source")
    }

    /**
     * Restores the tab early; onViewCreated reads the same bundle key again before positioning the
     * pager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(savedTabKey)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_kika_store, container, false)
        this.context?.let {
            // Text direction follows the locale, so RTL languages lay out the tab strip and pages
            // right to left.
            view.textDirection = if (LocaleUtils.isRtl(it)) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        }
        // Consume touches so they do not reach views underneath
        view.setOnTouchListener { _, _ -> true }
        return view
    }

    override fun onDestroy() {
        // Removing pager listeners and unbinding the tab layout drops references the views hold to
        // this fragment and its adapter.
        viewPager?.clearOnPageChangeListeners()
        mTabLayout.setupWithViewPager(null)
        adapter = null
        // A Glide failure is only printed, so super.onDestroy always runs.
        try {
            Glide.get(AppContextHolder.getInstance().context).clearMemory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Forwards the hidden state to the page at currentTab; with three tabs and currentTab 3 the
     * range check returns early, and a cleared weak reference also makes the call a no-op.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        val tabAdapter = adapter ?: return
        if (currentTab < 0 || currentTab >= tabAdapter.count) {
            return
        }
        val fragment = tabAdapter.fragmentRefs[currentTab]?.get()
        fragment?.onHiddenChanged(hidden)
    }

    /**
     * The check repeats on every resume, so the bar disappears once the user finishes setup in
     * system settings and comes back.
     */
    override fun onResume() {
        super.onResume()
        val context = context ?: return
        val needsInputMethodSetup = needsInputMethodSetup(context)
        if (needsInputMethodSetup) {
            // The warning text is formatted with the app name taken from another module's
            // resources.
            mWarningBarText.text = context.getString(R.string.setup_warning_bar, context.getString(com.zalrara.modulesystem.R.string.app_name))
            mWarningBar.visibility = View.VISIBLE
            mWarningBar.setOnClickListener {
                context.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } else {
            mWarningBar.visibility = View.GONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(savedTabKey, currentTab)
    }

    /**
     * The view can be recreated while this instance survives, so the existing adapter is reused
     * instead of built again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWarningBar = view.findViewById(R.id.warning_bar)
        mWarningBarText = view.findViewById(R.id.warning_bar_text)
        viewPager = view.findViewById<View>(R.id.view_pager) as RtlViewPager?
        mTabLayout = view.findViewById<View>(R.id.tab_layout) as TabLayout
        activity?.let {
            adapter = adapter ?: TabPagerAdapter(childFragmentManager)

            // A limit of 3 keeps up to three pages on each side alive, so with three tabs no page
            // is destroyed while swiping.
            viewPager?.offscreenPageLimit = 3
            viewPager?.adapter = adapter

            mTabLayout.setupWithViewPager(viewPager)
            mTabLayout.a(tabSelectedListener)
        }

        activity?.let {
            // The order here fixes page positions: 0 is HOT, 1 is FOR_YOU, 2 is THREE_DIMENSION.
            val tabData = ArrayList<HomeTape>()
            tabData.add(HomeTape.HOT)
            tabData.add(HomeTape.FOR_YOU)
            tabData.add(HomeTape.THREE_DIMENSION)

            val tabAdapter = adapter
            if (tabAdapter != null) {
                // Clearing before adding keeps the list at three entries when onViewCreated runs
                // again on a reused adapter.
                tabAdapter.tabTypes.clear()
                tabAdapter.tabTypes.addAll(tabData)
                tabAdapter.notifyDataSetChanged()
            }

            // Clicks on a tab container are routed here and move the pager to the index read from
            // that tab.
            val clickDispatcher: (TabLayout.g) -> Unit = { clickedTab -> viewPager?.currentItem = clickedTab.e }
            val tabCount = mTabLayout.tabCount
            // The loop reads tabCount after notifyDataSetChanged, so it covers the tabs created
            // for the newly filled adapter and skips null entries.
            for (position in 0 until tabCount) {
                val tab = mTabLayout.i(position)
                if (null != tab) {
                    tab.a = position
                    tab.c(R.layout.design_layout_tab)
                }
            }
            val tabTotal = mTabLayout.tabCount
            for (i in 0 until tabTotal) {
                // 设置Tab指示器
                val tab = mTabLayout.i(i)
                if (null == tab || null == tab.f) {
                    continue
                }
                val indicator = tab.f.findViewById<View>(R.id.indicator)
                // The cast throws if the tab view has no TextView with android.R.id.text1.
                val title = tab.f.findViewById<View>(android.R.id.text1) as TextView
                // 获取Tab父布局设置点击事件
                var parentView: ViewParent? = null
                parentView = tab.f.parent
                // The click listener goes on the tab's parent view, so taps anywhere in the tab
                // container move the pager.
                if (parentView is View) {
                    parentView.setOnClickListener { clickDispatcher(tab) }
                }
                // The branch on tab.a() gives one style 14sp text, the selected colour and a
                // visible indicator; the other uses 12sp, the normal colour and INVISIBLE, which
                // keeps the indicator's space in the layout.
                if (tab.a()) {
                    title.setTextColor(mTabLayout.context.resources.getColor(R.color.tab_text_selected_color))
                    title.textSize = 14f
                    indicator.visibility = View.VISIBLE
                } else {
                    title.setTextColor(mTabLayout.context.resources.getColor(R.color.tab_text_normal_color))
                    title.textSize = 12f
                    indicator.visibility = View.INVISIBLE
                }
            }
        }
        // Default 0 means a bundle without the key selects the first tab.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(savedTabKey, 0)
        }
        if (currentTab == 0) {
            notifyTabSelected(0)
        }
        // The pager is moved last, after the adapter holds its pages, so the restored index points
        // at an existing page.
        viewPager?.currentItem = currentTab
    }

    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

        // Any focused view's keyboard is hidden by window token before switching pages; the tab is
        // only forwarded when the host is NavigationActivityNew.
        override fun onPageSelected(position: Int) {
            activity?.currentFocus?.let { view ->
                val inputMethodManager = AppContextHolder.getInstance().context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }

            val navigation = activity
            if (navigation !is NavigationActivityNew) return
            notifyTabSelected(position)
        }
    }

    /**
     * Returns without setting the flag while viewPager is null, so a later call can still attach;
     * removing first prevents a duplicate registration.
     */
    fun attachPageListener() {
        if (pagerListenerAttached) return
        viewPager ?: return
        viewPager!!.removeOnPageChangeListener(pageChangeListener)
        viewPager?.addOnPageChangeListener(pageChangeListener)
        pagerListenerAttached = true
    }

    fun notifyTabSelected(position: Int) {
        context ?: return
        val tabAdapter = adapter ?: return
        when (tabAdapter.getTabType(position)) {
            HomeTape.HOT, HomeTape.FOR_YOU, HomeTape.THREE_DIMENSION -> Unit
            HomeTape.OTHER -> Unit
        }
    }

    /**
     * OTHER is the fallback type for any position past the configured tab list.
     */
    enum class HomeTape {
        HOT, FOR_YOU, THREE_DIMENSION, OTHER
    }

    class TabPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {
        /**
         * Positions at or beyond tabTypes.size map to OTHER: with three tabs, position 5 gives
         * OTHER.
         */
        fun getTabType(position: Int) =
                if (position < tabTypes.size) tabTypes[position] else HomeTape.OTHER

        val tabTypes = ArrayList<HomeTape>()

        /**
         * Page references are keyed by position and weak, so they do not keep pages alive; an
         * entry is written only when getItem builds a page.
         */
        val fragmentRefs = SparseArray<WeakReference<Fragment>>()
        override fun getItem(position: Int): Fragment = when (getTabType(position)) {
            // The HOT page is created with an empty "key_request_theme" argument.
            HomeTape.HOT -> ThemeListFragment().apply { arguments = bundleOf("key_request_theme" to "") }
            HomeTape.THREE_DIMENSION -> StoreThemeListFragment()
            HomeTape.FOR_YOU -> CategoryForYouFragment()
            else -> Fragment()
        }.also { fragmentRefs.put(position, WeakReference(it)) }

        /**
         * Zero until onViewCreated fills tabTypes, so the pager shows no pages before then.
         */
        override fun getCount() = tabTypes.size

        /**
         * Titles are loaded through the app-wide context; OTHER gets an empty title.
         */
        override fun getPageTitle(position: Int): CharSequence =
                when (getTabType(position)) {
                    HomeTape.HOT -> AppContextHolder.getInstance().context.getString(R.string.title_category_hot)
                    HomeTape.FOR_YOU -> AppContextHolder.getInstance().context.getString(R.string.title_category_foryou)
                    HomeTape.THREE_DIMENSION -> AppContextHolder.getInstance().context.getString(R.string.title_3d)
                    else -> ""
                }
    }

    val tabSelectedListener = object : TabLayout.d_2 {
        override fun b(tab: TabLayout.g) {
        }

        override fun c(tab: TabLayout.g) {
        }

        // Only this callback does work: it stores the tab's index in currentTab, notifies
        // NavigationActivityNew and recolours all tabs through TabColorHelper.
        override fun a(tab: TabLayout.g) {
            currentTab = tab.e
            if (activity is NavigationActivityNew) {
                (activity as NavigationActivityNew).onHomeTabSelected(true)
            }
            TabColorHelper.updateTabColors(mTabLayout, R.color.tab_text_selected_color, R.color.tab_text_normal_color)
        }
    }

    /**
     * Runs on the main dispatcher in the fragment's lifecycle scope; indexOf returns -1 when HOT
     * is absent or the adapter is null, which leaves the pager where it is, and with the default
     * list HOT is at index 0.
     */
    fun loadCategory() {
        val tabType = HomeTape.HOT
        lifecycleScope.launch(Dispatchers.Main) {
            val index = adapter?.tabTypes?.indexOf(tabType) ?: -1
            if (index >= 0) {
                viewPager?.currentItem = index
            }
        }
    }
}
