package com.bralerix.ui.detail

import android.app.WallpaperManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.wallpaper.dialog.WallpaperSetDialogFragment
import com.bralerix.data.model.wallpaper.Wallpaper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sticker.detail.downloadWallpaperThenApply
import ui.binding.WallpaperSetAsBinding
import wallpaper.download.applyWallpaper as applyWallpaperFile
import wallpaper.download.downloadFile

/**
 * "Set as" sheet for a still wallpaper whose full resource may still have to be fetched:
 * home screen, lock screen or both. Reports the choice as fragment result "wallpaper_set"
 * (same keys as [WallpaperSetDialogFragment]).
 */
class WallpaperSetAsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private var _binding: WallpaperSetAsBinding? = null
    private val binding get() = _binding!!
    private var wallpaper: Wallpaper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WallpaperSetAsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wallpaper = arguments?.getParcelable("wallpaper")
        val split = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        binding.setAsLockscreenText.isVisible = split
        binding.setAsBothText.isVisible = split
        binding.progressBar.isVisible = false
        binding.setAsWallpaperText.setOnClickListener(this)
        binding.setAsLockscreenText.setOnClickListener(this)
        binding.setAsBothText.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val current = wallpaper ?: return
        val flag: Int? = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> null
            v === binding.setAsWallpaperText -> WallpaperManager.FLAG_SYSTEM
            v === binding.setAsLockscreenText -> WallpaperManager.FLAG_LOCK
            else -> null
        }
        setLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                downloadWallpaperThenApply(this@WallpaperSetAsFragment, current, flag)
            } catch (e: Exception) {
                setLoading(false)
            }
        }
    }

    /** Downloads [imageUrl], sets it for [setAsFlag] (null: both) and reports the result. */
    suspend fun applyWallpaper(imageUrl: String, setAsFlag: Int?) {
        val context = context?.applicationContext ?: return
        val ok = imageUrl.isNotEmpty() && withContext(Dispatchers.IO) {
            val file = downloadFile(imageUrl, context)
            file != null && applyWallpaperFile(context, file, setAsFlag)
        }
        if (_binding == null) return
        setLoading(false)
        if (!ok) return
        val which = setAsFlag ?: -1
        setFragmentResult(
            "wallpaper_set", bundleOf(
                "target" to WallpaperSetDialogFragment.formatTarget(which),
                "key_set_which" to which,
                "wallpaper" to wallpaper
            )
        )
        dismissAllowingStateLoss()
    }

    private fun setLoading(loading: Boolean) {
        val b = _binding ?: return
        b.progressBar.isVisible = loading
        b.setAsWallpaperText.isInvisible = loading
        b.setAsLockscreenText.isInvisible = loading || Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        b.setAsBothText.isInvisible = loading || Build.VERSION.SDK_INT < Build.VERSION_CODES.N
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
