/*
 * Hosts the "mine" screen: a tab strip over a ViewPager2 of eight local-content pages, with one
 * title button that toggles edit mode. Each page reports selection through the shared TabCallback,
 * which keeps currentPage up to date. Edit mode is applied only to that page, and swiping and tab
 * scrolling are locked while it is on. Page views are reported to ListPageTracker when the
 * fragment becomes visible and, through TabSelectedListener, after each tab selection.
 */
package app.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ads.BaseBindingFragment
import app.analytics3.MineTaNaBase
import app.ui.callbacks.BaseTrackFragment
import app.wallpaper.manage.WallpaperManagementFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.widget.CustomTabLayout
import zallerio.list.ZalleRioPage
import sound.list.SoundPage
import sticker.store.LocalEmojiFragment
import sticker.store.StickerManagementFragment
import sticker.store.TabCallback
import sticker.store.TabConfigurator
import sticker.store.ThemeLocalFragment
import app.tab.AnimationConstants
import tabindicator.TabIndicatorAnimator
import textart.TextArtPage
import textface.TextFacePage
import track.ListPageTracker
import ui.binding.TabPagerBinding2

class MinePageFragment : BaseBindingFragment<TabPagerBinding2>() {

    lateinit var fragmentPagerAdapter: MinePagerAdapter
    private lateinit var tabLayoutMediator: TabLayoutMediator
    private var editing = false
    /**
     * The page that last reported itself selected, or null after it reports deselection; edit mode
     * and the tracking name both act on it.
     */
    private var currentPage: BaseTrackFragment? = null

    private val editListener = object : TabCallback {
        override fun onItemSelected(fragment: BaseTrackFragment) {
            currentPage = fragment
        }

        override fun onItemDeselected(fragment: BaseTrackFragment) {
            currentPage = null
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding2 {
        val view = inflater.inflate(R.layout.my_fragment, container, false)
        // Holds the ID of the view being looked up, so that a failed lookup throws with that
        // view's resource name.
        var missingId = R.id.editContent
        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.editContent)
        if (title != null) {
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<CustomTabLayout>(view, R.id.tabLayout)
            if (tabLayout != null) {
                missingId = R.id.toolbar_title
                // toolbar_title must exist, but it is not kept in the binding.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.toolbar_title) != null) {
                    missingId = R.id.viewPager2
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager2)
                    if (viewPager != null) {
                        // The root is cast to LinearLayout, so the layout's root must be one.
                        return TabPagerBinding2(view as LinearLayout, title, tabLayout, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        binding!!.title.setOnClickListener(::toggleEditMode)
        fragmentPagerAdapter = MinePagerAdapter(this, editListener)
        binding!!.viewPager.adapter = fragmentPagerAdapter

        // The mediator needs the adapter set on the pager first, and attach() is called only after
        // the indicator listener is added.
        tabLayoutMediator = TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager,
            TabConfigurator(this, 1),
        )

        binding!!.tabLayout.addOnTabSelectedListener(
            TabIndicatorAnimator(
                binding!!.tabLayout,
                AnimationConstants.tabPairLazy.value
            )
        )
        tabLayoutMediator.attach()

        binding!!.viewPager.registerOnPageChangeCallback(pageChangeListener)
        binding!!.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))

        activity?.let {
            MineTaNaBase.MineTaNaEntry.prepare(it, null)
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            getPageName()
        }
    }

    /**
     * Maps currentPage to its tracking suffix, e.g. a SoundPage gives "sound"; any other page, or
     * none, gives null.
     */
    private fun getPageName() : String? {
        return when (currentPage) {
            is ThemeLocalFragment -> "theme"
            is StickerManagementFragment -> "sticker"
            is LocalEmojiFragment -> "diy"
            is ZalleRioPage -> "zallerio"
            is TextArtPage -> "textart"
            is SoundPage -> "sound"
            is WallpaperManagementFragment -> "wallpaper"
            is TextFacePage -> "textface"
            else -> null
        }
    }

    internal fun trackPage() {
        // Does nothing when there is no binding or when the tab layout has no tabs yet.
        val b = binding ?: return
        if (b.tabLayout.tabCount <= 0) return
        val pageName = getPageName()
        // A null page name still reports, as "mine_page_" with an empty suffix; a TextArtPage page
        // reports "mine_page_textart".
        ListPageTracker.reportListPage(this, "mine_page_" + (pageName ?: ""))
    }

    private fun toggleEditMode(view: View) {
        editing = !editing
        setEditMode(editing)
    }

    /**
     * Only currentPage is told its editable state, so a page that was never reported selected is
     * never put into edit mode.
     */
    private fun setEditMode(editMode: Boolean) {
        val (title, color) = if (editMode) {
            resources.getString(R.string.menu_done) to R.color.actionMenuTextColor
        } else {
            getString(R.string.menu_edit) to R.color.my_download_edit_text_color
        }
        if (editMode) {
            currentPage?.setEditable(true)
            // Locking swipes and tab scrolling keeps the user on the page being edited.
            binding!!.viewPager.isUserInputEnabled = false
            binding!!.tabLayout.setScroll(false)
        } else {
            currentPage?.setEditable(false)
            binding!!.viewPager.isUserInputEnabled = true
            binding!!.tabLayout.setScroll(true)
        }
        binding!!.title.apply {
            text = title
            setTextColor(ContextCompat.getColor(requireActivity(), color))
        }
    }

    override fun onStop() {
        super.onStop()
        // Resetting the flag along with the UI makes the next tap on the title enter edit mode
        // again.
        editing = false
        setEditMode(false)
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible) {
            trackPage()
        }
    }

    companion object
}
