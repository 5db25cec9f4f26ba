package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.inputmethod.latin.LatinIME;

import app.background.KeyboardBackgroundView;
import app.gravity.GravityController;
import app.ui2.FloatSizeClickListener;
import app.ui2.ResetImageCallback;
import app.view.holder.ViewHolderGroup;
import ui.popup.DragScalePopup;
import ui.popup.PopupManager;

/**
 * The keyboard window's root: the keyboard board container at the bottom (moved up in floating mode)
 * with its theme background, a container over it for secondary boards, one above it for extra bars
 * and the float-mode touch bar, and full-window containers for pop-ups and floating layers.
 */
public class InputRootView extends RelativeLayout {
    public final RelativeLayout keyboardContainer;
    public final FrameLayout secondaryContainer;
    public final FrameLayout extraContainer;
    public final RelativeLayout floatModeTouchBarContainer;
    public final RelativeLayout popContainer;
    public final RelativeLayout floatContainer;
    public final ImageView floatSizeImage;
    public final KeyboardBackgroundView keyboardBackground;
    // the physics background of the input board, when its theme has one
    public GravityController gravityController;

    public InputRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyboardContainer = new RelativeLayout(context);
        keyboardContainer.setId(View.generateViewId());
        LayoutParams keyboardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        keyboardParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(keyboardContainer, keyboardParams);

        secondaryContainer = new FrameLayout(context);
        LayoutParams secondaryParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        secondaryParams.addRule(ALIGN_TOP, keyboardContainer.getId());
        secondaryParams.addRule(ALIGN_BOTTOM, keyboardContainer.getId());
        addView(secondaryContainer, secondaryParams);

        extraContainer = new FrameLayout(context);
        LayoutParams extraParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        extraParams.addRule(ABOVE, keyboardContainer.getId());
        addView(extraContainer, extraParams);

        floatModeTouchBarContainer = new RelativeLayout(context);
        LayoutParams touchBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        touchBarParams.addRule(ABOVE, keyboardContainer.getId());
        addView(floatModeTouchBarContainer, touchBarParams);

        popContainer = new RelativeLayout(context);
        addView(popContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        floatContainer = new RelativeLayout(context);
        addView(floatContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        floatSizeImage = new ImageView(context);
        floatSizeImage.setImageResource(com.ikeyboard.theme.zombie.skull.R.drawable.img_float_size);
        floatModeTouchBarContainer.addView(floatSizeImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        floatSizeImage.setOnClickListener(new FloatSizeClickListener(this));

        keyboardBackground = new KeyboardBackgroundView();
        new ViewHolderGroup(keyboardContainer).add(0, keyboardBackground).bindAll(null);
    }

    public RelativeLayout getKeyboardContainer() {
        return keyboardContainer;
    }

    public FrameLayout getSecondaryContainer() {
        return secondaryContainer;
    }

    public FrameLayout getExtraContainer() {
        return extraContainer;
    }

    public RelativeLayout getFloatModeTouchBarContainer() {
        return floatModeTouchBarContainer;
    }

    public RelativeLayout getPopContainer() {
        return popContainer;
    }

    public RelativeLayout getFloatContainer() {
        return floatContainer;
    }

    // the camera background has started
    public boolean isCameraReady() {
        return keyboardBackground.cameraSession != null;
    }

    // the theme's background is the camera (its preview view is set up)
    public boolean isCameraBackground() {
        return keyboardBackground.previewView != null;
    }

    /** Shows the keyboard resize frame over the input view; the size button shows its normal image again when it closes. */
    public static void showResizePopup(InputRootView root, View inputView) {
        DragScalePopup popup = new DragScalePopup(LatinIME.instance, inputView);
        popup.dismissListener = new ResetImageCallback(root);
        PopupManager.instance.show(inputView, popup);
    }
}
