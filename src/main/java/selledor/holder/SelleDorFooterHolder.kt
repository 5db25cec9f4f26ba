package selledor.holder

import androidx.recyclerview.widget.RecyclerView
import ui.binding.RatioImageBinding

/** An auto wallpaper pack in a wallpaper feed. */
class SelleDorFooterHolder(val binding: RatioImageBinding) : RecyclerView.ViewHolder(binding.root)
