/*
 * Shows a keyboard panel that lists one page of new themes picked by weekday, previews the
 * selected theme and opens its detail screen. onCreateView inflates and tints the layout from
 * ThemeManager values, wires the list and click handlers, then calls refreshData; onShow marks the
 * panel visible, resizes and blurs the background and refreshes again. refreshData runs in
 * AppScope and fetches a page through getItems, which reuses a page cache shared by all instances,
 * then swaps the adapter items and loads the thumbnail. At most one item is selected at a time,
 * and loadThumbnail and openTheme both act on that item.
 */
package app.newtheme

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.dataset.PageItem
import com.bralerix.data.model.dataset.toTheme
import com.bralerix.ui.themes.detail.createThemeIntent
import com.bralerix.widget.RatioCardView
import com.bralerix.widget.RatioFrameLayout
import app.startup2.AppContextHolder
import app.adapter.NewThemeAdapter
import app.background.KeyboardBackgroundView
import app.data.network.ThemeRepository
import app.detail.KeyboardThemeDetailActivity
import com.android.billingclient.api.hide
import app.keyboard.draw.InputViewUtils
import newtheme.NewThemeItem
import app.pool.PooledSession
import scope.AppScope
import app.section.ActiveSection
import app.splash.SplashArgs
import app.startup.SourceManager
import app.theme.ThemeManager
import app.view.holder.ViewHolderGroup
import app.input3.ActivityLauncher
import app.zalrito.listeners.ClickDispatcher
import clipboard2.NoOpClickListener
import service.ServiceManager
import service.ServiceType
import ui.binding.PreviewGridBinding
import java.util.Calendar
import kotlinx.coroutines.launch

class BoardNewThemeModule : ActiveSection() {
    private val listAdapter = NewThemeAdapter()
    private var binding: PreviewGridBinding? = null
    /**
     * Set by onShow and cleared by release; getReleased reports it.
     */
    private var visible: Boolean = false
    /**
     * Stops refreshData from starting a second fetch while one is in flight.
     */
    private var loading = false
    private var delegateAdapter: ViewHolderGroup? = null
    private var itemAdapter: KeyboardBackgroundView? = null
    /**
     * Session requested in onCreate; onDestroy recycles it only when its key is non-blank.
     */
    private var boardService: PooledSession? = null
    override fun getReleased(): Boolean {
        return visible
    }

    override fun release() {
        visible = false
    }

    override fun onCreate(intent: Intent?) {
        boardService =
            (ServiceManager.getService(ServiceType.SERVICE_STATE) as SourceManager).createRequest(
                "BoardLayoutModule",
                "KeyboardSize"
            )
    }

    override fun onDestroy() {
        delegateAdapter?.unbindAll()
        boardService?.let {
            if (!it.key.isNullOrBlank()) {
                it.recycle()
                boardService = null
            }
        }
    }

    override fun onShow() {
        super.onShow()
        visible = true
        // A non-null session value means the background height must be recomputed; the
        // "reset_size_pipeline" entry is then cleared by putting null.
        if (boardService?.getValue() != null) {
            itemAdapter?.resetBackgroundHeight()
            boardService?.put("reset_size_pipeline", null)
        }
        itemAdapter?.applyBlurredBackground()
        refreshData()
    }

    override fun onCreateView(group: ViewGroup): View {
        // The style is applied to the context before inflating so the layout's theme attributes
        // resolve against it.
        val context = InputViewUtils.getContext().apply { setTheme(R.style.AppTheme) }
        val view = LayoutInflater.from(context).inflate(R.layout.board_new_theme_module, null, false)

        // Fails on the first child view that the layout lacks
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val back_btn = requireChild<AppCompatImageView>(R.id.back_btn)
        val cardKeyboard = requireChild<RatioCardView>(R.id.cardKeyboard)
        val divider = requireChild<View>(R.id.divider)
        val divider2 = requireChild<View>(R.id.divider2)
        val flAction = requireChild<RatioFrameLayout>(R.id.flAction)
        val flContent = requireChild<FrameLayout>(R.id.flContent)
        val ivKeyboard = requireChild<AppCompatImageView>(R.id.ivKeyboard)
        val loadingBar = requireChild<ProgressBar>(R.id.loadingBar)
        val recyclerView = requireChild<RecyclerView>(R.id.recyclerView)
        val title = requireChild<AppCompatTextView>(R.id.title)
        val binding = PreviewGridBinding(
            view as RelativeLayout,
            back_btn,
            cardKeyboard,
            divider,
            divider2,
            flAction,
            flContent,
            ivKeyboard,
            loadingBar,
            recyclerView,
            title,
        )
        this.binding = binding
        val root = binding.root

        val themeManager = ThemeManager.Holder.instance
        val themeKey = themeManager.currentTheme?.key
        // The three named themes get a fixed background; every other theme, including no theme
        // (null key), uses its "colorMenuBgMask" value or the default.
        if ("Concise" != themeKey && "Dolomite" != themeKey && "Wind" != themeKey) {
            root.setBackgroundColor(themeManager.getIntValue("colorMenuBgMask", 855638016))
        } else {
            root.setBackgroundColor(872415231)
        }
        // Kept in itemAdapter so onShow can reset its height and blur it; the group holding it is
        // unbound in onDestroy.
        KeyboardBackgroundView().apply {
            itemAdapter = this
        }.let {
            delegateAdapter = ViewHolderGroup(root).apply {
                add(0, it)
                bindAll(null)
            }
        }
        // Setting a listener makes the root clickable, so taps on empty areas stop at the panel.
        root.setOnClickListener(NoOpClickListener.INSTANCE)

        val colorMenuTrim = themeManager.getIntValue("colorSuggested", 0)
        back_btn.setColorFilter(colorMenuTrim, PorterDuff.Mode.MULTIPLY)
        back_btn.setOnClickListener(ClickDispatcher(this, 6))

        // Keeps the RGB part of the suggested color and replaces its alpha byte, e.g. 0xFF112233
        // becomes 0x33112233.
        val colorDivider = (0xFFFFFF and colorMenuTrim) or 0x33000000
        divider.setBackgroundColor(colorDivider)
        divider.setBackgroundColor(colorDivider)
        title.setTextColor(colorMenuTrim)
        loadingBar.indeterminateTintList = ColorStateList.valueOf(colorMenuTrim)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = listAdapter

        // Keeps a single selection: rows that lose or gain selection are collected and only those
        // are redrawn. Clicking the already selected item changes no row but still reloads the
        // thumbnail and opens the theme.
        listAdapter.onItemClick = { target: NewThemeItem ->
            val unselected = ArrayList<Int>()
            val selected = ArrayList<Int>()
            for ((index: Int, element: NewThemeItem) in listAdapter.items.withIndex()) {
                if (element.pageItem.key == target.pageItem.key) {
                    if (!element.selected) {
                        element.selected = true
                        selected.add(index)
                    }
                } else if (element.selected) {
                    element.selected = false
                    unselected.add(index)
                }
            }

            for (i: Int in unselected) {
                listAdapter.notifyItemChanged(i)
            }

            for (i: Int in selected) {
                listAdapter.notifyItemChanged(i)
            }

            loadThumbnail()
            openTheme()
        }
        cardKeyboard.setOnClickListener { openTheme() }
        flAction.setOnClickListener { openTheme() }
        refreshData()
        return root
    }

    private val pageSize: Int = 10
    /**
     * Offset of the page currently shown; -1 means no page has been loaded yet.
     */
    var lastIndex = -1
    fun refreshData() {
        if (loading) return
        AppScope.launch {
            // Checked again inside the coroutine because another launch may have set the flag
            // after the first check.
            if (loading) return@launch
            // One page of items per weekday, Sunday falls back to the first page
            val currentIndex = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> 1
                Calendar.TUESDAY -> 2
                Calendar.WEDNESDAY -> 3
                Calendar.THURSDAY -> 4
                Calendar.FRIDAY -> 5
                Calendar.SATURDAY -> 6
                else -> 0
            }
            // Turns the weekday slot into an item offset, e.g. Wednesday gives 3 * 10 = 30 and
            // Sunday gives 0.
            val i = pageSize.times(currentIndex)
            // Skips the reload when the list already shows this day's page.
            if (listAdapter.itemCount > 0 && i == lastIndex) return@launch
            loading = true
            binding?.let {
                it.recyclerView.hide()
                it.frame.hide()
                it.bottomDivider.hide()
                it.progressBar.isVisible = true
            }
            val items = getItems(i)
            // An empty result keeps the old items and lastIndex, so the next call fetches again.
            loading = false
            if (items.isNotEmpty()) {
                lastIndex = i
                listAdapter.items.clear()
                listAdapter.items.addAll(items)
                listAdapter.notifyDataSetChanged()
                loadThumbnail()
            }
            binding?.let {
                // Content views return only if there is something to show; the progress bar is
                // hidden either way.
                if (listAdapter.itemCount > 0) {
                    it.recyclerView.isVisible = true
                    it.frame.isVisible = true
                    it.bottomDivider.isVisible = true
                }
                it.progressBar.isVisible = false
            }
        }
    }

    private suspend fun getItems(index: Int): List<NewThemeItem> {
        // Cache hit only for the same offset with a non-empty list; because cachedIndex starts at
        // 0 with no items, the first call always fetches.
        val items = if (cachedIndex == index && !cachedItems.isNullOrEmpty()) {
            cachedItems ?: emptyList()
        } else {
            ThemeRepository.getKeyboardNewThemeCategories(index, pageSize)
        }
        // Empty pages never overwrite the cache.
        if (items.isNotEmpty()) {
            cachedIndex = index
            cachedItems = items
        }
        return items.map { NewThemeItem(it) }.apply {
            // A new page starts with its first item selected, so loadThumbnail and openTheme have
            // a target.
            firstOrNull()?.selected = true
        }
    }

    private fun loadThumbnail() {
        // Returns without loading when nothing is selected or the view has not been created.
        val item = listAdapter.findSelected() ?: return
        val url = item.pageItem.let {
            // Prefers the animated thumbnail and falls back to the static one when the animated
            // URL is null or empty.
            if (it.thumbUrlGif.isNullOrEmpty()) it.thumbUrl else it.thumbUrlGif
        }
        val image = binding?.image ?: return
        Glide.with(image.context).load(url).placeholder(R.color.new_theme_place_holder).into(image)
    }

    fun openTheme() {
        val item = listAdapter.findSelected() ?: return
        // The source is stored on the activity class and the same value is passed to the intent
        // builder.
        KeyboardThemeDetailActivity.source = "keybaord_newtheme_recommend"
        val context = AppContextHolder.getInstance().context
        val intent = createThemeIntent(context, item.pageItem.toTheme(), KeyboardThemeDetailActivity.source)
        // Launch arguments ask for main tab 0.
        ActivityLauncher.launch(intent, SplashArgs().apply {
            mainTab = 0
        }, true)
    }

    companion object {
        /**
         * Shared by every instance, so a recreated panel asking for the same offset reuses the
         * page without a network call.
         */
        private var cachedItems: List<PageItem>? = null

        private var cachedIndex = 0
    }
}
