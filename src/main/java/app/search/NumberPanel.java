/*
 * Inflates a panel of ten digit views onto itself and gives it the suggestion background style.
 * All ten views are bound through one ViewHolderGroup that uses a single SuggestionTextEntry.
 * Binding happens once, in the constructor, and unbinding happens when the panel is detached.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;

import app.gravity.SuggestionTextEntry;
import app.keyboard.draw.SuggestionStyles;
import app.view.holder.ViewHolderGroup;

/**
 * 结果面板 —— 数字面板
 */
public final class NumberPanel extends RelativeLayout {
    // 用于控制数字view的ViewHolder
    public ViewHolderGroup controller;

    public NumberPanel(Context context) {
        super(context);

        SuggestionStyles.applyBackground(this);

        // 将view数字面板添加到该面板上来
        View view = LayoutInflater.from(getContext()).inflate(R.layout.function_nums_view, this);
        // Ids are added in order from text_0 to text_9, so the digit views are bound in that
        // order.
        ArrayList<Integer> ids = new ArrayList<>();

        // 添加数字到集合中
        ids.add(R.id.text_0);
        ids.add(R.id.text_1);
        ids.add(R.id.text_2);
        ids.add(R.id.text_3);
        ids.add(R.id.text_4);
        ids.add(R.id.text_5);
        ids.add(R.id.text_6);
        ids.add(R.id.text_7);
        ids.add(R.id.text_8);
        ids.add(R.id.text_9);

        // 绑定所有数字
        controller = new ViewHolderGroup(view);
        // The entry is registered at index 0 before bindAll is called, so it is in place when the
        // ids are bound.
        controller.add(0, new SuggestionTextEntry());
        controller.bindAll(ids);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 解绑所有数字
        controller.unbindAll();
    }
}
