package di;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.theme.ThemeManager;
import panel.BaseFeaturePanel;

/**
 * Text extracted from the clipboard (intent's "key_extra_content") offered over the keyboard: a tap
 * pastes it into the editor and closes the pop-up.
 */
public final class PasteExtractedPopup extends BaseFeaturePanel {
    public TextView rootView;
    public String extractedText;

    @Override
    public final View createView(ViewGroup parent) {
        rootView = new TextView(parent.getContext());
        rootView.setTextColor(ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0xFF000000));
        rootView.setSingleLine(true);
        rootView.setEllipsize(TextUtils.TruncateAt.END);
        if (extractedText != null) {
            rootView.setText(extractedText);
        }
        rootView.setOnClickListener(v -> {
            InputConnection connection = LatinIME.k == null ? null : LatinIME.k.getCurrentInputConnection();
            if (connection != null && !TextUtils.isEmpty(extractedText)) {
                connection.commitText(extractedText, 1);
            }
            InputViewUtils.dispatchEvent(BoardType.POPUP_PASTE_EXTRACTED);
        });
        return rootView;
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent != null && intent.hasExtra("key_extra_content")) {
            extractedText = intent.getStringExtra("key_extra_content");
            if (rootView != null) {
                rootView.setText(extractedText);
            }
        }
    }

    @Override
    public final void handleNewIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public final boolean isVisible() {
        return rootView != null && rootView.isShown();
    }
}
