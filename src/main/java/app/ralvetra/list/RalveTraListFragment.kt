package app.ralvetra.list

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.pack.RalveTraItem
import com.bralerix.ui.themes.group.detail.RalveTraDetailActivity
import data.remote.DatasetRemoteDataSource
import kotlinx.coroutines.launch
import ui.binding.ThemeHomeBinding

/**
 * A super-theme tab of the keyboard page: the packs of its category in a grid, loaded page by
 * page as the list reaches its end; a tap opens the pack's detail.
 */
class RalveTraListFragment : BaseFragment<ThemeHomeBinding>() {

    private val adapter = RalveTraAdapter(::openDetail)
    private var offset = 0
    private var loading = false
    private var hasMore = true

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ThemeHomeBinding {
        return ThemeHomeBinding.inflate(inflater, parent)
    }

    override fun setupViews() {
        val manager = GridLayoutManager(requireContext(), 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (adapter.items.getOrNull(position) is RalveTraItem) 1 else 2
        }
        binding.recyclerList.layoutManager = manager
        binding.recyclerList.adapter = adapter
        binding.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (manager.findLastVisibleItemPosition() >= adapter.itemCount - 2) load()
            }
        })
        binding.statusPage.setRetryListener { load() }
        load()
    }

    private fun load() {
        if (loading || !hasMore) return
        val key = arguments?.getString("request_api_key").orEmpty()
        loading = true
        if (offset == 0) {
            binding.statusPage.setErrorVisible(false)
            binding.statusPage.setLoadingVisible(true)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val data = DatasetRemoteDataSource.getRalveTraData(key, offset, PAGE_SIZE)
            val packs = data.sections.orEmpty().flatMap { it.items.orEmpty() }
            loading = false
            val view = realBinding ?: return@launch
            view.statusPage.setLoadingVisible(false)
            if (offset == 0 && packs.isEmpty()) {
                view.statusPage.setErrorVisible(true)
                view.recyclerList.isVisible = false
                return@launch
            }
            view.recyclerList.isVisible = true
            hasMore = packs.size >= PAGE_SIZE
            offset += packs.size
            adapter.items.removeAll { it is LoadingViewItem }
            adapter.items.addAll(packs as List<Item>)
            if (hasMore) adapter.items.add(LoadingViewItem(true))
            adapter.notifyDataSetChanged()
        }
    }

    private fun openDetail(item: RalveTraItem) {
        val activity = activity ?: return
        val intent = Intent(activity, RalveTraDetailActivity::class.java)
        intent.putExtra("item", item)
        intent.putExtra("page_name", "keyboard_page_" + arguments?.getString("tab_name").orEmpty())
        startActivity(intent)
    }

    companion object {
        private const val PAGE_SIZE = 20

        fun getInstance(key: String, title: String): RalveTraListFragment {
            return RalveTraListFragment().apply {
                arguments = bundleOf("request_api_key" to key, "tab_name" to title)
            }
        }
    }
}
