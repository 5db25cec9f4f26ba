package com.bralerix.ui.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.pager.PageListener
import banner.BannerAdapter
import com.bralerix.ui.banner.indicator.HomeBannerIndicator

/**
 * A banner carousel on a [ViewPager2]. With looping on, the [BannerAdapter] adds a copy of the last page
 * before the first and of the first after the last; landing on a copy jumps to the page it copies.
 * While the bound lifecycle is resumed the pages turn by themselves every [loopTime] ms.
 */
class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewPager2 = ViewPager2(context)
    val viewPager: ViewPager2 get() = viewPager2

    /** The page transformers applied together (margin, zoom). */
    val compositeTransformer = CompositePageTransformer()

    var loopTime = 3000L

    private var adapter: BannerAdapter<*, *>? = null
    private var loop = false
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null
    private var indicator: HomeBannerIndicator? = null
    private var resumed = false

    /** True when the pages can turn by themselves: looping over more than one page. */
    val canStart: Boolean
        get() = loop && (adapter?.getCount() ?: 0) > 1

    /** The shown banner page, counted over the banner's own items. */
    val currentItem: Int
        get() = adapter?.getPosition(viewPager2.currentItem) ?: viewPager2.currentItem

    private val turnPage = object : Runnable {
        override fun run() {
            if (canStart && resumed) {
                viewPager2.setCurrentItem(viewPager2.currentItem + 1, true)
                postDelayed(this, loopTime)
            }
        }
    }

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager2.setPageTransformer(compositeTransformer)
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val bannerAdapter = adapter ?: return
                if (loop && bannerAdapter.getCount() > 1 && (position == 0 || position == bannerAdapter.getCount() + 1)) {
                    return
                }
                val real = bannerAdapter.getPosition(position)
                indicator?.selectedIndex = real
                pageChangeListener?.onPageSelected(real)
            }

            override fun onPageScrollStateChanged(state: Int) {
                val bannerAdapter = adapter ?: return
                val count = bannerAdapter.getCount()
                if (state != ViewPager2.SCROLL_STATE_IDLE || !loop || count < 2) return
                when (viewPager2.currentItem) {
                    0 -> viewPager2.setCurrentItem(count, false)
                    count + 1 -> viewPager2.setCurrentItem(1, false)
                }
            }
        })
    }

    fun setAdapter(adapter: BannerAdapter<*, *>, loop: Boolean = false) {
        this.adapter = adapter
        this.loop = loop
        adapter.displayMode = if (loop) BannerAdapter.MODE_NORMAL else 0
        viewPager2.adapter = adapter
        indicator?.count = adapter.getCount()
        if (loop && adapter.getCount() > 1) {
            viewPager2.setCurrentItem(1, false)
        }
        restartLoop()
    }

    fun setCurrentItem(item: Int) {
        val bannerAdapter = adapter
        val page = if (bannerAdapter != null && loop && bannerAdapter.getCount() > 1) item + 1 else item
        viewPager2.setCurrentItem(page, false)
    }

    fun setPageChangeListener(listener: ViewPager2.OnPageChangeCallback) {
        pageChangeListener = listener
    }

    /** The app's page listener: selection, scroll state and offset, and the start of a drag. */
    fun setPageChangeListener(listener: PageListener) {
        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = listener.onPageSelected(position)
        }
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                listener.onPageScrolled(positionOffset)

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) listener.onPageDragStart()
                listener.onScrollStateChanged(state)
            }
        })
    }

    fun setIndicator(indicator: HomeBannerIndicator) {
        this.indicator?.let { removeView(it) }
        this.indicator = indicator
        indicator.count = adapter?.getCount() ?: 0
        indicator.selectedIndex = currentItem
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        params.bottomMargin = (8 * resources.displayMetrics.density).toInt()
        addView(indicator, params)
    }

    fun setPagePadding(left: Int, right: Int) {
        val list = viewPager2.getChildAt(0) as? RecyclerView ?: return
        list.setPadding(left, list.paddingTop, right, list.paddingBottom)
        list.clipToPadding = false
    }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer) {
        viewPager2.setPageTransformer(transformer)
    }

    /** Turns the pages only while [owner] is resumed. */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> start()
                Lifecycle.Event.ON_PAUSE -> stop()
                Lifecycle.Event.ON_DESTROY -> stop()
                else -> Unit
            }
        })
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            start()
        }
    }

    fun start() {
        resumed = true
        restartLoop()
    }

    fun stop() {
        resumed = false
        removeCallbacks(turnPage)
    }

    private fun restartLoop() {
        removeCallbacks(turnPage)
        if (canStart && resumed) {
            postDelayed(turnPage, loopTime)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }
}
