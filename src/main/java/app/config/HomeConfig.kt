package app.config

import android.view.View
import com.google.android.material.tabs.TabLayout

/** Click on a home category tab: selects the tab it belongs to. */
object HomeConfig : View.OnClickListener {
    override fun onClick(v: View) {
        (v as? TabLayout.TabView)?.tab?.select()
    }
}
