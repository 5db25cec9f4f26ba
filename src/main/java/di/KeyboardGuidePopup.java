package di;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import panel.BaseFeaturePanel;

/** A usage guide popped over the keyboard (text from the intent's "key_extra_content"); a tap closes it. */
public final class KeyboardGuidePopup extends BaseFeaturePanel {
    public TextView rootView;
    public String guideText;

    @Override
    public final View createView(ViewGroup parent) {
        rootView = new TextView(parent.getContext());
        if (guideText != null) {
            rootView.setText(guideText);
        }
        rootView.setOnClickListener(v -> InputViewUtils.dispatchEvent(BoardType.KEYBOARD_GUIDE));
        return rootView;
    }

    @Override
    public final void handleIntent(android.content.Intent intent) {
        if (intent != null && intent.hasExtra("key_extra_content")) {
            guideText = intent.getStringExtra("key_extra_content");
            if (rootView != null) {
                rootView.setText(guideText);
            }
        }
    }

    @Override
    public final void handleNewIntent(android.content.Intent intent) {
        handleIntent(intent);
    }

    @Override
    public final boolean isVisible() {
        return rootView != null && rootView.isShown();
    }
}
