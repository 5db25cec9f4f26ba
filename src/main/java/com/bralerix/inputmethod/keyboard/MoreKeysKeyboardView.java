package com.bralerix.inputmethod.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import app.keyboard.draw.KeyDrawer;
import app.theme.ThemeManager;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import keyboard.KeyboardTheme;
import sticker.ActionListener;
import sticker.EmojiItem;
import sticker.KeyRenderArgs;

/** The keys of a more-keys panel, drawn like the keyboard's; the key under the finger when it lifts is typed. */
public final class MoreKeysKeyboardView extends View implements MoreKeysPanel {
    // how the panel was last shown (0: by long press)
    public static int showMode;

    public KeyRenderArgs keyboard;
    public final KeyDrawer drawer = new KeyDrawer();
    public KeyboardTheme keyParams = new KeyboardTheme();
    public Controller controller;
    public ActionListener listener;
    public EmojiItem currentKey;
    // where the panel's keys start in the parent keyboard view
    public int originX;
    public int originY;

    public MoreKeysKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object background = ThemeManager.Holder.INSTANCE.getDrawable("keyBackground");
        drawer.defaultBackground = background != null ? (android.graphics.drawable.Drawable) background : new ColorDrawable(0);
        drawer.languageLogo = new ColorDrawable(0);
        drawer.spacebarLeftIcon = new ColorDrawable(0);
        drawer.spacebarRightIcon = new ColorDrawable(0);
        drawer.spacebarEdgeIcon = new ColorDrawable(0);
    }

    public void setKeyboard(KeyRenderArgs keyboard) {
        this.keyboard = keyboard;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (keyboard == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        setMeasuredDimension(keyboard.width + getPaddingLeft() + getPaddingRight(), keyboard.height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (keyboard == null) {
            return;
        }
        for (EmojiItem key : keyboard.keys) {
            int save = canvas.save();
            canvas.translate(key.getDrawX() + getPaddingLeft(), key.y + getPaddingTop());
            drawer.drawKeyBackground(key, canvas, -1);
            drawer.drawKey(keyboard, key, canvas, keyParams, -1);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public void showMoreKeysPanel(View parentView, Controller controller, int pointX, int pointY, ActionListener listener) {
        this.controller = controller;
        this.listener = listener;
        if (parentView instanceof KeyboardView) {
            keyParams = ((KeyboardView) parentView).getKeyParams();
        }
        View container = getContainerView();
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        int x = Math.max(0, Math.min(pointX - width / 2, parentView.getWidth() - width));
        int y = pointY - height;
        int[] origin = new int[2];
        parentView.getLocationInWindow(origin);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = origin[0] + x;
        params.topMargin = origin[1] + y;
        container.setLayoutParams(params);
        originX = x + container.getPaddingLeft();
        originY = y + container.getPaddingTop();
        showMode = 0;
        controller.showKeyboardContainer(this);
    }

    EmojiItem keyAt(int x, int y) {
        return keyboard == null ? null : keyboard.getKeyAt(x - getPaddingLeft(), y - getPaddingTop());
    }

    void select(EmojiItem key) {
        if (currentKey == key) {
            return;
        }
        if (currentKey != null) {
            currentKey.pressed = false;
        }
        currentKey = key;
        if (key != null) {
            key.pressed = true;
        }
        invalidate();
    }

    @Override
    public void onDownEvent(int x, int y, int pointerId) {
        select(keyAt(x, y));
    }

    @Override
    public void onMoveEvent(int x, int y, int pointerId) {
        select(keyAt(x, y));
    }

    @Override
    public void onUpEvent(int x, int y, int pointerId) {
        EmojiItem key = keyAt(x, y);
        select(null);
        if (key != null && listener != null) {
            if (key.code == EmojiItem.CODE_OUTPUT_TEXT && key.getOutputText() != null) {
                listener.commitString(key.getOutputText());
            } else {
                listener.sendKeyCode(key.code, -1, -1, false);
            }
            listener.handleKeyAction(key.code, false);
        }
        if (controller != null) {
            controller.dismissKeyboardContainer(this);
        }
    }

    @Override
    public View getContainerView() {
        ViewParent parent = getParent();
        return parent instanceof View ? (View) parent : this;
    }

    @Override
    public boolean isShowingInParent() {
        return getContainerView().getParent() != null;
    }

    @Override
    public void removeFromParent() {
        View container = getContainerView();
        ViewParent parent = container.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(container);
        }
    }
}
