/*
 * Shows a grid of background choices supplied by BackgroundViewModel and lets the user add their
 * own image from the camera or the document picker. The flow runs setupRecyclerView first, which
 * builds the five-column grid, shows the progress bar and schedules a scroll update.
 * observeViewModel then fills the adapter on each emission, hides the progress bar and, on the
 * first run only, records preset ids in preferences. Camera and gallery taps reach
 * launchImageSource, directly or after a camera permission request with code 2 that
 * onRequestPermissionsResult answers. onDestroy cancels the adapter's task if it is still loading.
 */
package theme.creator.background

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.startup2.AppContextHolder
import app.diy.ThemePagerAdapter
import creator.ThemeSettingsListener
import base.BaseFragment
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.tortaren.model.BackgroundLayoutItem
import com.bralerix.ui.BaseActivity
import com.bralerix.widget.CircleImageButton
import java.io.File
import ui.binding.RecyclerProgressBinding
import util.FileUtils

class BackgroundFragment : BaseFragment<RecyclerProgressBinding>() {
    /**
     * Set only in onAttach when the host implements ThemeSettingsListener; otherwise it stays null
     * and scrolling skips the layout refresh.
     */
    private var listener: ThemeSettingsListener? = null
    var callbacks: BackgroundCallbacks? = null
    lateinit var listAdapter: BackgroundListAdapter
    @JvmField
    val circleButtons = ArrayList<CircleImageButton>()

    @JvmField
    var cameraImageUri: Uri? = null

    companion object {
        private val UNSET_FLAG = 0
    }

    private val viewModel: BackgroundViewModel by viewModels()

    interface BackgroundCallbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ThemeSettingsListener) {
            listener = context
        }
    }

    /**
     * missingId always names the view being looked up, so the exception reports the view that was
     * absent: with the progress bar found but no recycler, the message names rv_custom_background.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RecyclerProgressBinding {
        val view = inflater.inflate(R.layout.fragment_custom_theme_background, parent, false)
        var missingId = R.id.pb_loading
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_loading)
        if (progressBar != null) {
            missingId = R.id.rv_custom_background
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_custom_background)
            if (recyclerView != null) {
                return RecyclerProgressBinding(view as FrameLayout, progressBar, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupRecyclerView() {
        val downloadUrl = arguments?.getString("download_url") ?: ""
        // Five spans per row: header items (type 2) take all five, every other item takes one, so
        // tiles sit five to a row under full-width headers.
        var layoutManager = GridLayoutManager(context, 5)
        listAdapter = BackgroundListAdapter(this)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Group headers (type 2) span the whole row
                return when (listAdapter.getItemViewType(position)) {
                    2 -> 5
                    else -> 1
                }
            }

        }
        listAdapter.downloadUrl = downloadUrl

        binding!!.recyclerView.layoutManager = layoutManager

        binding!!.recyclerView.adapter = listAdapter
        binding!!.recyclerView.itemAnimator = null

        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The scroll callback also fires with dy of 0 after a layout change, so this
                // reacts only to real vertical scrolling.
                if (dy != 0) {
                    listener?.onLayoutRefresh()
                    scheduleUpdate(false)
                }
            }
        })

        // Stays visible until the first list from the view model arrives and the observer hides
        // it.
        binding!!.progressBar.visibility = View.VISIBLE
        scheduleUpdate(false)
    }

    override fun observeViewModel() {
        viewModel.backgrounds.observe(viewLifecycleOwner, Observer<List<BackgroundLayoutItem>> { backgroundLayoutItems ->
            binding!!.progressBar.visibility = View.GONE
            // Replaces the adapter's whole list on each emission; notifyDataSetChanged at the end
            // redraws every row.
            listAdapter.items.clear()
            listAdapter.items.addAll(backgroundLayoutItems)

            val context = AppContextHolder.getInstance().context
            val guideConfig = context.getSharedPreferences("548464864", UNSET_FLAG)
            // The flag defaults to true and is written false before the loop, so this block runs
            // only once per preferences file. On that run, each item whose id is in presetIds and
            // not yet a key gets false stored under its id.
            if (guideConfig.getBoolean("58767552575589", true)) {
                val editor = guideConfig.edit()
                editor.putBoolean("58767552575589", false)
                editor.apply()
                for (item in listAdapter.items) {
                    item.background?.let { item ->
                        if (!guideConfig.contains(item.id.toString())) {
                            val contain = BackgroundListAdapter.presetIds.any { id ->
                                id == item.id.toString()
                            }
                            if (contain) {
                                editor.putBoolean(item.id.toString(), false)
                                editor.apply()
                            }
                        }
                    }
                }
            }

            listAdapter.notifyDataSetChanged()
        })
    }

    override fun onDestroy() {
        val task = listAdapter.task
        // Cancels only while the adapter reports it is loading; an exception from cancel is
        // printed and teardown continues.
        if (task != null && listAdapter.loading) {
            try {
                task.cancel(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }

    /**
     * Posting defers ScrollUpdateRunnable until the recycler's current pass finishes; nothing is
     * posted once the binding is null.
     */
    fun scheduleUpdate(force: Boolean) {
        binding?.recyclerView?.post(ScrollUpdateRunnable(this, force))
    }

    /**
     * Marks the host theme unsaved and hands the image to the host activity, then forces a grid
     * update and scrolls to the adapter's anchor holder if one is set.
     */
    fun onImageSelected(uri: Uri?, tag: String?) {
        callbacks?.let { callbacks ->
            val themePagerAdapter = callbacks as ThemePagerAdapter
            themePagerAdapter.theme.isSaved = false
            themePagerAdapter.activity.refreshLayout()
            themePagerAdapter.activity.loadOriginalImage(uri, null, true, tag)
        }
        scheduleUpdate(true)
        (binding as? RecyclerProgressBinding)?.recyclerView?.let { rv ->
            (rv.layoutManager as? GridLayoutManager)?.apply {
                listAdapter.anchorHolder?.let({ holder ->
                    scrollToPositionWithOffset(holder.layoutPosition, Int.MIN_VALUE)
                })
            }
        }
    }

    // source: 0 opens the camera, 1 opens the image picker
    fun launchImageSource(source: Int) {
        // Stays null for any source other than 0 or 1, so no activity is started.
        var intent: Intent? = null
        when (source) {
            0 -> {
                intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val context = AppContextHolder.getInstance().context
                // A fixed file name, so each capture overwrites the previous one.
                val file = File(FileUtils.getDir(context, "camera"), "camera.jpg")
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        FileProvider.getUriForFile(context, "com.ikeyboard.theme.zombie.skull.provider.files", file)
                    } catch (e: Exception) {
                        Uri.fromFile(file)
                    }
                } else {
                    Uri.fromFile(file)
                }
                cameraImageUri = uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            }
            1 -> {
                intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
            }
        }
        intent?.apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            try {
                // The request code equals the source (0 camera, 1 picker), and the activity starts
                // it, so the result goes to the activity's onActivityResult.
                requireActivity().startActivityForResult(this, source)
            } catch (e: Exception) {
                Log.e("BackgroundFragment", "open activity failed!", e)
            }
        }
        activity?.application
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty permissions array means the request was cancelled, so there is nothing to act
        // on.
        if (permissions.isEmpty()) {
            return
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            (activity as BaseActivity?)!!.showPermissionDialog(null, null, null)
        } else {
            if (requestCode != 2) {
                return
            }
            when (requestCode) {
                2 -> {
                    // Code 2 is the camera request sent by CameraClickListener; once it is
                    // granted, the camera is opened.
                    launchImageSource(0)
                }
                3 -> {
                    listAdapter.refresh(view)
                }
            }
        }
    }
}
