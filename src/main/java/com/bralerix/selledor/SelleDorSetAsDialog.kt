package com.bralerix.selledor

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.selledor.AutoChangeSettings
import app.selledor.viewmodel.SelleDorViewModel
import com.bralerix.selledor.data.SelleDorContent
import com.bralerix.selledor.data.SelleDorUserSetting
import com.bralerix.selledor.service.AutoChangeWallpaperService
import ui.binding.SelleDorSetAsBinding

/**
 * Sets the auto-changing wallpaper: stores the selected pictures with the rotation settings and
 * asks the system to use [AutoChangeWallpaperService] as the live wallpaper.
 */
class SelleDorSetAsDialog : DialogFragment() {

    private val viewModel: SelleDorViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SelleDorSetAsBinding.inflate(inflater, container, false)
        binding.tvSetAs.setOnClickListener { apply() }
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    private fun apply() {
        val wallpaper = viewModel.wallpaper.value ?: return
        val selected = viewModel.wallpaperLiveData.value.orEmpty().filter { it.isSelect }
        AutoChangeSettings.userSetting = SelleDorUserSetting(
            viewModel.setting,
            SelleDorContent(wallpaper.key, wallpaper.title, wallpaper.thumbUrl, selected)
        )
        AutoChangeSettings.currentIndex = 0
        AutoChangeSettings.saveSettings(false)
        AutoChangeSettings.notifyListeners()
        val context = requireContext()
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(context, AutoChangeWallpaperService::class.java)
            )
        runCatching { startActivity(intent) }
        dismissAllowingStateLoss()
    }

    fun showSafely(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        if (isAdded || manager.isStateSaved) return
        show(manager, tag)
    }
}
