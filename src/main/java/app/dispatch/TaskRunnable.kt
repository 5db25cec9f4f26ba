/*
 * Runs one deferred job chosen by kind, casting payload to the type that kind expects; a payload
 * of another type makes the cast throw ClassCastException. Kind 0 opens the downloads screen.
 * Kinds 1 and 4 to 6 pass the payload to a handler of its own type. Kind 2 shows one random key
 * press on a keyboard preview and reposts the presenter's showKeyRunnable every 300 ms while the
 * presenter runs. Kind 3 resizes a spacer on the redeem screen. Any other kind runs a
 * PendingAction.
 */
package app.dispatch

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.action.PendingAction
import clipboard2.ClipboardPanel
import app.redeem.RedeemFragment
import app.theme.ThemeManager
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.keyboard.KeyboardPresenter
import com.bralerix.ui.MyDownloadsActivity
import com.vungle.ads.b_2
import reminder.ReminderHelper
import reminder.ScheduleHelper
import ui.binding.RedeemBinding

class TaskRunnable(val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = payload as AiPicToPicHost
                val downloadIntent = MyDownloadsActivity.newIntent(holder.context, "diy")
                downloadIntent.addFlags(335544320)
                holder.context.startActivity(downloadIntent)
            }
            1 -> ClipboardPanel.showSwitchTip(payload as ClipboardPanel)
            2 -> {
                val presenter = payload as KeyboardPresenter
                val keyboardView = presenter.keyboard
                if (presenter.isRunning) {
                    if (keyboardView != null) {
                        // nextInt(26) gives 0 to 25, so the code falls in 97 to 122. If no key in
                        // keyboardView.keys has that code, nothing is shown this time, but the
                        // repost below still happens.
                        val randomCharCode = presenter.random.nextInt(26) + 97
                        val key = keyboardView.keys.firstOrNull { it.code == randomCharCode }
                        key?.let { curKey ->
                            presenter.currentKey = curKey
                            // The key is marked pressed and previewView is invalidated so the
                            // preview redraws it pressed, while the popup shows its label.
                            curKey.pressed = true
                            presenter.previewView.invalidate()
                            presenter.popupText.text = curKey.label
                            presenter.popupText.visibility = View.VISIBLE

                            // read the isFlatLayout flag once and cache it
                            val helper = presenter.flatLayoutHelper
                            // flatLayout is a cache with three values. -1 means not read yet;
                            // after that it holds the resource value or 0, so the lookup runs at
                            // most once per helper.
                            if (helper.flatLayout == -1) {
                                try {
                                    var res: Resources? = helper.context.resources
                                    // pack themes fall back to the non-flat layout
                                    if (ThemeManager.Holder.INSTANCE.findPackTheme(helper.themePackage) != null) {
                                        // With res set to null, the res!! below throws, and the
                                        // catch stores 0; this is how pack themes end up non-flat.
                                        res = null
                                    }
                                    val flatLayoutId =
                                        res!!.getIdentifier(helper.context.packageName + ":integer/isFlatLayout", null, null)
                                    // getIdentifier returns 0 when the integer resource is
                                    // missing, and that case also stores 0.
                                    helper.flatLayout = if (flatLayoutId != 0) res.getInteger(flatLayoutId) else 0
                                } catch (e: Exception) {
                                    helper.flatLayout = 0
                                }
                            }
                            // Only a stored value of exactly 1 counts as flat.
                            val isFlatLayout = helper.flatLayout == 1
                            val params = presenter.popupText.layoutParams as ViewGroup.MarginLayoutParams
                            params.width = curKey.width
                            params.height = curKey.height

                            // params.width was just set to curKey.width, so the centring term is
                            // zero and leftMargin equals curKey.x; for example, x = 40 gives a
                            // margin of 40.
                            val keyLeft = curKey.x.toFloat() - (curKey.width - params.width) * 0.5f
                            params.leftMargin = keyLeft.toInt()
                            params.topMargin = curKey.y
                            presenter.popupText.layoutParams = params
                            // The popup text size, in pixels, is one of two dimens, picked by the
                            // flat flag.
                            presenter.popupText.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                if (isFlatLayout)
                                    presenter.context.resources.getDimensionPixelSize(R.dimen.theme_preview_popup_key_text_size_flat)
                                        .toFloat()
                                else
                                    presenter.context.resources.getDimensionPixelSize(R.dimen.theme_preview_popup_key_text_size_normal)
                                        .toFloat()
                            )
                        }
                    }
                    // Reposting every 300 ms keeps the random-press loop going. It ends only when
                    // a later run finds isRunning false and calls reset instead.
                    presenter.handler.postDelayed(presenter.showKeyRunnable, 300L)
                } else {
                    presenter.reset()
                }
            }
            3 -> {
                val fragment = payload as RedeemFragment
                // Runs only while the fragment is added, because its resources and binding are
                // read below.
                if (fragment.isAdded) {
                    val ctaViewMinHeight = fragment.resources.getDimensionPixelSize(R.dimen.redeem_cta_height)
                    // Acts only when the CTA area is shorter than redeem_cta_height.
                    if ((fragment.binding as RedeemBinding).ctaLayout.height < ctaViewMinHeight) {
                        val view = (fragment.binding as RedeemBinding).spaceView
                        val lp = view.layoutParams as LinearLayout.LayoutParams
                        // The spacer gets the content height left after the title and the minimum
                        // CTA height. For example, content 1000 px, title 200 px and minimum 150
                        // px give 650 px; a negative result is not clamped.
                        lp.height = (fragment.binding as RedeemBinding).contentLayout.height - (fragment.binding as RedeemBinding).titleLayout.height - ctaViewMinHeight
                        view.layoutParams = lp
                    }
                }
            }
            4 -> ScheduleHelper.Callback.onRun(payload as ScheduleHelper)
            5 -> ReminderHelper.Callback.onRun(payload as ReminderHelper)
            6 -> b_2.b.a(payload as b_2)
            else -> PendingAction.perform(payload as PendingAction)
        }

    }
}
