package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;

/**
 * A theme card: the preview with a hint image and a selected mark, an action row (icon and text) for the
 * placeholder cards, and remove and edit buttons that report to the {@link OnActionClickListener}.
 */
public class SingleThemeView extends FrameLayout {
    public final FrameLayout contentLayout;
    public final ImageView previewImage;
    public final ImageView previewHint;
    public final ImageView selectedMark;
    public final LinearLayout actionLayout;
    public final ImageView actionIcon;
    public final TextView actionText;
    public final ImageView removeButton;
    public final ImageView editButton;

    public interface OnActionClickListener {
        void onClick(View view);
    }

    public SingleThemeView(Context context) {
        this(context, null);
    }

    public SingleThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentLayout = new FrameLayout(context);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previewImage = new ImageView(context);
        previewImage.setAdjustViewBounds(true);
        contentLayout.addView(previewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previewHint = new ImageView(context);
        previewHint.setVisibility(GONE);
        contentLayout.addView(previewHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        selectedMark = new ImageView(context);
        selectedMark.setImageResource(R.drawable.ic_generic_check);
        selectedMark.setVisibility(GONE);
        contentLayout.addView(selectedMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.VERTICAL);
        actionLayout.setGravity(Gravity.CENTER);
        actionLayout.setVisibility(GONE);
        actionIcon = new ImageView(context);
        actionText = new TextView(context);
        actionLayout.addView(actionIcon);
        actionLayout.addView(actionText);
        contentLayout.addView(actionLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        removeButton = new ImageView(context);
        removeButton.setId(R.id.delete_button_action);
        removeButton.setImageResource(R.drawable.menu_mine_delete);
        removeButton.setVisibility(GONE);
        contentLayout.addView(removeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        editButton = new ImageView(context);
        editButton.setId(R.id.edit_button_action);
        editButton.setImageResource(R.drawable.menu_mine_diy);
        editButton.setVisibility(GONE);
        contentLayout.addView(editButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** A hint image over the preview; 0 shows none. */
    public void setPreviewHintImageRes(int resId) {
        previewHint.setImageResource(resId);
        previewHint.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        OnClickListener click = listener == null ? null : listener::onClick;
        removeButton.setOnClickListener(click);
        editButton.setOnClickListener(click);
    }
}
