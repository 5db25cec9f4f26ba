package com.android.inputmethod.latin.setup;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/** A dialog made from a layout, with click listeners on its views, sized by its builder. */
public final class SetupDialog extends Dialog {

    public final View contentView;

    SetupDialog(Builder builder) {
        super(builder.context, builder.themeResId);
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutResId, null);
        setContentView(contentView);
        setCancelable(builder.cancelable);
        for (int i = 0; i < builder.clickListeners.size(); i++) {
            View view = contentView.findViewById(builder.clickListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(builder.clickListeners.valueAt(i));
            }
        }
        Window window = getWindow();
        if (window != null) {
            window.setLayout(builder.width, builder.height);
        }
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public static final class Builder {
        final Context context;
        int layoutResId;
        final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        public boolean cancelable;
        public int themeResId;
        public int width;
        public int height;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setClickListener(int id, View.OnClickListener listener) {
            clickListeners.put(id, listener);
            return this;
        }

        public SetupDialog build() {
            return new SetupDialog(this);
        }
    }
}
