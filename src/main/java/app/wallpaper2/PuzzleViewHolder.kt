package app.wallpaper2

import androidx.recyclerview.widget.RecyclerView
import ui.binding.RatioCardBinding

/** A story template in the puzzle wallpaper feed. */
class PuzzleViewHolder(val binding: RatioCardBinding) : RecyclerView.ViewHolder(binding.root)
