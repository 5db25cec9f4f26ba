/*
 * A page listener that also exposes an indicator view, its ShadowConfig, and a hook to update it
 * by position and offset.
 */
package app.indicator

import android.view.View
import app.pager.PageListener
import style.ShadowConfig

interface IndicatorAware : PageListener {
    val indicatorView: View

    fun updateIndicator(position: Int, offset: Int)

    val indicatorConfig: ShadowConfig
}
