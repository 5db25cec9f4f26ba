package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.widget.Button;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The app's dialog with positive, neutral and negative buttons. */
public class NeonDialog extends Dialog {

    /** Told the button pressed. */
    public interface ClickCallback {
        void onClick(NeonDialog dialog, DialogButton button);
    }

    /** Told the button pressed (the builder's button callbacks). */
    public interface ButtonCallback extends ClickCallback {
    }

    /** The builder the dialog was made from, and the dialog's own view. */
    public final Builder builder;
    public final LinearLayout dialogView;

    public NeonDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        LinearLayout root = new LinearLayout(builder.context);
        dialogView = root;
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.customViewRes != 0) {
            builder.customView = LayoutInflater.from(builder.context).inflate(builder.customViewRes, root, false);
            root.addView(builder.customView);
        }
        if (builder instanceof NeonDialogBuilder) {
            NeonDialogBuilder b = (NeonDialogBuilder) builder;
            if (b.contentRes != 0) {
                TextView content = new TextView(builder.context);
                content.setText(b.contentRes);
                if (b.contentColorSet) {
                    content.setTextColor(b.contentColor);
                }
                root.addView(content);
            }
            if (b.positiveCallback != null) {
                builder.onPositive = b.positiveCallback::onClick;
            }
            if (b.negativeCallback != null) {
                builder.onNegative = b.negativeCallback::onClick;
            }
            setCancelable(b.cancelable);
            setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        }
        LinearLayout buttons = new LinearLayout(builder.context);
        addButton(buttons, builder.negativeText, builder.negativeColorSet ? builder.negativeColor : null, builder.onNegative, DialogButton.NEGATIVE);
        addButton(buttons, builder.positiveText, builder.positiveColorSet ? builder.positiveColor : null, builder.onPositive, DialogButton.POSITIVE);
        root.addView(buttons);
        setContentView(root);
    }

    private void addButton(LinearLayout row, CharSequence text, ColorStateList color, ButtonCallback callback, DialogButton which) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        if (color != null) {
            button.setTextColor(color);
        }
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, which);
            }
        });
        row.addView(button);
    }

    /** Collects what the dialog shows. */
    public static class Builder {
        public final Context context;
        public int customViewRes;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public ColorStateList positiveColor;
        public boolean positiveColorSet;
        public ColorStateList negativeColor;
        public boolean negativeColorSet;
        public ButtonCallback onPositive;
        public ButtonCallback onNegative;
        /** The custom view once the dialog inflated it. */
        public View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes) {
            customViewRes = layoutRes;
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }
    }

    /** The builder as the DIY editor names it: content text, callbacks and cancel flags. */
    public static class NeonDialogBuilder extends Builder {
        public int contentRes;
        public int contentColor;
        public boolean contentColorSet;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public ClickCallback positiveCallback;
        public ClickCallback negativeCallback;

        public NeonDialogBuilder(Context context) {
            super(context);
        }

        public NeonDialogBuilder setCustomView(int layoutRes) {
            customView(layoutRes);
            return this;
        }

        public NeonDialogBuilder setContent(int textRes) {
            contentRes = textRes;
            return this;
        }

        public NeonDialogBuilder setPositiveText(int textRes) {
            positiveText(textRes);
            return this;
        }

        public NeonDialogBuilder setNegativeText(int textRes) {
            negativeText(textRes);
            return this;
        }
    }
}
