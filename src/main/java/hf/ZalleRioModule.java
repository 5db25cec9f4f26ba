package hf;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bralerix.zallerio.model.ZalleRioResouce;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.panel.ActiveSection;
import app.theme.ThemeManager;
import app.zallerio.detail.ZalleRioManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The cool-font board: the free fonts and those added in the app, each shown in its own letters,
 * the applied one in bold; a tap applies it (the keyboard types in it) and closes the board.
 */
public final class ZalleRioModule extends ActiveSection {

    @Override
    public final View onCreateView(ViewGroup container) {
        Context context = InputViewUtils.getContext();
        ZalleRioManager manager = ZalleRioManager.getInstance();
        int color = ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0xFF000000);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        ScrollView scroll = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        ZalleRioResouce applied = manager.getAppliedResource();
        for (ZalleRioResouce font : fonts(manager)) {
            TextView row = new TextView(context);
            row.setText(font.getPreview());
            row.setTextColor(color);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.getPaint().setFakeBoldText(font.equals(applied));
            row.setOnClickListener(v -> {
                manager.applyResource(v.getContext(), font);
                InputViewUtils.dispatchEvent(BoardType.BOARD_ZALLERIO);
            });
            list.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        scroll.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return scroll;
    }

    // the added (recent) fonts first, then the free preset fonts not yet listed
    private static List<ZalleRioResouce> fonts(ZalleRioManager manager) {
        ArrayList<ZalleRioResouce> fonts = new ArrayList<>();
        List<ZalleRioResouce> recent = manager.getRecentResources();
        if (recent != null) {
            fonts.addAll(recent);
        }
        for (ZalleRioResouce font : manager.presetResources) {
            if (!font.isVip() && !fonts.contains(font)) {
                fonts.add(font);
            }
        }
        return fonts;
    }

    @Override
    public final boolean onBackPressed() {
        InputViewUtils.dispatchEvent(BoardType.BOARD_ZALLERIO);
        return true;
    }
}
