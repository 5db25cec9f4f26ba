package textface

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.emoticon2.EmoticonStoreAdapter
import base.BaseFragment
import com.bralerix.model.app.ResultData
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity
import com.bralerix.request.RequestManager
import ui.binding.RelativeRecyclerStatusBinding

/** Store tab of the text-face packs the catalogue offers; a tap opens the pack. */
class TextFaceFragment : BaseFragment<RelativeRecyclerStatusBinding>() {

    private val adapter by lazy { EmoticonStoreAdapter(requireContext()) }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): RelativeRecyclerStatusBinding =
        RelativeRecyclerStatusBinding.inflate(inflater, parent, false)

    override fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.statusPageView.setRetryListener { load() }
        load()
    }

    override fun onResume() {
        super.onResume()
        // a pack added on its page shows as added
        adapter.refreshItemTypes()
    }

    private fun load() {
        realBinding?.statusPageView?.setErrorVisible(false)
        realBinding?.statusPageView?.setLoadingVisible(true)
        RequestManager.getInstance().api.getEmoticons("").enqueue(object : RequestManager.Callback<ResultData<List<EmoticonEntity>>>() {
            override fun onSuccess(response: retrofit2.Response<ResultData<List<EmoticonEntity>>>, data: ResultData<List<EmoticonEntity>>) {
                realBinding?.statusPageView?.setLoadingVisible(false)
                adapter.emoticons.clear()
                data.data?.let { adapter.emoticons.addAll(it) }
                adapter.refreshItemTypes()
            }

            override fun onError() {
                realBinding?.statusPageView?.setLoadingVisible(false)
                realBinding?.statusPageView?.setErrorVisible(adapter.emoticons.isEmpty())
            }
        })
    }
}
