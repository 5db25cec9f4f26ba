/*
 * Asks the user to open the emoticon store and binds no data, so what it shows comes only from its
 * layout. The positive button hides the input window, dispatches the menu board event, clears the
 * emoticon red-dot preference, opens the entry screen on the sticker store and then dismisses. The
 * negative button only dismisses.
 */
package popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.entry.EntryActivity;

import app.board.BoardType;
import gl.GlBufferHolder;
import app.keyboard.draw.InputViewUtils;
import util.PrefUtils;

public final class EmoticonPopup extends BasePopup implements View.OnClickListener {

    public TextView positiveButton;
    public TextView negativeButton;

    @Override
    public final void bindData(@Nullable GlBufferHolder data) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_popup_emoticon;
    }

    @Override
    public final void onAttached(ViewGroup container) {

    }

    @Override
    public final void initViews() {
        // Runs once after inflation: both buttons get the accent colour and this class as their
        // click listener.
        positiveButton = ((TextView) contentView.findViewById(R.id.positive_button));
        negativeButton = ((TextView) contentView.findViewById(R.id.negative_button));

        positiveButton.setTextColor(LatinIME.k.getResources().
                getColor(R.color.accent_color));
        negativeButton.setTextColor(LatinIME.k.getResources().
                getColor(R.color.accent_color));

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        // With cancelable false, isCancelable reports that this popup should not be cancelled.
        cancelable = false;
    }

    @Override
    public final void onClick(View v) {
        // Buttons are matched by identity against the fields set in initViews, and any other view
        // is ignored.
        if (v == positiveButton) {
            LatinIME.k.hideWindow();
            InputViewUtils.dispatchEvent(BoardType.BOARD_MENU);
            PrefUtils.putBoolean("display_reddot_emoticon", false);
            Context context = v.getContext();
            Intent intent = EntryActivity.newIntent(context, "sticker_store_textface");
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            // CLEAR_TOP removes any activities above an existing entry activity in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from_third_emoticon", true);
            context.startActivity(intent);
            dismiss();
        } else if (v == negativeButton) {
            dismiss();
        }
    }

    @Override
    public final void onRelease() {
    }
}
