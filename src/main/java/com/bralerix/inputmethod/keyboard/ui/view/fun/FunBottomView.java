package com.bralerix.inputmethod.keyboard.ui.view.fun;

import android.content.Context;
import android.widget.LinearLayout;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;

import java.util.ArrayList;
import java.util.List;

import app.view.holder.ViewHolderGroup;

/** The fun panel's bottom bar: one button per tab (alphabet, emoji, stickers, text art, kaomoji, delete). */
public class FunBottomView extends LinearLayout {
    public List<FunModel> funModels;
    public ArrayList<ViewHolderGroup> holders;

    public FunBottomView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
