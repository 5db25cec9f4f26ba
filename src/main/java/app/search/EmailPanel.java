/*
 * Inflates a panel of three email-domain suffix texts onto itself and gives it the suggestion
 * background style. All three suffix views are bound through one ViewHolderGroup that uses a
 * single SuggestionTextEntry. Binding happens once, in the constructor, and unbinding happens when
 * the panel is detached from the window.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;

import app.gravity.SuggestionTextEntry;
import app.keyboard.draw.SuggestionStyles;
import app.view.holder.ViewHolderGroup;

/**
 * 结果面板 —— 邮箱面板
 */
public final class EmailPanel extends RelativeLayout {
    // 用于控制邮箱后缀view的ViewHolder
    public ViewHolderGroup controller;

    public EmailPanel(Context context) {
        super(context);

        SuggestionStyles.applyBackground(this);

        // 将邮箱面板的view添加到该面板上来
        View view = LayoutInflater.from(getContext()).inflate(R.layout.function_email_view, this);
        // Ids are collected in display order (yahoo, gmail, outlook) so bindAll can bind them
        // together after the texts are set.
        ArrayList<Integer> ids = new ArrayList<>();

        // 设置邮箱后缀
        ((TextView) findViewById(R.id.email_yahoo)).setText("@yahoo.com");
        ((TextView) findViewById(R.id.email_gmail)).setText("@gmail.com");
        ((TextView) findViewById(R.id.email_outlook)).setText("@outlook.com");

        // 添加id到集合中
        ids.add(R.id.email_yahoo);
        ids.add(R.id.email_gmail);
        ids.add(R.id.email_outlook);

        // 绑定所有邮箱后缀
        controller = new ViewHolderGroup(view);
        // The entry is registered at index 0 before bindAll is called, so it is in place when the
        // ids are bound.
        controller.add(0, new SuggestionTextEntry());
        controller.bindAll(ids);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 解绑所有邮箱后缀
        controller.unbindAll();
    }
}
