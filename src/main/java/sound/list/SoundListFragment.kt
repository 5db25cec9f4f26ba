package sound.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.callback.Consumer
import app.sound2.SoundAdapter
import base.BaseFragment
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.sound.model.SoundItem
import com.bralerix.sound.ui.KeyboardSoundTryActivity
import sound.SoundListViewModel
import ui.binding.RelativeRecyclerStatusBinding

/** Store tab of the keyboard click sounds; a tap opens the sound over the keyboard to try and apply. */
class SoundListFragment : BaseFragment<RelativeRecyclerStatusBinding>() {

    private val viewModel by viewModels<SoundListViewModel>()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): RelativeRecyclerStatusBinding =
        RelativeRecyclerStatusBinding.inflate(inflater, parent, false)

    override fun setupRecyclerView() {
        val adapter = SoundAdapter(requireContext())
        adapter.soundListener = Consumer { item: SoundItem ->
            val spec = TrackSpec()
            spec.pageName = "customize_page_Sound"
            startActivity(KeyboardSoundTryActivity.newIntent(requireContext(), item.sound, spec))
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        viewModel.loading.observe(viewLifecycleOwner) { binding.statusPageView.setLoadingVisible(it) }
        viewModel.sounds.observe(viewLifecycleOwner) {
            adapter.items.clear()
            adapter.items.addAll(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.loadSounds()
    }
}
