package com.bralerix.inputmethod.keyboard.ui.view.common;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.theme.ThemeManager;

/** A toolbar icon drawn in the keyboard theme: the theme's background of that name, the icon in the theme colour. */
public class ThemeButton extends AppCompatImageView {

    public ThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThemeImage(String backgroundName, int imageId) {
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        if (backgroundName != null) {
            setBackground(themeManager.getDrawableByName(backgroundName));
        }
        setImageResource(imageId);
        setColorFilter(themeManager.getIntValue("colorSuggested", 0), PorterDuff.Mode.MULTIPLY);
    }
}
