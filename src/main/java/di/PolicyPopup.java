package di;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.theme.ThemeManager;
import panel.BaseFeaturePanel;

/** The privacy policy popped over the keyboard: its title and text; a tap closes it. */
public final class PolicyPopup extends BaseFeaturePanel {
    public View rootView;

    @Override
    public final View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int color = ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0xFF000000);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.privacy_policy);
        title.setTextColor(color);
        title.getPaint().setFakeBoldText(true);
        TextView content = new TextView(context);
        content.setText(R.string.privacy_policy_content);
        content.setTextColor(color);
        layout.addView(title);
        layout.addView(content);
        layout.setOnClickListener(v -> InputViewUtils.dispatchEvent(BoardType.POPUP_POLICY));
        rootView = layout;
        return layout;
    }

    @Override
    public final boolean isVisible() {
        return rootView != null && rootView.isShown();
    }
}
