/*
 * Feeds a RecyclerView with a mixed list of sound entries and native-ad placeholders, using the
 * layout resource id itself as the view type so getItemViewType and onCreateViewHolder agree on
 * which holder to build. Ad rows bind through NativeAdViewHolder and ask adListener for an ad
 * while theirs is missing. Sound rows pick a preview image by sound.type and show a selected mark
 * when their name or package appears inside selectedPackage. updateSelection refreshes
 * selectedPackage from AppSettings and, when asked, rebinds every row so the mark moves.
 */
package app.sound2

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.startup2.AppContextHolder
import ui.binding.RatioImageCardBinding2
import app.callback.AdItemListener
import app.callback.Consumer
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.Item
import com.bralerix.data.model.NativeAdItem
import com.bralerix.sound.model.SoundItem
import com.bralerix.widget.RatioCardView
import com.common.widgets.RatioImageView
import selledor.holder.BannerClickListener
import app.startup.AppSettings
import app.theme.ThemeManager
import theme.ui.NativeAdViewHolder
import app.viewholder.ItemViewHolder

@SuppressLint("NotifyDataSetChanged")
class SoundAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Callers fill this list directly and the adapter is not told of changes, so whoever edits it
     * must also notify the adapter.
     */
    val items = ArrayList<Item>()
    /**
     * Matched by substring in onBindViewHolder, so an empty value marks no row as selected.
     */
    var selectedPackage: String = ""
    var soundListener: Consumer<SoundItem>? = null
    var adListener: AdItemListener? = null


    override fun getItemViewType(position: Int): Int {
        // A position past the end yields null and falls to the sound layout instead of throwing.
        val item = items.getOrNull(position)
        return when (item) {
            is NativeAdItem -> R.layout.native_ad_item
            else -> R.layout.item_sound_view
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        if (holder is NativeAdViewHolder && item is NativeAdItem) {
            holder.bind(item)
            // This fires on every bind until the item's ad is filled, so rebinding an empty ad
            // slot calls onAdNeeded again for the same position.
            if (item.ad == null) {
                adListener?.onAdNeeded(position)
            }
            return
        }

        if (holder is ItemViewHolder && item is SoundItem) {
            val sound = item.sound
            val context = holder.binding.root.context
            // Âm thanh từ gói ứng dụng đã cài
            if (sound.type == 3) {
                val packageManager = context.packageManager
                try {
                    val app = packageManager.getApplicationInfo(sound.pkgName, 0)
                    // getApplicationLabel returns a CharSequence, and if it is not a String the
                    // name becomes empty. A failed lookup leaves the earlier name unchanged.
                    sound.name = packageManager.getApplicationLabel(app) as? String ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            when (sound.type) {
                // Âm thanh của theme hiện tại
                4 -> {
                    val drawable = ThemeManager.Holder.INSTANCE.currentTheme?.background
                    if (drawable == null) {
                        holder.binding.imageView.setImageResource(R.drawable.ic_icon)
                    } else {
                        holder.binding.imageView.setImageDrawable(drawable)
                    }
                    holder.binding.soundSuperThemeIcon.visibility = View.VISIBLE
                }

                // Tải ảnh xem trước bằng Glide
                5 -> {
                    Glide.with(context).load(sound.preview).placeholder(R.color.white).error(R.color.white)
                        .into(holder.binding.imageView)
                }

                else -> {
                    val resources = context.resources
                    var ctx = context
                    // For type 3 the icon belongs to the package named by pkgName. Its drawable id
                    // is therefore looked up in a context created for that package, and the image
                    // is later loaded through that same context.
                    var resId = if (sound.type == 3) {
                        try {
                            ctx = holder.binding.imageView.context.createPackageContext(sound.pkgName, Context.CONTEXT_IGNORE_SECURITY)
                            ctx.resources.getIdentifier("ic_preview", "drawable", sound.pkgName)
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            0
                        }
                    } else {
                        resources.getIdentifier(
                            sound.icon,
                            "drawable",
                            context.packageName
                        )
                    }
                    // getIdentifier returns 0 when nothing matches. ctx is reset to this app's
                    // context because the fallback drawable id belongs here and not to the other
                    // package.
                    if (resId == 0) {
                        ctx = holder.binding.imageView.context
                        resId = R.drawable.sound_item_img
                    }
                    try {
                        holder.binding.imageView.setImageDrawable(ContextCompat.getDrawable(ctx, resId))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        holder.binding.imageView.setImageResource(R.drawable.sound_item_img)
                    }
                    holder.binding.soundSuperThemeIcon.visibility = View.GONE
                }
            }

            // Both tests are case-sensitive substring checks. For example, with selectedPackage
            // "com.a.sounds" and pkgName "com.a", the row is marked selected.
            holder.binding.selected.visibility =
                if ((!TextUtils.isEmpty(sound.name) && selectedPackage.contains(
                        sound.name,
                        false
                    )) || (!TextUtils.isEmpty(sound.pkgName) && selectedPackage.contains(
                        sound.pkgName,
                        false
                    ))
                ) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener(BannerClickListener(this, item, 4))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == R.layout.native_ad_item) {
            return NativeAdViewHolder.factory.create(inflater, parent)
        }
        // The required children are checked in order, and missingId trails the search so the
        // exception names the first one not found. For example, if imageView exists but selected
        // does not, the message reports selected.
        val view = inflater.inflate(R.layout.item_sound_view, parent, false)
        val rootView = view as RatioCardView
        var missingId = R.id.imageView
        val imageView = ViewBindings.findChildViewById<RatioImageView>(view, R.id.imageView)
        if (imageView != null) {
            missingId = R.id.selected
            val selected = ViewBindings.findChildViewById<FrameLayout>(view, R.id.selected)
            if (selected != null) {
                missingId = R.id.soundSuperThemeIcon
                val soundSuperThemeIcon =
                    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.soundSuperThemeIcon)
                if (soundSuperThemeIcon != null) {
                    return ItemViewHolder(RatioImageCardBinding2(rootView, imageView, selected, soundSuperThemeIcon))
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    fun updateSelection(isRestoreLast: Boolean) {
        val def = arrayOf("Sound Off", "Default")
        val theme = ThemeManager.Holder.INSTANCE.currentTheme
        AppContextHolder.getInstance().getContext()
        var pkg = AppSettings.getString(def[0])
        // A stored "Theme.Sound" value only holds while the current theme is animated. Otherwise
        // the selection falls back to def[0] and a value is written back through
        // AppSettings.setString.
        if ((theme == null || !theme.isAnimated) && pkg == "Theme.Sound") {
            pkg = def[0]
            AppContextHolder.getInstance().getContext()
            AppSettings.setString(def[1])
        }
        selectedPackage = pkg
        // Without this, rows already on screen keep their old selected mark until they are
        // rebound.
        if (isRestoreLast) {
            notifyDataSetChanged()
        }
    }

}
