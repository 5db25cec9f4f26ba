/*
 * Hosts a puzzle-wallpaper editor for a story template passed in the intent, and finishes at once
 * when no template is given. initViews reads the template and tracking data, then initData links
 * the view model's LiveData to handler objects and starts loading the story. Close, back and Save
 * all lead to the unlock sheet, either directly or through the exit dialog's negative button. When
 * refresh is called through the RalveTraView interface, it renders the canvas to a bitmap and
 * passes it to the view model. showEmpty and applyWallpaper then open the result page with the
 * view model's uri and close this screen.
 */
package com.bralerix.ui.puzzle.create

import android.os.Bundle
import android.content.Intent
import android.net.Uri
import android.util.Size
import android.util.SizeF
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import ads.AdLoaders
import ads.AdUnits
import ads.AppExit
import ads.AppInit
import ads.InterstitialUnits
import ads.RewardUnits
import ads2.AdLoader
import ads2.LazyHolder
import base.BindingActivity
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.maker.data.InsStoryTemplate
import com.bralerix.ui.puzzle.result.PuzzleWallpaperResultActivity
import app.util.click.ErrorState
import app.util.click.EventObserver
import app.util.click.ScreenSize
import common.setOnClick
import app.dialog.GeneralDialog
import app.dialog.setContentColor
import app.dialog.setNegativeCallback
import app.dialog.setNegativeColor
import app.dialog.setPositiveCallback
import app.dialog.setTitle
import app.dialog.showDialog
import navigation.ActivityStarter
import theme.ui.PageCallback
import theme.ui.RalveTraView
import app.dispatch2.ResultAdapter
import app.puzzle.wallpaper.AddImageAction
import app.puzzle.wallpaper.BitmapAppliedHandler
import app.puzzle.wallpaper.FinishActivityAction
import app.puzzle.wallpaper.LoadingVisibilityHandler
import app.puzzle.wallpaper.NetworkErrorHandler
import app.puzzle.wallpaper.ProgressHandler
import app.puzzle.wallpaper.PuzzleWallpaperViewModel
import app.puzzle.wallpaper.RecordLoadedHandler
import app.puzzle.wallpaper.UriAppliedHandler
import track.EventTracker
import track.copyFrom
import track.getTrackSpec
import track.putIntentSpec
import track.toBundle
import app.unlock.UnlockSheetFragment
import app.utils.getParcelableExtraCompat
import ui.binding.PhotoMakerBinding

class PuzzleWallpaperActivity : BindingActivity<PhotoMakerBinding>(), RalveTraView {

    private var template: InsStoryTemplate? = null
    /**
     * Set only after the root view's first layout pass (posted in initViews), so it is null before
     * that.
     */
    var canvasSize: SizeF? = null

    /** Size of the photo slot a picture is being picked for. */
    var cropSize: SizeF? = null

    val viewModel: PuzzleWallpaperViewModel by viewModels()

    /**
     * A null uri means no content was picked, so nothing happens.
     */
    val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) {
        if (it != null) {
            ResultAdapter(this, 0).onActivityResult(it) // to the crop page first
        }
    }
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /** Takes the cropped picture back from ImageCropActivity. */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A result with no data intent or no uri is ignored.
        it.data?.data?.let { uri -> viewModel.setPastedImageUri(uri) }
    }

    /**
     * Assigned through setListener. Every use is null-safe, so progress reports are skipped when
     * no listener is set.
     */
    var pageCallback: PageCallback? = null

    private val trackSpec = TrackSpec()

    fun getUnlockTitle(): String = getString(R.string.puzzle_wallpaper_unlock_title_text)

    override fun getDispatcher(): AdLoader = RewardUnits

    override fun getPageState(): LazyHolder {
        return AdUnits
    }

    override fun createBinding(): PhotoMakerBinding {
        return PhotoMakerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        AppInit.setup(this)
        intent?.let { intent ->
            template = intent.getParcelableExtraCompat("extra_from_story_template", InsStoryTemplate::class.java)
            trackSpec.copyFrom(intent.getTrackSpec())
        }
        // Without a template there is nothing to edit. The early return also keeps the page name
        // from being set on the view model.
        if (template == null) {
            finish()
            return
        }
        viewModel.pageName = trackSpec.pageName

        // Posting delays the read until after layout, when the root has its real width and height
        // rather than zero.
        binding.root.post {
            canvasSize = SizeF(binding.root.width.toFloat(), binding.root.height.toFloat())
        }
        binding.photoMaker.setOnLayerClick(AddImageAction(this))
    }

    override fun initData() {
        viewModel.loadingData.observe(this, LoadingVisibilityHandler(this))
        viewModel.recordData.observe(this, RecordLoadedHandler(this))
        viewModel.bitmapData.observe(this, EventObserver(BitmapAppliedHandler(this)))
        viewModel.progressData.observe(this, ProgressHandler(this))
        viewModel.errorData.observe(this, EventObserver(NetworkErrorHandler(this)))
        viewModel.uriData.observe(this, UriAppliedHandler(this))
        // Loading and the "show" event only happen when a template was read.
        template?.let {
            viewModel.loadStory(it)
            EventTracker.dispatchEvent(
                1,
                "puzzle_edit_page",
                "show",
                viewModel.buildTrackSpec(false).toBundle()
            )
        }

        binding.ivClose.setOnClickListener {
            showExitDialog()
        }
        binding.tvSave.setOnClick {
            showUnlockDialog()
        }
        // Back presses open the exit dialog instead of finishing the screen directly.
        onBackPressedDispatcher.addCallback {
            showExitDialog()
        }
    }

    private fun saveWallpaper(){
        pageCallback?.onDownloadStarted()
        pageCallback?.onProgress(10)
        // Output is screen-wide with a 0.56 width-to-height ratio
        val screenWidth = ScreenSize.width
        // For example, a screenWidth of 1080 gives 1080 / 0.56 = 1928.57, which toInt truncates to
        // a height of 1928.
        val size = Size(screenWidth, (screenWidth / 0.56).toInt())
        val bitmap = realBinding?.photoMaker?.buildBitmap(size)
        pageCallback?.onProgress(50)
        // If the binding is gone or buildBitmap returns null, an error state is posted for the
        // view model's error observers instead of saving.
        if (bitmap == null) {
            viewModel.errorLiveData.value = ErrorState(true)
        } else {
            viewModel.saveWallpaper(bitmap)
        }
    }

    override fun setPackName(packName: String) {

    }

    override fun setListener(l: PageCallback?) {
        pageCallback = l
    }

    override fun refresh() {
        // The story is marked ready before saving, and the unlock event is tracked with
        // buildTrackSpec(true).
        viewModel.isStoryReady = true
        saveWallpaper()
        EventTracker.trackEvent("puzzle_edit_page", "unlock", viewModel.buildTrackSpec(true))
        InterstitialUnits.loadAd(this)
    }

    override fun showEmpty() {
        returnResult()
    }

    /** The picture is saved and unlocked: on to the result page. */
    fun applyWallpaper() = returnResult()

    private fun returnResult() {
        val spec = viewModel.buildTrackSpec(true)
        // Falls back to Uri.EMPTY when no uri has been published yet, so the result extra is never
        // null.
        val uri = viewModel.uriData.value ?: Uri.EMPTY
        val intent = Intent(this, PuzzleWallpaperResultActivity::class.java).apply {
            putExtra("key_make_result_uri", uri)
            putIntentSpec(spec)
        }
        ActivityStarter.start(this, intent)
        // Finishing after starting the result page removes the editor from the back stack. This
        // call goes through the finish override below.
        finish()
    }

    override fun finish() {
        // Every close path, including the early return in initViews, runs AppExit.onExit before
        // the activity finishes.
        AppExit.onExit(this)
        super.finish()
    }

    private fun showExitDialog() {
        GeneralDialog
            .setContent(getString(R.string.puzzle_wallpaper_exit_dialog_text))
            .setTitle(getString(R.string.puzzle_wallpaper_exit_dialog_title))
            .setContentColor(R.color.native4_content_desc_text_color)
            .setPositiveText(getString(R.string.quit))
            .setPositiveCallback(FinishActivityAction(this))
            .setNegativeText(getString(R.string.puzzle_wallpaper_exit_dialog_positive))
            .setNegativeColor(R.color.font_create_positive_text_color)
            .setNegativeCallback {
                // The negative button does more than dismiss the dialog: it takes the user on to
                // the unlock sheet.
                showUnlockDialog()
            }
            .build()
            .showDialog(supportFragmentManager, "QuitDialog")
    }


    /** The save/confirm button: unlock, then save the picture. */
    fun onConfirmClick() = showUnlockDialog()

    private fun showUnlockDialog() {
        // The sheet's header reads its owner's title; the apply title comes from its arguments
        setTitle(R.string.puzzle_wallpaper_unlock_title_text)
        val dialog = UnlockSheetFragment.factory
            .withMode(0)
            .newInstance(this)
        // Keeps any arguments that newInstance already set and adds only the apply title key.
        dialog.arguments = (dialog.arguments ?: Bundle()).apply {
            putString("extra_apply_title", getString(R.string.unlock_successfully))
        }
        UnlockSheetFragment.showSheet(dialog, supportFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad container is reattached and the ad units reload whenever
        // the user returns to this screen.
        AdLoaders.attachTo(binding.adContainer, this)
        AdUnits.loadAd(this)
        RewardUnits.loadAd(this)
    }
}
