package app.wallpaper2

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseBindingFragment
import com.bralerix.data.model.wallpaper.WallpaperCategory
import com.bralerix.selledor.AutoWallpaperDetailActivity
import com.bralerix.ui.puzzle.create.PuzzleWallpaperActivity
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity
import ui.binding.FragmentWallpaperListBinding

/** A category page of the wallpaper tab: the category's wallpapers (or puzzle templates) in a grid. */
class WallpaperFragment : BaseBindingFragment<FragmentWallpaperListBinding>() {

    val adapter = WallpaperFeedAdapter()
    private val listViewModel by viewModels<WallpaperListViewModel>()
    private var shownItems: Any? = null
    private var shownMoreItems: Any? = null

    fun viewModel(): WallpaperListViewModel = listViewModel

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWallpaperListBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val args = requireArguments()
        listViewModel.listKey = args.getString(KEY_CATEGORY).orEmpty()
        listViewModel.category = args.getString(KEY_TYPE).orEmpty()
        val pageName = "wallpaper_page_" + args.getString(KEY_TITLE).orEmpty()
        binding.list.layoutManager = GridLayoutManager(context, listViewModel.getSpanCount()).apply {
            spanSizeLookup = WallpaperSpanSizeLookup(this@WallpaperFragment)
        }
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) listViewModel.loadMore()
            }
        })
        adapter.wallpaperSelectListener = { wallpapers, wallpaper ->
            startActivity(WallpaperDetailNewActivity.newIntent(requireContext(), wallpapers, wallpaper, pageName, 1))
        }
        adapter.wallpaperClickListener = { AutoWallpaperDetailActivity.start(context, it, pageName) }
        adapter.storyTemplateClickListener = {
            startActivity(Intent(context, PuzzleWallpaperActivity::class.java).putExtra("extra_from_story_template", it))
        }
        binding.statusPage.setRetryListener { listViewModel.loadInitial() }
    }

    override fun setupObservers() {
        listViewModel.loadingState.observe(viewLifecycleOwner) { binding.statusPage.setLoadingVisible(it) }
        listViewModel.emptyState.observe(viewLifecycleOwner) { binding.statusPage.setErrorVisible(it) }
        listViewModel.items.observe(viewLifecycleOwner) {
            if (it === shownItems) return@observe
            shownItems = it
            adapter.items.clear()
            adapter.items.addAll(it)
            adapter.notifyDataSetChanged()
        }
        listViewModel.moreItems.observe(viewLifecycleOwner) {
            if (it === shownMoreItems) return@observe
            shownMoreItems = it
            val start = adapter.items.size
            adapter.items.addAll(it)
            adapter.notifyItemRangeInserted(start, it.size)
        }
        if (listViewModel.items.value == null) listViewModel.loadInitial()
    }

    companion object {
        private const val KEY_CATEGORY = "key_category"
        private const val KEY_TYPE = "key_type"
        private const val KEY_TITLE = "key_title"

        fun newInstance(category: WallpaperCategory) = WallpaperFragment().apply {
            arguments = bundleOf(KEY_CATEGORY to category.key, KEY_TYPE to category.type, KEY_TITLE to category.title)
        }
    }
}
