package theme.creator.background

import android.net.Uri
import android.os.AsyncTask
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.tortaren.model.BackgroundLayoutItem
import com.bralerix.widget.CircleImageButton
import com.bumptech.glide.Glide
import java.io.File
import java.net.URL

/**
 * The DIY editor's background list: group titles (type 2), the camera and gallery buttons (type 3) and
 * backgrounds (type 1). A picked background is fetched to the cache (assets and files are used as they are)
 * and handed to the fragment.
 */
class BackgroundListAdapter(val fragment: BackgroundFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<BackgroundLayoutItem>()
    var downloadUrl = ""
    @JvmField
    var selectedItem: BackgroundLayoutItem? = null
    var anchorHolder: RecyclerView.ViewHolder? = null
    var task: AsyncTask<String, Void, File?>? = null
    var loading = false

    companion object {
        /** Backgrounds shipped with the app: never marked as new. */
        val presetIds = arrayOf<String>()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 2) TextView(parent.context) else CircleImageButton(parent.context)
        val size = if (viewType == 2) ViewGroup.LayoutParams.WRAP_CONTENT else parent.resources.displayMetrics.widthPixels / 5
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        if (view is TextView) {
            view.text = item.backgroundGroup?.name
            return
        }
        val button = view as CircleImageButton
        val background = item.background
        if (!fragment.circleButtons.contains(button)) {
            fragment.circleButtons.add(button)
        }
        when {
            item.type == 3 -> {
                button.setImageResource(background.resId)
                button.setOnClickListener(if (background.type == 1) CameraClickListener(this) else GalleryClickListener(this))
            }
            background.thumbnail == null -> {
                button.setImageDrawable(null)
                button.setOnClickListener(null)
            }
            else -> {
                Glide.with(button).load(background.thumbnail).into(button)
                if (selectedItem == null && background.background == downloadUrl) {
                    selectedItem = item
                }
                button.setOnClickListener {
                    selectedItem = item
                    anchorHolder = holder
                    refresh(it)
                    notifyDataSetChanged()
                }
            }
        }
        button.isSelected = item === selectedItem
        if (button.isSelected) {
            anchorHolder = holder
        }
    }

    /** Loads the selected background again and hands it to the fragment. */
    fun refresh(view: View?) {
        val url = selectedItem?.background?.background ?: return
        if (!url.startsWith("http")) {
            fragment.onImageSelected(Uri.parse(url), url)
            return
        }
        task?.cancel(true)
        val cacheDir = fragment.requireContext().cacheDir
        loading = true
        task = object : AsyncTask<String, Void, File?>() {
            override fun doInBackground(vararg params: String): File? = try {
                val file = File(cacheDir, "bg_" + params[0].hashCode())
                if (!file.exists()) {
                    val temp = File.createTempFile("bg_", null, cacheDir)
                    try {
                        URL(params[0]).openStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
                        if (!temp.renameTo(file)) throw java.io.IOException("Could not store " + file.name)
                    } finally {
                        temp.delete()
                    }
                }
                file
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            override fun onPostExecute(result: File?) {
                loading = false
                if (result != null && fragment.isAdded) {
                    fragment.onImageSelected(Uri.fromFile(result), url)
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url)
    }
}
