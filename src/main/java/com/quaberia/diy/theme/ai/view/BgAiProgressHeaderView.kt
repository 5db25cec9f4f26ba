/*
 * A FrameLayout that inflates the AI background progress header and gathers its child views into a
 * LottieProgressBinding for callers to drive. The inflated root must be a CardView. A missing
 * child throws NullPointerException naming that resource during construction.
 */
package com.quaberia.diy.theme.ai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings

import com.ikeyboard.theme.zombie.skull.R

import ui.binding.LottieProgressBinding

class BgAiProgressHeaderView(context: Context, attrs: AttributeSet?) :FrameLayout(context,attrs){
    val binding:LottieProgressBinding
    var inflated = false

    init{
        // attachToRoot is false, so view is the layout root rather than this frame, which the
        // CardView cast below relies on.
        val view=LayoutInflater.from(context).inflate(R.layout.item_diy_bg_ai_progress_header,this,false)
        addView(view)
        val contentCover = view.requireChild<View>(R.id.bgContentCover)
        // The result is discarded, so this line only makes construction fail if cardContent is
        // absent.
        view.requireChild<CardView>(R.id.cardContent)
        binding=
            LottieProgressBinding(
                view as CardView,
                contentCover,
                view.requireChild(R.id.ivContent),
                view.requireChild(R.id.ivFailed),
                view.requireChild(R.id.loadingGeneral),
                view.requireChild(R.id.progressBar),
                view.requireChild(R.id.tvCheckNow),
                view.requireChild(R.id.tvProgressText),
                view.requireChild(R.id.tvState)
            )
    }

    // Looks up a child view and fails with the missing view's resource name if it is absent.
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(this.resources.getResourceName(id)))

    /**
     * This becomes true only after the view is inflated from an XML layout; creating it in code
     * leaves it false.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        inflated = true
    }

}
