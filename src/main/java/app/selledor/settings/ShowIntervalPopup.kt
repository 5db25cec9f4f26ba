/*
 * Click handler that opens a small popup listing the interval time options above the clicked view.
 * It does nothing while any of the fragment's popups is showing. It stores the new popup in
 * fragment.intervalPopup and fills the list from SelleDorSetting.intervalTimeItems with the
 * current setting highlighted. After layout it scrolls to that entry.
 */
package app.selledor.settings

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.selledor.ui.SelleDorIntervalTimeAdapter
import com.bralerix.selledor.data.SelleDorSetting
import ui.binding.SelleDorTimeBinding
import screen.ScreenUtils

/**
 * 显示时间间隔设置项的弹窗
 */
class ShowIntervalPopup(private val fragment: SelleDorSettingsFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        if (fragment.isAnyPopupShowing()) {
            return
        }
        if (fragment.isAnyPopupShowing()) {
            return
        }
        val inflate = SelleDorTimeBinding.inflate(fragment.layoutInflater)
        val rvTimeList = inflate.timeList
        val popup = PopupWindow(
            inflate.root,
            ScreenUtils.dpToPx(100),
            ScreenUtils.dpToPx(126)
        )
        popup.isOutsideTouchable = true
        popup.animationStyle = android.R.style.Animation_Dialog
        // A background drawable is set alongside outside-touchable, so touches outside the popup
        // can close it.
        popup.setBackgroundDrawable(BitmapDrawable())
        fragment.intervalPopup = popup

        // 初始化列表
        val adapter = SelleDorIntervalTimeAdapter().apply {
            onTimeClickListener = IntervalTimeSelectListener(fragment)
        }

        rvTimeList.apply {
            layoutManager = LinearLayoutManager(fragment.context)
            this.adapter = adapter
        }

        val list = SelleDorSetting.intervalTimeItems
        adapter.apply {
            selectedName = fragment.setting.intervalName
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        val intArray = IntArray(2)
        v.getLocationOnScreen(intArray)
        fragment.intervalPopup?.isFocusable = true
        // The y offset places the popup's bottom edge at the view's bottom: the view's top minus
        // 126 dp plus the view's height.
        fragment.intervalPopup?.showAtLocation(
            v,
            Gravity.NO_GRAVITY,
            intArray[0],
            intArray[1] - ScreenUtils.dpToPx(126) + v.height
        )

        // The scroll is posted so it runs after the list has laid out, and no match (index -1)
        // skips it.
        adapter.items.indexOfFirst { adapter.selectedName == it.name }.let {
            if (it >= 0) {
                rvTimeList.post(ScrollRunnable(rvTimeList, it))
            }
        }
    }
}
