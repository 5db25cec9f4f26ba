package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.bralerix.modularization.Font;

import app.controller.PanelController;
import app.keyboard.draw.KeyDrawer;
import app.keyboard.gesture.KeyPreviewController;
import app.keyboard.gesture.KeyRepeatController;
import app.keyboard.gesture.KeyboardInputHandler;
import app.keyboard.gesture.MultiTouchController;
import app.theme.ThemeManager;
import app.view.holder.ViewHolderGroup;
import keyboard.KeyboardTheme;
import sticker.ActionListener;
import sticker.EmojiItem;
import sticker.Key;
import sticker.KeyDetector;
import sticker.KeyRenderArgs;

/**
 * The keys of the current keyboard: draws them in the theme's look, tracks each finger as a Key and hands
 * presses and typed codes to the input handler; key previews, long presses and repeats are done by the
 * presenters it binds (preview, repeat, multi-touch, input handler).
 */
public class KeyboardView extends View {
    public KeyRenderArgs keyboard;
    public final KeyDrawer drawer = new KeyDrawer();
    public final KeyDetector keyDetector = new KeyDetector();
    public final KeyboardOffset keyboardOffset = new KeyboardOffset();
    public final SparseArray<Key> pointerTrackers = new SparseArray<>();
    public final KeyboardTheme keyParams = new KeyboardTheme();
    public final ViewHolderGroup presenters;
    public final KeyboardInputHandler inputHandler = new KeyboardInputHandler();
    public final KeyPreviewController previewController = new KeyPreviewController();
    public final KeyRepeatController repeatController = new KeyRepeatController();
    public final PanelController panelController = () -> previewController.hasActiveContainer();
    public boolean logoAnimating;
    public final ValueAnimator logoAnimator = ValueAnimator.ofInt(0, 1);

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawer.keyboardView = this;
        ThemeManager theme = ThemeManager.Holder.INSTANCE;
        drawer.defaultBackground = orEmpty(theme.getDrawable("keyBackground"));
        drawer.pressedBackground = theme.getDrawable("flatDeleteKeyBackground");
        drawer.languageLogo = new ColorDrawable(0);
        drawer.spacebarLeftIcon = new ColorDrawable(0);
        drawer.spacebarRightIcon = new ColorDrawable(0);
        drawer.spacebarEdgeIcon = new ColorDrawable(0);
        float density = getResources().getDisplayMetrics().density;
        drawer.edgePadding = Math.round(4 * density);
        drawer.shadowRadius = 0;
        logoAnimator.setDuration(1200);
        logoAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                logoAnimating = false;
            }
        });
        presenters = new ViewHolderGroup(this);
        presenters.add(0, inputHandler);
        presenters.add(0, previewController);
        presenters.add(0, repeatController);
        presenters.add(0, new MultiTouchController());
        presenters.bindAll(attrs);
    }

    static Drawable orEmpty(Drawable drawable) {
        return drawable != null ? drawable : new ColorDrawable(0);
    }

    public KeyRenderArgs getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(KeyRenderArgs keyboard) {
        this.keyboard = keyboard;
        keyDetector.setKeyboard(keyboard, -getPaddingLeft(), -getPaddingTop());
        int keyHeight = keyboard.baseHeight - keyboard.verticalGap;
        ThemeManager theme = ThemeManager.Holder.INSTANCE;
        keyParams.letterSize = Math.round(keyHeight * 0.46f);
        keyParams.labelSize = Math.round(keyHeight * 0.33f);
        keyParams.previewTextSize = Math.round(keyHeight * 0.8f);
        keyParams.hintLetterSize = Math.round(keyHeight * 0.2f);
        keyParams.hintLabelSize = Math.round(keyHeight * 0.2f);
        keyParams.shiftedLetterHintSize = Math.round(keyHeight * 0.2f);
        keyParams.textColor = theme.getIntValue("keyTextColor", Color.WHITE);
        keyParams.functionalTextColor = keyParams.textColor;
        keyParams.hintLetterColor = theme.getIntValue("keyHintLetterColor", Color.GRAY);
        keyParams.hintLabelColor = theme.getIntValue("keyHintLabelColor", Color.GRAY);
        keyParams.shiftedLetterHintInactivatedColor = theme.getIntValue("keyShiftedLetterHintInactivatedColor", Color.GRAY);
        keyParams.shiftedLetterHintActivatedColor = theme.getIntValue("keyShiftedLetterHintActivatedColor", Color.WHITE);
        keyParams.shadowColor = theme.getIntValue("keyTextShadowColor", 0);
        if (Font.isSupport()) {
            // the key-label font: the theme's, else the one chosen in the settings (read back once)
            Font.getInstance().initFontType(getContext());
            keyParams.typeface = Font.getInstance().getFontType(getContext());
        }
        requestLayout();
        invalidate();
    }

    public KeyboardTheme getKeyParams() {
        return keyParams;
    }

    public KeyDetector getKeyDetector() {
        return keyDetector;
    }

    public ActionListener getActionListener() {
        return inputHandler;
    }

    public SparseArray<Key> getPointerTracker() {
        return pointerTrackers;
    }

    // the tracker of that finger, made the first time it touches
    public Key getKeyByPointer(int pointerId) {
        Key key = pointerTrackers.get(pointerId);
        if (key == null) {
            key = new Key(pointerId, this);
            key.callback = repeatController;
            pointerTrackers.put(pointerId, key);
        }
        return key;
    }

    // every finger lets go of its key without typing
    public void resetTouch() {
        for (int i = 0; i < pointerTrackers.size(); i++) {
            Key key = pointerTrackers.valueAt(i);
            key.cancelTracking();
            key.onKeyReleased(key.item);
            key.item = null;
        }
        Key.activePointers.clear();
    }

    public void invalidateKey(EmojiItem key) {
        if (key == null) {
            invalidate();
            return;
        }
        int left = key.getDrawX() + getPaddingLeft();
        int top = key.y + getPaddingTop();
        invalidate(left, top, left + key.getDrawWidth(), top + key.height);
    }

    public void refreshKey(EmojiItem key) {
        invalidateKey(key);
    }

    public void dismissPopups() {
        previewController.dismissMoreKeys();
    }

    public void clearPreview() {
        previewController.clearPreviews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (keyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(keyboard.width + getPaddingLeft() + getPaddingRight(),
                keyboard.height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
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

    /** How far the keys are drawn from where the keyboard lays them out (one-handed and floating modes). */
    public static final class KeyboardOffset {
        public int offsetX;
        public int offsetY;
    }
}
