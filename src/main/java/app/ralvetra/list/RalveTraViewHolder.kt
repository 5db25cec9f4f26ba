/*
 * Theme row holder keeping its binding so the adapter reaches the image.
 */
package app.ralvetra.list

import androidx.recyclerview.widget.RecyclerView
import ui.binding.RelativeImageBinding

class RalveTraViewHolder(val binding: RelativeImageBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
