/*
 * Arbitrates horizontal drags with its parent. Down blocks parent interception. Move releases it
 * when the drag is mostly vertical or the list cannot scroll in the drag direction. Up and cancel
 * release it. Nothing changes when the list cannot scroll horizontally at all.
 */
package com.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.ViewConfigurationCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sign

class HorizontalRecyclerView(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : RecyclerView(mContext, attrs, defStyleAttr) {
    /**
     * Hover slop, not touch slop, is the distance a horizontal drag must pass.
     */
    private val touchSlop = ViewConfigurationCompat.getScaledHoverSlop(
        ViewConfiguration.get(mContext)
    )
    private var startX: Float = 0f
    private var startY: Float = 0f

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && (canScrollHorizontally(-1) || canScrollHorizontally(1))) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                    startY = event.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val diffX = event.x - startX
                    val diffY = event.y - startY
                    // Horizontal distance is halved, so vertical wins unless the drag is over
                    // twice as wide as tall: dx 30 and dy 20 give 15 versus 20, which hands the
                    // gesture to the parent.
                    val factorX = abs(diffX) * 0.5f
                    val factorY = abs(diffY) * 1.0f
                    if (factorY > factorX) {
                        this.parent.requestDisallowInterceptTouchEvent(false)
                    } else if (factorX > touchSlop) {
                        // A rightward drag (positive dx) checks canScrollHorizontally(-1); if the
                        // content can still move that way, the parent stays blocked.
                        val disable = canScrollHorizontally(-sign(diffX).toInt())
                        if (disable) {
                            this.parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            this.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
