/*
 * Row holder for the AI background progress header. create inflates the header layout, checks that
 * the headerView child exists and wraps the root frame in a binding. bind hands that header view
 * to y_2.K and does not read the item.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bgai.BgAiHeaderItem
import com.android.billingclient.api.y_2
import com.ikeyboard.theme.zombie.skull.R
import com.quaberia.diy.theme.ai.view.BgAiProgressHeaderView
import ui.binding.AiProgressBinding

class BgAiProgressHolder(val binding : AiProgressBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item : BgAiHeaderItem) {
        y_2.K(binding.progressHeader)
    }

    companion object {
        fun create(inflater : LayoutInflater, parent : ViewGroup) : BgAiProgressHolder {
            val view = inflater.inflate(R.layout.item_diy_bg_ai_header_view_holder, parent, false)
            // The layout root must be a FrameLayout, and it is passed twice to the binding; any
            // other root type throws ClassCastException here.
            val rootView = view as FrameLayout
            // A missing headerView throws with its resource name, so a broken layout fails in
            // create rather than later in bind.
            val progressHeader = ViewBindings.findChildViewById<BgAiProgressHeaderView>(view, R.id.headerView)
                ?: throw NullPointerException("Missing required view with ID: " + (view.getResources().getResourceName(R.id.headerView)))
            val progressbinding = AiProgressBinding(rootView, rootView, progressHeader)
            return BgAiProgressHolder(progressbinding)
        }
    }
}
