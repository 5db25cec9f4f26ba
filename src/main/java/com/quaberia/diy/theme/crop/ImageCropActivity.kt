package com.quaberia.diy.theme.crop

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.crop.ImageCropViewModel
import app.crop.decodeUriForBitmap
import app.zalrito.listeners.ClickDispatcher
import base.BindingActivity
import kotlinx.coroutines.launch
import ui.binding.CropDialogBinding

/**
 * Crops a picture (the intent's data) to the viewport ratio asked for; the result is the cropped
 * picture's file uri, or a cancel when the picture can't be read or saved.
 */
class ImageCropActivity : BindingActivity<CropDialogBinding>() {

    val viewModel: ImageCropViewModel by viewModels()

    override fun createBinding(): CropDialogBinding = CropDialogBinding.inflate(layoutInflater)

    override fun initViews() {
        val source = intent?.data
        if (source == null) {
            finish()
            return
        }
        binding.cropBorder.setViewportRatio(intent.getFloatExtra(EXTRA_RATIO, 1f))
        binding.confirmButton.setOnClickListener(ClickDispatcher(this, 1))
        viewModel.bitmap.observe(this) { binding.cropBorder.setImageBitmap(it) }
        viewModel.failure.observe(this) { finish() }
        viewModel.uri.observe(this) { uri ->
            if (uri != null) setResult(RESULT_OK, Intent().setData(uri))
            finish()
        }
        lifecycleScope.launch { viewModel.decodeUriForBitmap(this@ImageCropActivity, source) }
    }

    companion object {
        private const val EXTRA_RATIO = "ViewportRatio"

        fun newIntent(context: Context, uri: Uri, ratio: Float): Intent =
            Intent(context, ImageCropActivity::class.java).setData(uri).putExtra(EXTRA_RATIO, ratio)

        /** The classic editor's form: it adds the ratio itself when its preview is laid out. */
        @JvmStatic
        fun createIntent(context: Context, uri: Uri?): Intent = Intent(context, ImageCropActivity::class.java).setData(uri)
    }
}
