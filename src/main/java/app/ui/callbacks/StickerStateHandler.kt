/*
 * Maps a StickerButtonState onto the activity's binding. In INSTALL, SELECT_TO_SHARE and
 * ENABLE_KEYBOARD, one of the install, share or enable-keyboard buttons is shown, the other two
 * are hidden and the added flag is cleared. ADD_APP instead sets the added flag, hides the share,
 * install and action buttons, swaps the content background and makes the avatar and title
 * invisible. A null state changes nothing.
 */
package app.ui.callbacks

import android.view.View
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.Sticker2ContentActivity
import sticker2.StickerButtonState

/**
 * Callback that updates the UI based on the sticker button state.
 */
class StickerStateHandler(
    private val activity: Sticker2ContentActivity
) : Function1<StickerButtonState?, Unit> {
    override fun invoke(state: StickerButtonState?) {
        when (state) {
            // The three single-button states leave actionButton, the avatar and the title as they
            // were.
            StickerButtonState.INSTALL -> {
                with(Sticker2ContentActivity.getBinding(activity)) {
                    installButton.visibility = View.VISIBLE
                    shareButton.visibility = View.GONE
                    enableKeyboardButton.visibility = View.GONE
                    setAdded(false)
                }
            }
            StickerButtonState.SELECT_TO_SHARE -> {
                with(Sticker2ContentActivity.getBinding(activity)) {
                    shareButton.visibility = View.VISIBLE
                    installButton.visibility = View.GONE
                    enableKeyboardButton.visibility = View.GONE
                    setAdded(false)
                }
            }
            StickerButtonState.ENABLE_KEYBOARD -> {
                with(Sticker2ContentActivity.getBinding(activity)) {
                    enableKeyboardButton.visibility = View.VISIBLE
                    installButton.visibility = View.GONE
                    shareButton.visibility = View.GONE
                    setAdded(false)
                }
            }
            // ADD_APP does not touch enableKeyboardButton, so it keeps whatever visibility an
            // earlier state gave it.
            StickerButtonState.ADD_APP -> {
                with(Sticker2ContentActivity.getBinding(activity)) {
                    setAdded(true)
                    shareButton.visibility = View.GONE
                    installButton.visibility = View.GONE
                    actionButton.visibility = View.GONE
                    contentLayout.setBackgroundResource(R.drawable.bg_gray_border_corners_12dp)
                    // INVISIBLE rather than GONE keeps the avatar and title taking their layout
                    // space.
                    avatarImage.visibility = View.INVISIBLE
                    titleText.visibility = View.INVISIBLE
                }
            }
            else -> {}
        }
    }
}
