/*
 * Callback that moves the activity's tab pager to page 1, whatever its argument. It does nothing
 * when the binding is null.
 */
package theme.create

import base.BindingActivity
import com.quaberia.diy.theme.create.CreateThemeActivity
import ui.binding.TabPagerAdBinding

class SelectSecondTabAction(private val activity: CreateThemeActivity) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        ((activity as BindingActivity<*>).binding as TabPagerAdBinding?)?.viewPager?.currentItem = 1
    }

}
