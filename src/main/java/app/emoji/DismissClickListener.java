/*
 * Click handler that calls EmojiPopup.dismissAll whenever its view is clicked, ignoring which view
 * it was.
 */
package app.emoji;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        EmojiPopup.dismissAll();
    }
}
