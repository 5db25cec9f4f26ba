// Stand-in for AndroidX CardView (androidx.cardview:cardview): a FrameLayout drawn on a rounded, coloured card
// background with an elevation shadow, and content padding.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable mBackground = new GradientDrawable();
    private float mRadius;
    private float mMaxElevation;
    private boolean mUseCompatPadding;
    private boolean mPreventCornerOverlap = true;
    private ColorStateList mColor = ColorStateList.valueOf(Color.WHITE);

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float elevation = 0f;
        {
            mColor = ColorStateList.valueOf(readColor(context, attrs, "cardBackgroundColor", Color.WHITE));
            mRadius = readDimension(context, attrs, "cardCornerRadius", 0f);
            elevation = readDimension(context, attrs, "cardElevation", 0f);
            mMaxElevation = readDimension(context, attrs, "cardMaxElevation", elevation);
            mUseCompatPadding = attrs != null && attrs.getAttributeBooleanValue(AUTO, "cardUseCompatPadding", false);
            mPreventCornerOverlap = attrs == null || attrs.getAttributeBooleanValue(AUTO, "cardPreventCornerOverlap", true);
            float all = readDimension(context, attrs, "contentPadding", -1f);
            setContentPadding((int) readDimension(context, attrs, "contentPaddingLeft", all < 0 ? getPaddingLeft() : all),
                    (int) readDimension(context, attrs, "contentPaddingTop", all < 0 ? getPaddingTop() : all),
                    (int) readDimension(context, attrs, "contentPaddingRight", all < 0 ? getPaddingRight() : all),
                    (int) readDimension(context, attrs, "contentPaddingBottom", all < 0 ? getPaddingBottom() : all));
        }
        mBackground.setColor(mColor);
        mBackground.setCornerRadius(mRadius);
        setBackground(mBackground);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
            }
        });
        setElevation(elevation);
    }

    private static final String AUTO = "http://schemas.android.com/apk/res-auto";

    /**
     * Reads an app attribute by name through the app's own attribute ids, from the XML, the theme's
     * cardViewStyle or the CardView style.
     */
    private static TypedArray obtain(Context context, AttributeSet attrs, String name) {
        android.content.res.Resources res = context.getResources();
        String pkg = context.getPackageName();
        int id = res.getIdentifier(name, "attr", pkg);
        if (id == 0) return null;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {id},
                res.getIdentifier("cardViewStyle", "attr", pkg), res.getIdentifier("CardView", "style", pkg));
        if (a.hasValue(0)) return a;
        a.recycle();
        return null;
    }

    private static int readColor(Context context, AttributeSet attrs, String name, int fallback) {
        TypedArray a = obtain(context, attrs, name);
        if (a == null) return fallback;
        try {
            return a.getColor(0, fallback);
        } catch (RuntimeException e) {
            return fallback;
        } finally {
            a.recycle();
        }
    }

    private static float readDimension(Context context, AttributeSet attrs, String name, float fallback) {
        TypedArray a = obtain(context, attrs, name);
        if (a == null) return fallback;
        try {
            return a.getDimension(0, fallback);
        } catch (RuntimeException e) {
            return fallback;
        } finally {
            a.recycle();
        }
    }

    public void setRadius(float radius) {
        mRadius = radius;
        mBackground.setCornerRadius(radius);
        invalidateOutline();
    }

    public float getRadius() {
        return mRadius;
    }

    public void setCardBackgroundColor(int color) {
        setCardBackgroundColor(ColorStateList.valueOf(color));
    }

    public void setCardBackgroundColor(ColorStateList color) {
        mColor = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        mBackground.setColor(mColor);
    }

    public ColorStateList getCardBackgroundColor() {
        return mColor;
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCardElevation() {
        return getElevation();
    }

    public void setMaxCardElevation(float maxElevation) {
        mMaxElevation = maxElevation;
    }

    public float getMaxCardElevation() {
        return mMaxElevation;
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public int getContentPaddingLeft() {
        return getPaddingLeft();
    }

    public int getContentPaddingTop() {
        return getPaddingTop();
    }

    public int getContentPaddingRight() {
        return getPaddingRight();
    }

    public int getContentPaddingBottom() {
        return getPaddingBottom();
    }

    public void setUseCompatPadding(boolean useCompatPadding) {
        mUseCompatPadding = useCompatPadding;
    }

    public boolean getUseCompatPadding() {
        return mUseCompatPadding;
    }

    public void setPreventCornerOverlap(boolean preventCornerOverlap) {
        mPreventCornerOverlap = preventCornerOverlap;
    }

    public boolean getPreventCornerOverlap() {
        return mPreventCornerOverlap;
    }
}
