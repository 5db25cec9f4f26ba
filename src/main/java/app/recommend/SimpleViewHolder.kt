/*
 * Plain RecyclerView holder that keeps only the given item view.
 */
package app.recommend

import android.view.View
import androidx.recyclerview.widget.RecyclerView

 class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
