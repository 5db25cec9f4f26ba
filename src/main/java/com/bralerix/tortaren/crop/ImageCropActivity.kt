package com.bralerix.tortaren.crop

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import app.tortaren.crop.ImageCropViewModel
import base.BindingActivity
import ui.binding.CropButtonBinding

/**
 * Crop page of the classic DIY editor: crops the background picture (the intent's data) to the
 * keyboard's ratio; the result is the cropped picture's file uri.
 */
class ImageCropActivity : BindingActivity<CropButtonBinding>() {

    private val viewModel: ImageCropViewModel by viewModels()

    override fun createBinding(): CropButtonBinding = CropButtonBinding.inflate(layoutInflater)

    override fun initViews() {
        val source = intent?.data
        if (source == null) {
            finish()
            return
        }
        binding.cropBorderView.setViewportRatio(KEYBOARD_RATIO)
        binding.button.setOnClickListener {
            val cropped = binding.cropBorderView.getCroppedBitmap()
            if (cropped == null) finish() else viewModel.apply(applicationContext, cropped)
        }
        viewModel.bitmap.observe(this) { binding.cropBorderView.setImageBitmap(it) }
        viewModel.saveStatus.observe(this) { finish() }
        viewModel.uri.observe(this) { uri ->
            if (uri != null) setResult(RESULT_OK, Intent().setData(uri))
            finish()
        }
        viewModel.decodeUriForBitmap(this, source)
    }

    companion object {
        private const val KEYBOARD_RATIO = 1.36f

        @JvmStatic
        fun createIntent(context: Context, uri: Uri?): Intent = Intent(context, ImageCropActivity::class.java).setData(uri)
    }
}
