package textface

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.bralerix.model.app.ResultData
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.request.RequestManager
import ui.binding.RelativeRecyclerStatusBinding

/** Store tab of the text-face packs the catalogue offers; a tap opens the pack. */
class TextFaceFragment : BaseFragment<RelativeRecyclerStatusBinding>() {

    private val packs = ArrayList<EmoticonEntity>()

    private val adapter = PackAdapter()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): RelativeRecyclerStatusBinding =
        RelativeRecyclerStatusBinding.inflate(inflater, parent, false)

    override fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.statusPageView.setRetryListener { load() }
        load()
    }

    private fun load() {
        realBinding?.statusPageView?.setErrorVisible(false)
        realBinding?.statusPageView?.setLoadingVisible(true)
        RequestManager.getInstance().api.getEmoticons("").enqueue(object : RequestManager.Callback<ResultData<EmoticonEntity>>() {
            override fun onSuccess(response: retrofit2.Response<ResultData<EmoticonEntity>>, data: ResultData<EmoticonEntity>) {
                realBinding?.statusPageView?.setLoadingVisible(false)
                packs.clear()
                data.data?.let { packs.add(it) }
                adapter.notifyDataSetChanged()
            }

            override fun onError() {
                realBinding?.statusPageView?.setLoadingVisible(false)
                realBinding?.statusPageView?.setErrorVisible(packs.isEmpty())
            }
        })
    }

    private inner class PackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = packs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val pack = packs[position]
            (holder.itemView as TextView).text = pack.title
            holder.itemView.setOnClickListener {
                val spec = TrackSpec()
                spec.pageName = "customize_page_Text Face"
                startActivity(EmoticonContentActivity.newIntent(requireContext(), pack, spec))
            }
        }
    }
}
