/*
 * Tag that EmojiPopup sets on each picker cell, holding the source item, the tone code that cell
 * stands for, the selection flag and the anchor view. The anchor is held weakly so the tag does
 * not keep it alive.
 */
package app.emoji;

import android.view.View;

import java.lang.ref.WeakReference;

public final class EmojiTag {
    public EmojiItem item;
    public int code;
    public WeakReference<View> viewRef;
    public boolean isSelected;

    public EmojiTag(EmojiItem item, int code, View view, boolean isSelected) {
        this.item = item;
        this.code = code;
        this.viewRef = new WeakReference(view);
        this.isSelected = isSelected;
    }
}
