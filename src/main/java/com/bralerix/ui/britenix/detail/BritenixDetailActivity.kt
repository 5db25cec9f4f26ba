package com.bralerix.ui.britenix.detail

import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.peltelix.BritenixContentViewItem
import app.peltelix.BritenixDetailAdapter
import base.BindingActivity
import ui.binding.ActivityBritenixDetailBinding

/** Text art detail: the title and texts of the catalogue item "extra_britenix_key" (type "extra_britenix_type": 1 in a grid, else a list). */
class BritenixDetailActivity : BindingActivity<ActivityBritenixDetailBinding>() {

    private val detailViewModel: BritenixDetailViewModel by ViewModelLazy(
        BritenixDetailViewModel::class,
        ViewModelStoreGetter(this),
        DefaultViewModelFactoryGetter(this),
        CreationExtrasGetter(this))

    private var type = 1
    private lateinit var adapter: BritenixDetailAdapter

    fun getViewModel() = detailViewModel

    override fun createBinding() = ActivityBritenixDetailBinding.inflate(layoutInflater)

    override fun initViews() {
        type = intent.getIntExtra("extra_britenix_type", 1)
        adapter = BritenixDetailAdapter(if (type == 1) BritenixDetailAdapter.PANEL else 0)
        binding.recyclerView.layoutManager = if (type == 1) GridLayoutManager(this, 3) else LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.statusPage.setRetryListener { detailViewModel.retryLoad() }
    }

    override fun initData() {
        detailViewModel.loading.observe(this) { binding.statusPage.setLoadingVisible(it) }
        detailViewModel.error.observe(this) { binding.statusPage.setErrorVisible(it) }
        detailViewModel.item.observe(this) {
            binding.tvTitle.text = it?.title
            adapter.submitList(it?.content?.map { c -> BritenixContentViewItem(c) })
        }
        detailViewModel.load(intent.getStringExtra("extra_britenix_key"), type)
    }
}
