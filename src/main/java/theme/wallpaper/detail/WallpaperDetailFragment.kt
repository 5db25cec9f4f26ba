/*
 * Shows the wallpaper part of a theme detail screen, sharing two activity-scoped view models with
 * its host. setupViews hands the selected item to the wallpaper view model, starts its download
 * and picks a starting apply state, while observeViewModels turns the resulting LiveData into list
 * contents, button visibility and tracking calls. Three event streams each start the system
 * live-wallpaper picker for a different service through one result launcher, and a successful
 * result is tracked with the item key. Before the view goes away, the wallpaper layouts of
 * attached list rows are released.
 */
package theme.wallpaper.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.click.EventObserver
import app.util.click.clickAction
import app.utils.DebouncedClickListener
import base.BaseFragment
import com.android.billingclient.api.hide
import com.android.billingclient.api.show
import com.facebook.internal.j_2
import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.gallerio.wallpaper.ParallaxWallpaperService
import com.bralerix.ui.result.WallpaperResultActivity
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.videowallpaper.VideoWallpaperService
import decoration.GridSpacingDecoration
import kotlinx.coroutines.launch
import subscribe.Subscribe2
import theme.pack.detail.RalveTraDetailViewModel
import track.ContentType
import track.TrackSpecUtils
import ui.binding.FragmentRalveTraWallpaperDetailBinding
import coroutines.DimensionUtils
import kotlin.reflect.KClass

class WallpaperDetailFragment : BaseFragment<FragmentRalveTraWallpaperDetailBinding>() {

    companion object {
        const val initialPosition = 0
    }

    /**
     * Both view models come from activityViewModels, so their state is shared with the host
     * activity and sibling fragments rather than tied to this fragment.
     */
    val wallpaperViewModel: RalveTraWallpaperDetailViewModel by activityViewModels()
    val ralveTraViewModel: RalveTraDetailViewModel by activityViewModels()
    private val wallpaperAdapter = WallpaperAdapter()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; a cancelled picker is not tracked, and a missing item key is
     * tracked as an empty string.
     */
    private val liveWallpaperLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                track.trackWallpaperLiveSet(ralveTraViewModel.ralveTra?.key ?: "")
            }
        }


    val packType = ContentType.WALLPAPER
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRalveTraWallpaperDetailBinding.inflate(inflater, container, false)

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModels() {
        wallpaperViewModel.loadingData.observe(this) {
            binding.statusView.setLoadingVisible(it)
        }

        wallpaperViewModel.emptyData.observe(this) {
            binding.statusView.setErrorVisible(it)
        }

        wallpaperViewModel.wallpapersData.observe(viewLifecycleOwner) { wallpaperPacks ->
            binding.contentGroup.visibility = ConstraintLayout.VISIBLE
            // An empty list keeps whatever the adapter already showed, though the content group is
            // still made visible.
            if (wallpaperPacks.isNotEmpty()) {
                wallpaperAdapter.items.clear()
                wallpaperAdapter.items.addAll(wallpaperPacks)
                wallpaperAdapter.notifyDataSetChanged()
            }
        }

        // Apply states: 1 shows the unlock button, 2 and 8 show the progress bar, 3 and others show the apply button
        wallpaperViewModel.applyStateData.observe(viewLifecycleOwner) {
            // All three controls are hidden first, so each state leaves at most one of them
            // showing.
            binding.btnUnlock.hide()
            binding.progressBar.root.hide()
            binding.btnApply.hide()
            when (it) {
                1 -> {
                    binding.btnUnlock.show()
                }
                2 -> {
                    binding.progressBar.root.show()
                    binding.progressBar.progressText.text = getString(R.string.loading)
                }
                3 -> {
                    binding.btnApply.show()
                    if (ralveTraViewModel.isProgressVisible) {
                        ralveTraViewModel.hideProgress()
                    }
                }
                8 -> {
                    binding.progressBar.root.show()
                    binding.progressBar.progressText.text = getString(R.string.keyboards_downloading)
                }
                else -> binding.btnApply.show()
            }
            // This reads applyStateLiveData rather than the observed value; any state other than
            // null, 1 or 2 (for example 3) records the wallpaper type as unlocked on the shared
            // view model.
            val applyState = wallpaperViewModel.applyStateLiveData.value
            if (applyState != null && applyState != 1 && applyState != 2) {
                ralveTraViewModel.markUnlockState(packType.value)
            }
        }

        // The event payload is ignored; the body runs inside clickAction and is skipped once the
        // fragment has no context.
        wallpaperViewModel.toastData.observe(viewLifecycleOwner, EventObserver<Int> {
            clickAction {
                if (context != null) {
                    val intent = activity?.intent
                    val ralveTra = wallpaperViewModel.ralveTra
                    if (ralveTra != null && intent != null) {
                        val trackSpec = j_2.f(wallpaperViewModel.packType, ralveTra)
                        // An item with no lock is tagged with Lock.VIDEO.
                        TrackSpecUtils.putLock(trackSpec, ralveTra.lock ?: Lock.VIDEO)
                        j_2.v(intent, trackSpec)
                        // Preview mode adds the view model's extra track parameters before calling
                        // j_2.z, while other modes call j_2.t instead.
                        if (wallpaperViewModel.isPreview) {
                            wallpaperViewModel.addTrackParams(trackSpec)
                            j_2.z(intent, trackSpec)
                        } else {
                            j_2.t(intent, trackSpec)
                        }
                    }
                    // Users who are not logged in are sent to WallpaperResultActivity with a null
                    // argument, and only logged-in users are marked as applied.
                    if (ralveTraViewModel.isLoggedIn.not()) {
                        activity?.let {
                            WallpaperResultActivity.start(it, null)
                        }
                    } else {
                        ralveTraViewModel.markApplied(packType)
                    }
                }
            }
        })

        // Each of these three streams opens the picker for a different wallpaper service, so the
        // view model chooses the service by choosing which event to emit.
        wallpaperViewModel.errorLiveData.observe(this, EventObserver {
            launchLiveWallpaper(ParallaxWallpaperService::class)
        })

        wallpaperViewModel.resultLiveData.observe(this, EventObserver {
            launchLiveWallpaper(GravityWallpaperService::class)
        })

        wallpaperViewModel.progressLiveData.observe(this, EventObserver {
            launchLiveWallpaper(VideoWallpaperService::class)
        })

        // When another resource type is selected while the wallpaper is applied, the state drops
        // back to 1 and the unlock button returns.
        ralveTraViewModel.selectedResTypeLive.observe(this) {
            if (it.value != packType.value) {
                if (wallpaperViewModel.isApplied()) {
                    wallpaperViewModel.applyStateLiveData.value = 1
                }
            }
        }

    }

    override fun setupViews() {
        // Without a selected item nothing is set up, not even click listeners or the list.
        val ralveTra = ralveTraViewModel.ralveTra ?: return
        wallpaperViewModel.apply {
            this.ralveTra = ralveTra
            // wallPack is filled in before download() because the download works from these
            // fields.
            wallPack.apply {
                key = ralveTra.key
                wallContent = ralveTra.wallContent
                lockContent = ralveTra.lockContent
            }
            download()
            // Subscribers and items whose lock type is 0 go straight to state 3; everyone else
            // waits for checkIfUnlocked to run in the view model's scope.
            if (Subscribe2.isSubscribed()
                || ralveTra.lock?.type == 0
            ) {
                applyStateLiveData.value = 3
            } else {
                viewModelScope.launch {
                    checkIfUnlocked()
                }
            }
        }

        binding.rvWallpaper.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The outer ends get 16dp and each side between items gets 5dp, so two neighbours sit
            // 10dp apart (5 plus 5) and the first item starts 16dp from the edge.
            val leadSpace = DimensionUtils.dpToPx(requireContext(), 16f)
            val innerSpace = DimensionUtils.dpToPx(requireContext(), 5f)
            val leadTopOffset = Rect(leadSpace, 0, innerSpace, 0)
            val innerTopInset = Rect(innerSpace, 0, innerSpace, 0)
            val trailSpaceInset = Rect(innerSpace, 0, leadSpace, 0)
            addItemDecoration(GridSpacingDecoration(leadTopOffset, trailSpaceInset, innerTopInset))
            adapter = wallpaperAdapter
        }

        // Both buttons are wrapped in DebouncedClickListener so that rapid repeated taps are
        // collapsed.
        binding.btnApply.setOnClickListener(DebouncedClickListener(OnLoadClick(this)))

        binding.btnUnlock.setOnClickListener(DebouncedClickListener(OnSelectClick(this)))

        binding.statusView.setRetryListener(OnDismissAction(this))

    }

    override fun onDestroyView() {

        (binding as? FragmentRalveTraWallpaperDetailBinding)?.rvWallpaper?.apply {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // only attached rows are released; this runs before super.onDestroyView.
            for (i in 0 until wallpaperAdapter.itemCount) {
                (findViewHolderForAdapterPosition(i) as? WallpaperAdapter.WallpaperViewHolder)?.wallpaperCardBinding?.wallpaperLayout?.release()
            }
        }
        super.onDestroyView()
    }

    private fun launchLiveWallpaper(
        wallpaperService: KClass<out Service>
    ) {
        // The component is built from the application context and points at a service class in
        // this app, and the picker's result comes back through liveWallpaperLauncher.
        val name = ComponentName(requireContext().applicationContext, wallpaperService.java)
        liveWallpaperLauncher.launch(Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").apply {
            putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", name)
        })
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
