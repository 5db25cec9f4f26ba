/*
 * Draws one keyboard key onto a Canvas in key-local coordinates. drawKeyBackground draws the key's
 * state drawable first. drawKey then draws the label or a theme-supplied drawable, icons, the
 * spacebar language text and switch arrows, corner hints and a more-keys ellipsis. The paints are
 * created lazily and reconfigured only when the theme passed in differs from keyboardStyle, which
 * drawKey updates as its last step. Every drawable goes through drawDrawable, or through
 * renderOptions.drawCachedDrawable when renderOptions reports pressed or clipEnabled. The egg
 * animation for code -11 keeps its state in eggAnimator and eggFrameIndex, which listener objects
 * built with this drawer also receive.
 */
package app.keyboard.draw;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import app.startup2.AppContextHolder;
import com.android.billingclient.api.x_2;
import com.facebook.appevents.j_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.model.CustomTheme2;
import com.bralerix.modularization.ZalleRio;
import app.theme2.CustomThemeSource;
import emoji.EmojiEggPrefs;
import sticker.EmojiItem;
import sticker.KeyRenderArgs;
import sticker.KeyboardLocale;
import keys.IconOnlyKey;
import keystate.KeyHint;
import keyboard.KeyboardTheme;
import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;
import app.input.AppLocale;
import stats.Analytics;
import app.text.TextMeasure;
import app.theme.Theme2;
import app.theme.ThemeManager;
import util.AppConstants;
import util.PrefUtils;

/**
 * Handles high-level drawing operations for the keyboard. This class is responsible for
 * rendering key backgrounds, labels, hints, spacebar layout, and animated effects.
 */
public final class KeyDrawer {

    // Constants
    public static final char[] digitSample = {'8'};
    public static final char[] capitalSample = {'M'};

    // Rendering Components
    public BitmapCacheRenderer renderOptions;

    // Paints for text and other drawing operations
    public Paint textPaint;
    /**
     * Built once on the first non-"zz" spacebar draw; after that only its alpha is refreshed from
     * spacebarAlpha, so its color and text size stay as first set.
     */
    public Paint spacebarPaint;
    public Paint layerPaint;
    /**
     * Paint for the "…" more-keys mark, set up per theme like textPaint and hintPaint.
     */
    public Paint ellipsisPaint;
    /**
     * Paint for corner hint labels; typeface and alpha are set per theme, while size, color and
     * alignment are set for every key.
     */
    public Paint hintPaint;

    // Drawables for key backgrounds and spacebar icons
    public Drawable defaultBackground;
    /**
     * Used instead of the normal background only under theme style 2, for the keys selected in
     * drawKeyBackground.
     */
    public Drawable pressedBackground;
    /**
     * Replaced on each spacebar draw whenever the render args hold a key with code 32.
     */
    public Drawable spacebarIcon;
    /**
     * Drawn in place of spacebar text when the subtype language is "zz", so it must be non-null
     * whenever such a locale is active.
     */
    public Drawable languageLogo;
    /**
     * The widths of both arrow icons are read on every non-"zz" spacebar draw, so both must be set
     * before any spacebar is drawn.
     */
    public Drawable spacebarLeftIcon;
    public Drawable spacebarRightIcon;
    /**
     * Only its intrinsic width is used, capped at the key width and reserved once on each side of
     * the spacebar text.
     */
    public Drawable spacebarEdgeIcon;

    // Animation
    public ValueAnimator pulseAnimator;
    public ValueAnimator fadeAnimator;
    public ValueAnimator slideAnimator;

    // State and Metrics
    public EmojiItem lastKey;
    /**
     * Set to the last key with code -11 that drawKey handled.
     */
    public EmojiItem eggKey;
    public KeyboardView keyboardView;
    /**
     * The theme given to the previous drawKey call; a mismatch with the incoming theme triggers
     * paint reconfiguration.
     */
    public KeyboardTheme keyboardStyle;
    /**
     * Reused scratch object, filled by getFontMetrics for shifted-letter hints to avoid allocating
     * per key.
     */
    public Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Extends the key background outward on every side; drawKeyBackground draws at its negative
     * left/top offset.
     */
    public Rect paddingRect = new Rect();

    // Layout-related values
    public int edgePadding;
    /**
     * Distance from the key's right edge to the center of a digit hint or ellipsis.
     */
    public float hintRightMargin;
    /**
     * Subtracted from the hint baseline, which moves ordinary hints upward.
     */
    public float hintBaselineOffset;
    /**
     * Distance from the right edge to the center of a shifted-letter hint.
     */
    public float labelRightMargin;
    /**
     * Preferred x of the left spacebar arrow; moved inward when the arrows and text would not fit.
     */
    public int spacebarIconStart;
    public int spacebarIconGap;
    /**
     * Distance of the ellipsis baseline above the key's bottom edge.
     */
    public float ellipsisOffsetY;
    /**
     * Blur radius for the label shadow, colored with theme.shadowColor.
     */
    public float shadowRadius;
    /**
     * Vertical shift applied to the centered "zz" language logo.
     */
    public int spaceTextOffsetY;
    /**
     * Color applied with SRC_ATOP to the language logo and arrow icons, then cleared after
     * drawing.
     */
    public int iconTint;

    /**
     * Created lazily on the first egg show and reused for later shows.
     */
    public ValueAnimator eggAnimator;
    /**
     * Egg frame to draw; values 0 to 23 index EmojiEggPrefs.frames, and anything else falls back
     * to the first egg resource.
     */
    public int eggFrameIndex = 0;
    /**
     * Alpha reapplied to spacebarPaint on each draw after the paint has been created.
     */
    public int spacebarAlpha = 255;

    /**
     * Scales the alpha of a paint object by the given factor (0-255), keeping its color.
     */
    public final void applyAlpha(Paint paint, int alpha) {
        int color = paint.getColor();
        // Multiplies rather than replaces, so repeated calls compound: a paint alpha of 200 with
        // alpha 128 gives 200*128/255 = 100. RGB is kept unchanged.
        paint.setARGB((paint.getAlpha() * alpha) / 255, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Safely draws a {@link Drawable} at the specified coordinates, checking for recycled bitmaps.
     */
    public final void drawDrawable(Drawable drawable, Canvas canvas, int x, int y, int width, int height) {
        // The canvas is shifted so the drawable can use bounds anchored at 0,0, and the shift is
        // undone at the end.
        canvas.translate(x, y);
        drawable.setBounds(0, 0, width, height);
        boolean skipDraw = false;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A BitmapDrawable whose bitmap is null or recycled is skipped, because drawing a
            // recycled bitmap makes Canvas throw.
            skipDraw = bitmap != null ? bitmap.isRecycled() : true;
        }
        if (!skipDraw) {
            drawable.draw(canvas);
        }
        // Reverses the translate even when drawing was skipped, so later key drawing keeps the
        // same origin.
        canvas.translate(-x, -y);
    }

    /**
     * Draws the current egg frame slightly larger than the icon slot, centered horizontally on it
     * and sharing its bottom edge.
     */
    public final void drawEggFrame(Canvas canvas, int iconX, int iconY, int drawW, int drawH) {
        int res = R.drawable.emoji_egg_001;
        // Index 24 or more falls back to the default resource instead of reading past the frame
        // table.
        if (eggFrameIndex < 24) {
            res = EmojiEggPrefs.frames[eggFrameIndex];
        }
        // The drawable is resolved from resources on each call rather than cached.
        Drawable eggDrawable = AppCompatResources.getDrawable(AppContextHolder.getInstance().getContext(), res);

        // Width grows by 20% and height is 1.25 times the new width, so drawH does not affect
        // size: drawW 40 gives 48 by 60.
        int drawW2 = (int) (drawW * 1.2f);
        int drawH2 = (int) (drawW2 * 1.25f);

        // Half of the extra width goes to each side: iconX 10 with 40 grown to 48 starts at 6.
        int offsetX2 = (int) (iconX - (drawW2 - drawW) / 2.0f);
        // Aligns bottom edges: iconY 20 with drawH 40 and new height 60 starts at y 0.
        int centerY2 = iconY - (drawH2 - drawH);

        drawDrawable(eggDrawable, canvas, offsetX2, centerY2, drawW2, drawH2);
    }

    /**
     * Draws a single key, including its text or icon, and any hints.
     * @param keyboardLocale The render arguments of the keyboard (<code>KeyRenderArgs</code>).
     * @param key           The key to be drawn (<code>EmojiItem</code>).
     * @param canvas        The canvas to draw on (<code>Canvas</code>).
     * @param theme         The keyboard theme details (<code>KeyboardTheme</code>).
     * @param opacity       The opacity for the key's content, or -1 to keep it (<code>int</code>).
     */
    public final void drawKey(KeyRenderArgs keyboardLocale, EmojiItem key, Canvas canvas, KeyboardTheme theme, int opacity) {
        // The icon is fetched before the label is examined, because the icon-only branch and the
        // icon-beside-label layout both need it.
        Drawable icon = key.getIcon(keyboardLocale.iconsSet, theme.alpha, theme);

        if (key instanceof IconOnlyKey) {
            // Clears the label on the key object itself, so this key always takes the icon-only
            // branch from here on.
            key.label = null;
        }
        String label = key.label;

        if (!TextUtils.isEmpty(label)) {
            // Swaps a single-character label for its styled code when a style is active; only the
            // local copy changes, so widths measured later from key.label still use the original
            // text.
            if (ZalleRio.isSupport() && !TextUtils.isEmpty(ZalleRio.getInstance().getZalleRioStyle()) && label.length() == 1) {
                String coolLabel = ZalleRio.getInstance().getZalleRioCode(label.charAt(0), true);
                label = coolLabel;
            }

            // Typeface, shadow and alpha are reset only on a theme change or first use; size,
            // color and alignment below are set on every key.
            if (keyboardStyle != theme || textPaint == null) {
                if (textPaint == null) {
                    textPaint = new Paint();
                    textPaint.setAntiAlias(true);
                }
                textPaint.setTypeface(Typeface.DEFAULT);
                textPaint.setShadowLayer(shadowRadius, 0, 0, theme.shadowColor);
                applyAlpha(textPaint, theme.alpha);
            }

            textPaint.setTextSize(key.getLabelSize(theme));

            int color = key.getLabelColor(theme);
            // Dimmed keys draw at half the label alpha, for example 255 becomes 127.
            if (key.dimmedState != null) {
                textPaint.setColor(Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color)));
            } else {
                textPaint.setColor(color);
            }

            // Left-aligned keys, flag 8 keys and keys with a right icon get LEFT alignment; plain
            // keys are CENTER; right-aligned keys or those with a left icon get RIGHT.
            boolean isNumericOrUtility = key.isAlignLeft() || (key.flags & 8) != 0 || key.hasIconRight();
            if (isNumericOrUtility || (!key.isAlignRight() && !key.hasIconLeft())) {
                textPaint.setTextAlign(isNumericOrUtility ? Paint.Align.LEFT : Paint.Align.CENTER);
            } else {
                textPaint.setTextAlign(Paint.Align.RIGHT);
            }

            // The key typeface is skipped while a style is active, which keeps the DEFAULT
            // typeface set above.
            if (!ZalleRio.isSupport() || TextUtils.isEmpty(ZalleRio.getInstance().getZalleRioStyle())) {
                textPaint.setTypeface(key.getLabelTypeface(theme));
            }

            // Color 0 (fully transparent) serves as the hidden state: hidden labels are still
            // drawn but invisible, and a shown label that was transparent gets its shadow
            // restored.
            if (key.showLabel && textPaint.getColor() == 0) {
                textPaint.setShadowLayer(shadowRadius, 0, 0, theme.shadowColor);
            } else if (!key.showLabel && textPaint.getColor() != 0) {
                textPaint.setColor(0);
            }

            if ((key.flags & 0x4000) != 0) {
                // Flag 0x4000 shrinks the label to fit 90% of the key and never stretches it: draw
                // width 100 and text width 120 give 90/120 = 0.75.
                textPaint.setTextScaleX(Math.min(1.0f, (key.getDrawWidth() * 0.9f) / TextMeasure.getStringWidth(key.label, textPaint)));
            } else {
                textPaint.setTextScaleX(1.0f);
            }

            // Overrides any scale set just above, fitting the label inside the edge padding: width
            // 100 with padding 10 leaves 80, so 100-wide text scales to 0.8.
            if (key.autoScaleLabel) {
                float availableWidth = key.getDrawWidth() - (2 * edgePadding);
                float textWidth = textPaint.measureText(key.label);
                if (textWidth > availableWidth) {
                    textPaint.setTextScaleX(availableWidth / textWidth);
                } else {
                    textPaint.setTextScaleX(1.0f);
                }
            }

            boolean isDirty = renderOptions != null && renderOptions.dirty;
            boolean isPressed = renderOptions != null && renderOptions.pressed;
            if (isDirty) textPaint.setXfermode(renderOptions.getXfermode());

            // Puts the baseline half a cap height below the vertical center, so capitals appear
            // centered: height 60 and cap height 20 give 40.
            float baseline = (TextMeasure.getCharHeight(capitalSample, textPaint) / 2.0f) + key.height * 0.5f;

            Drawable customDrawable = null;
            Theme2 currentTheme = ThemeManager.Holder.INSTANCE.currentTheme;
            if (currentTheme != null) {
                // A drawable supplied by the current theme replaces the label text, except for
                // code 10.
                customDrawable = currentTheme.getKeyDrawable(key);
            }

            // Computed after the size, alignment and scale of textPaint are final, because
            // computeTextX measures with that paint.
            float textX = computeTextX(key, icon);

            boolean isEmoji = key.code == 10;
            boolean shouldDrawAsIcon = customDrawable != null && !isEmoji;

            // Fits the theme drawable inside the key minus a 5% horizontal margin, keeping its
            // aspect ratio and centering it on the shorter axis.
            if (shouldDrawAsIcon) {
                float padding = key.getDrawWidth() * 0.05f;
                int availableWidth = (int) (key.width - padding);
                int availableHeight = key.height;
                int drawableW = customDrawable.getIntrinsicWidth();
                int drawableH = customDrawable.getIntrinsicHeight();
                int drawW, drawH, offsetX, offsetY;
                float aspectRatio = drawableW / (float) drawableH;

                // Wider than the slot means width-bound: a 95x50 slot and a 200x100 drawable
                // (ratio 2 > 1.9) give 95x47 at offset 2,1.
                if (aspectRatio > availableWidth / (float) availableHeight) {
                    drawW = availableWidth;
                    drawH = (drawW * drawableH) / drawableW;
                    offsetX = (int) (padding / 2);
                    offsetY = (availableHeight - drawH) / 2;
                } else {
                    drawH = availableHeight;
                    drawW = (drawH * drawableW) / drawableH;
                    offsetX = (availableWidth - drawW) / 2 + (int) (padding / 2);
                    offsetY = 0;
                }

                // The opacity is written onto the drawable itself and is not restored after
                // drawing.
                if (opacity != -1) customDrawable.setAlpha(opacity);
                if (isPressed) {
                    renderOptions.drawCachedDrawable(customDrawable, canvas, offsetX, offsetY, drawW, drawH);
                } else {
                    drawDrawable(customDrawable, canvas, offsetX, offsetY, drawW, drawH);
                }
            } else {
                if (isDirty) textPaint.setXfermode(renderOptions.getXfermode());
                if (opacity != -1) {
                    // Saves the alpha and restores it afterward so this key's opacity does not
                    // carry over to later keys that share textPaint.
                    int originalAlpha = textPaint.getAlpha();
                    textPaint.setAlpha(opacity);
                    canvas.drawText(label, 0, label.length(), textX, baseline, textPaint);
                    textPaint.setAlpha(originalAlpha);
                } else {
                    canvas.drawText(label, 0, label.length(), textX, baseline, textPaint);
                }
                // Clears the transfer mode so the shared paint draws normally for the next key.
                textPaint.setXfermode(null);

                if (icon != null) {
                    float iconCenterX = key.getDrawWidth() * 0.5f;
                    float iconY = (key.height - icon.getIntrinsicHeight()) / 2;
                    float textWidth = TextMeasure.getStringWidth(label, textPaint);
                    // Icon plus label plus a 5% gap form one block centered on the key: width 100,
                    // icon 20 and text 30 give a block of 35.
                    float contentWidth = icon.getIntrinsicWidth() + textWidth + (key.getDrawWidth() * 0.05f);

                    if (key.hasIconLeft()) {
                        // Left icon starts at the block's left edge: 50 - 17.5 truncates to 32 in
                        // the example above.
                        float iconX = (int) (iconCenterX - (contentWidth / 2.0f));
                        if (opacity != -1) icon.setAlpha(opacity);
                        if (isPressed) renderOptions.drawCachedDrawable(icon, canvas, (int) iconX, (int) iconY, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                        else drawDrawable(icon, canvas, (int) iconX, (int) iconY, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    } else if (key.hasIconRight()) {
                        // Right icon ends at the block's right edge: 17.5 + 50 - 20 truncates to
                        // 47.
                        float iconX = (int) ((contentWidth / 2.0f) + iconCenterX - icon.getIntrinsicWidth());
                        if (opacity != -1) icon.setAlpha(opacity);
                        if (isPressed) renderOptions.drawCachedDrawable(icon, canvas, (int) iconX, (int) iconY, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                        else drawDrawable(icon, canvas, (int) iconX, (int) iconY, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    }
                }

                if (isDirty) textPaint.setXfermode(null);
            }
        }

        // Icon-only path for keys without a label; the spacebar is excluded because it has its own
        // layout below.
        if (key.label == null && icon != null && key.code != 32) {
            int availableWidth = key.getDrawWidth();
            int availableHeight = key.height;
            // Both sides are capped by the key width
            int drawableWidth = Math.min(icon.getIntrinsicWidth(), availableWidth);
            int drawableHeight = Math.min(icon.getIntrinsicHeight(), availableWidth);
            // Centered vertically; horizontally it follows the key's alignment, keeping
            // edgePadding from the chosen edge.
            int iconY = (availableHeight - drawableHeight) / 2;
            int iconX;

            if (key.isAlignLeft()) {
                iconX = edgePadding;
            } else if (key.isAlignRight()) {
                iconX = availableWidth - edgePadding - drawableWidth;
            } else {
                iconX = (availableWidth - drawableWidth) / 2;
            }

            // Code -11 may show the animated egg instead of its icon, depending on EmojiEggPrefs.
            if (key.code == -11) {
                eggKey = key;
                // && binds tighter than ||, so any state with limitEnabled false shows the egg
                // whatever the other flags are.
                boolean shouldShow = EmojiEggPrefs.easterEggEnabled && !EmojiEggPrefs.hasEntered && EmojiEggPrefs.canShowEgg || !EmojiEggPrefs.limitEnabled;
                if (shouldShow) {
                    // First show in this session: draws frame 1 and starts the animation, then
                    // counts the show.
                    if (!EmojiEggPrefs.shownThisSession) {
                        eggFrameIndex = 1;
                        drawEggFrame(canvas, iconX, iconY, drawableWidth, drawableHeight);
                        if (eggAnimator == null) {
                            // Runs values 1 to 24 over 3600 ms with one repeat, so the sequence
                            // plays twice.
                            eggAnimator = ValueAnimator.ofInt(1, 24);
                            eggAnimator.setDuration(3600L);
                            eggAnimator.setRepeatCount(1);
                            eggAnimator.addUpdateListener(new HeightUpdateListener(this));
                            eggAnimator.addListener(new ResetAnimatorListener(this));
                        }
                        eggAnimator.start();

                        EmojiEggPrefs.shownThisSession = true;
                        EmojiEggPrefs.eggShowCount++;
                        // Shows 1 to 5 keep canShowEgg true; the sixth sets it false and calls
                        // onShowLimitReached.
                        if (EmojiEggPrefs.eggShowCount <= 5) {
                            EmojiEggPrefs.canShowEgg = true;
                        } else {
                            EmojiEggPrefs.canShowEgg = false;
                            EmojiEggPrefs.onShowLimitReached();
                        }
                        // Saves the count so the show limit carries across sessions.
                        PrefUtils.putInt("pref_emoji_egg_show_count", EmojiEggPrefs.eggShowCount);
                    } else if (eggAnimator != null && eggAnimator.isRunning()) {
                        drawEggFrame(canvas, iconX, iconY, drawableWidth, drawableHeight);
                    } else {
                        // After the egg has finished, the key draws like any other icon key, using
                        // the theme drawable when one exists.
                        Theme2 currentTheme = ThemeManager.Holder.INSTANCE.currentTheme;
                        Drawable customDrawable = currentTheme != null ? currentTheme.getKeyDrawable(key) : null;
                        boolean isPressed = renderOptions != null && renderOptions.pressed;
                        if (customDrawable != null) {
                            if (opacity != -1) customDrawable.setAlpha(opacity);
                            if (isPressed) renderOptions.drawCachedDrawable(customDrawable, canvas, iconX, iconY, drawableWidth, drawableHeight);
                            else drawDrawable(customDrawable, canvas, iconX, iconY, drawableWidth, drawableHeight);
                        } else {
                            if (opacity != -1) icon.setAlpha(opacity);
                            if (isPressed) renderOptions.drawCachedDrawable(icon, canvas, iconX, iconY, drawableWidth, drawableHeight);
                            else drawDrawable(icon, canvas, iconX, iconY, drawableWidth, drawableHeight);
                        }
                    }
                } else {
                    Theme2 currentTheme = ThemeManager.Holder.INSTANCE.currentTheme;
                    Drawable customDrawable = currentTheme != null ? currentTheme.getKeyDrawable(key) : null;
                    boolean isPressed = renderOptions != null && renderOptions.pressed;
                    if (customDrawable != null) {
                        if (opacity != -1) customDrawable.setAlpha(opacity);
                        if (isPressed) renderOptions.drawCachedDrawable(customDrawable, canvas, iconX, iconY, drawableWidth, drawableHeight);
                        else drawDrawable(customDrawable, canvas, iconX, iconY, drawableWidth, drawableHeight);
                    } else {
                        if (opacity != -1) icon.setAlpha(opacity);
                        if (isPressed) renderOptions.drawCachedDrawable(icon, canvas, iconX, iconY, drawableWidth, drawableHeight);
                        else drawDrawable(icon, canvas, iconX, iconY, drawableWidth, drawableHeight);
                    }
                }
            } else {
                Theme2 currentTheme = ThemeManager.Holder.INSTANCE.currentTheme;
                Drawable customDrawable = currentTheme != null ? currentTheme.getKeyDrawable(key) : null;
                boolean isPressed = renderOptions != null && renderOptions.pressed;
                if (customDrawable != null) {
                    if (opacity != -1) customDrawable.setAlpha(opacity);
                    if (isPressed) renderOptions.drawCachedDrawable(customDrawable, canvas, iconX, iconY, drawableWidth, drawableHeight);
                    else drawDrawable(customDrawable, canvas, iconX, iconY, drawableWidth, drawableHeight);
                } else {
                    if (opacity != -1) icon.setAlpha(opacity);
                    if (isPressed) renderOptions.drawCachedDrawable(icon, canvas, iconX, iconY, drawableWidth, drawableHeight);
                    else drawDrawable(icon, canvas, iconX, iconY, drawableWidth, drawableHeight);
                }
            }
        }

        if (key.code == 32) {
            // Records the spacebar key; the layout below uses key.width directly, unlike other
            // keys, which use getDrawWidth.
            lastKey = key;
            int width = key.width;
            int height = key.height;

            AppLocale appLocale = AppLocale.instance;
            keyboardLocale.id.subtypeLocale.toString().equals("zz");
            KeyboardLocale locale = keyboardLocale.id;
            LocaleLayout layout = locale.layout;

            int spaceTextWidth;
            int spaceTextAlpha;

            // A "zz" subtype language draws languageLogo instead of text.
            boolean isCustomLocale = "zz".equalsIgnoreCase(locale.subtypeLocale.getLanguage());
            if (isCustomLocale) {
                // Logo is clamped to the key size and centered, then shifted by spaceTextOffsetY.
                int logoW = Math.min(languageLogo.getIntrinsicWidth(), width);
                int logoH = Math.min(languageLogo.getIntrinsicHeight(), height);
                int logoX = width / 2 - logoW / 2;
                int logoY = height / 2 - logoH / 2 + spaceTextOffsetY;
                languageLogo.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP);
                // 217 out of 255 is about 85% alpha; the same value is passed to the arrows
                // through spaceTextAlpha.
                languageLogo.setAlpha(217);

                if (renderOptions != null && renderOptions.pressed) {
                    renderOptions.drawCachedDrawable(languageLogo, canvas, logoX, logoY, logoW, logoH);
                } else {
                    drawDrawable(languageLogo, canvas, logoX, logoY, logoW, logoH);
                }
                // Removes the tint so languageLogo is not left tinted for other uses.
                languageLogo.setColorFilter(null);
                // Logo width stands in for text width when the arrows are placed.
                spaceTextWidth = Math.min(languageLogo.getIntrinsicWidth(), width);
                spaceTextAlpha = 217;
            } else {
                Paint paint;
                if (spacebarPaint == null) {
                    spacebarPaint = new Paint();
                    spacebarPaint.setAntiAlias(true);
                    spacebarPaint.setTextAlign(Paint.Align.CENTER);
                    if (ZalleRio.isSupport() && !TextUtils.isEmpty(ZalleRio.getInstance().getZalleRioStyle())) {
                        spacebarPaint.setTypeface(Typeface.DEFAULT);
                    } else {
                        spacebarPaint.setTypeface(Typeface.DEFAULT);
                    }
                    int textColor = ThemeManager.Holder.INSTANCE.getIntKey("spacebarTextColor");
                    // Text size is the row height minus the vertical gap times a resource
                    // fraction; it is computed only when the paint is created.
                    int keyHeight = keyboardLocale.baseHeight - keyboardLocale.verticalGap;
                    float ratio = AppContextHolder.getInstance().getContext().getResources().getFraction(R.fraction.spacebar_text_ratio, 1, 1);
                    spacebarPaint.setColor(textColor);
                    spacebarPaint.setTextSize(keyHeight * ratio);
                    paint = spacebarPaint;
                } else {
                    spacebarPaint.setAlpha(spacebarAlpha);
                    paint = spacebarPaint;
                }
                // Width left for the text after both edge icons (each capped at the key width) and
                // both arrows: 300 - 2*20 - 24 - 24 = 212.
                int availableWidth = key.getDrawWidth() - Math.min(spacebarEdgeIcon.getIntrinsicWidth(), key.getDrawWidth()) * 2 - spacebarLeftIcon.getIntrinsicWidth() - spacebarRightIcon.getIntrinsicWidth();
                String spaceText = layout.getSpacebarText(availableWidth, paint);
                float descent = paint.descent();
                // Centers the text's ascent-to-descent box vertically: ascent -30, descent 8 and
                // height 60 give 49, and the text is drawn at 49 - 8 = 41.
                float baselineY = (-paint.ascent() + descent) / 2.0f + height / 2;
                if (renderOptions != null && renderOptions.dirty) {
                    paint.setXfermode(renderOptions.getXfermode());
                }
                canvas.drawText(spaceText, width / 2, baselineY - descent, paint);
                paint.setXfermode(null);
                // Rounded up so the arrows placed from this width never overlap the text.
                spaceTextWidth = (int) Math.ceil(paint.measureText(spaceText));
                spaceTextAlpha = paint.getAlpha();
            }

            KeyHint hint = InputViewUtils.getSuggestionView();
            // Language-switch arrows appear only with more than one active subtype and a
            // suggestion view that enables switching.
            if (SubtypeContainer.getInstance().activeSubtypes.size() > 1 && hint != null && hint.languageSwitchEnabled) {
                int iconW = spacebarLeftIcon.getIntrinsicWidth();
                int iconH = spacebarLeftIcon.getIntrinsicHeight();
                int iconX = spacebarIconStart;
                int iconGap = spacebarIconGap;
                // If the arrows at their preferred spot plus the text overflow the key, they move
                // to sit just outside the text: width 200, text 120, gap 5 and icon 20 give
                // (30+5+20)*2+120 = 230 > 200, so x = 40 - 25 = 15.
                if ((iconX + iconGap + iconW) * 2 + spaceTextWidth > width) {
                    iconX = (width - spaceTextWidth) / 2 - iconGap - iconW;
                    // Clamped at 0 so a very wide text never pushes the left arrow off the key.
                    iconX = iconX < 0 ? 0 : iconX;
                }
                int iconY = (height - iconH) / 2;

                spacebarLeftIcon.setAlpha(spaceTextAlpha);
                spacebarRightIcon.setAlpha(spaceTextAlpha);

                spacebarLeftIcon.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP);
                spacebarRightIcon.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP);

                boolean isPressed = renderOptions != null && renderOptions.pressed;
                if (isPressed) {
                    renderOptions.drawCachedDrawable(spacebarLeftIcon, canvas, iconX, iconY, iconW, iconH);
                } else {
                    drawDrawable(spacebarLeftIcon, canvas, iconX, iconY, iconW, iconH);
                }

                // Right arrow mirrors the left arrow's distance from the opposite edge.
                int rightIconX = width - iconX - iconW;
                if (isPressed) {
                    renderOptions.drawCachedDrawable(spacebarRightIcon, canvas, rightIconX, iconY, iconW, iconH);
                } else {
                    drawDrawable(spacebarRightIcon, canvas, rightIconX, iconY, iconW, iconH);
                }

                spacebarLeftIcon.setColorFilter(null);
                spacebarRightIcon.setColorFilter(null);
            }

            EmojiItem spaceKey = keyboardLocale.getKey(32);
            if (spaceKey != null) {
                // Fetched at full alpha with no theme, so theme alpha does not dim this icon.
                spacebarIcon = spaceKey.getIcon(keyboardLocale.iconsSet, 255, null);
            }

            if (spacebarIcon != null) {
                int drawableWidth = spacebarIcon.getIntrinsicWidth();
                int drawableHeight = spacebarIcon.getIntrinsicHeight();
                int offsetX = (width - drawableWidth) / 2;
                // Bottom-aligned and horizontally centered on the spacebar.
                int offsetY = height - drawableHeight;
                boolean isPressed = renderOptions != null && renderOptions.pressed;
                if (isPressed) {
                    renderOptions.drawCachedDrawable(spacebarIcon, canvas, offsetX, offsetY, drawableWidth, drawableHeight);
                } else {
                    drawDrawable(spacebarIcon, canvas, offsetX, offsetY, drawableWidth, drawableHeight);
                }
            }

            Analytics.getInstance().onSpacebarDrawn();
            x_2.g0();
        }

        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        Theme2 currentTheme = themeManager.currentTheme;

        // Hints are drawn when no theme is set or the theme reports the key as not visible.
        if (currentTheme == null || !currentTheme.isKeyVisible(key)) {
            String hint = key.hintLabel;
            int keyW = key.getDrawWidth();
            float keyH = key.height * 0.5f;

            if (hint != null) {
                float hintX, hintY;
                // Same per-theme caching as textPaint: typeface and alpha change only on a theme
                // change or first use.
                if (keyboardStyle != theme || hintPaint == null) {
                    if (hintPaint == null) {
                        hintPaint = new Paint();
                        hintPaint.setAntiAlias(true);
                    }
                    if (themeManager.getCurrentThemeStyle() == 2) {
                        hintPaint.setTypeface(j_2.m(Typeface.DEFAULT_BOLD));
                    } else {
                        hintPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    applyAlpha(hintPaint, theme.alpha);
                }

                // Size priority: a left hint label first, then a shifted-letter hint, else the
                // hint-letter size.
                hintPaint.setTextSize(key.hasHintLabelAtLeft() ? theme.hintLabelSize : key.hasShiftedLetterHint() ? theme.shiftedLetterHintSize : theme.hintLetterSize);

                int hintColor;
                int currentThemeType = themeManager.getCurrentThemeType();
                // Theme type 3 is read as a CustomThemeSource; full text alpha uses the theme's
                // hint color key, while any other alpha recolors the theme text color with that
                // alpha.
                if (currentThemeType == 3) {
                    CustomTheme2 customTheme = ((CustomThemeSource) themeManager.currentTheme).theme;
                    hintColor = customTheme.textAlpha == 255
                            ? themeManager.getIntKey("keyHintLabelColor")
                            : AppConstants.withAlpha(customTheme.textAlpha, customTheme.textColor);
                } else {
                    hintColor = key.hasHintLabelAtLeft() ? theme.hintLabelColor
                            : key.hasShiftedLetterHint() ? key.isShiftedLetterActivated() ? theme.shiftedLetterHintActivatedColor : theme.shiftedLetterHintInactivatedColor
                            : theme.hintLetterColor;
                }
                hintPaint.setColor(hintColor);

                // Alignment is set only when it differs, flipping between LEFT for left hint
                // labels and CENTER for every other hint.
                if (key.hasHintLabelAtLeft() && hintPaint.getTextAlign() != Paint.Align.LEFT) {
                    hintPaint.setTextAlign(Paint.Align.LEFT);
                }
                if (!key.hasHintLabelAtLeft() && hintPaint.getTextAlign() != Paint.Align.CENTER) {
                    hintPaint.setTextAlign(Paint.Align.CENTER);
                }

                if (renderOptions != null && renderOptions.visible) {
                    hintPaint.setXfermode(renderOptions.getXfermode());
                }

                // Left hint labels follow the main label position plus two capital widths and are
                // centered vertically on the key.
                if (key.hasHintLabelAtLeft()) {
                    hintX = computeTextX(key, icon);
                    hintX += 2.0f * TextMeasure.getCharWidth(capitalSample, hintPaint);
                    hintY = keyH + (TextMeasure.getCharHeight(capitalSample, hintPaint) / 2.0f);
                } else if (key.hasShiftedLetterHint()) {
                    float hintWidth = TextMeasure.getCharWidth(capitalSample, hintPaint);
                    hintX = keyW - labelRightMargin - (hintWidth / 2.0f);
                    hintPaint.getFontMetrics(fontMetrics);
                    // -top puts the top of the font box at y 0, pinning the shifted-letter hint to
                    // the top edge.
                    hintY = -fontMetrics.top;
                } else {
                    float charWidth = TextMeasure.getCharWidth(digitSample, hintPaint);
                    hintPaint.getTextBounds(hint, 0, hint.length(), TextMeasure.TEXT_BOUNDS);
                    // Hint centered hintRightMargin from the right edge, at least as wide as '8',
                    // so narrow and one-digit hints share a center.
                    hintX = keyW - hintRightMargin - (Math.max(charWidth, TextMeasure.TEXT_BOUNDS.width()) / 2.0f);
                    hintY = -hintPaint.ascent() - hintBaselineOffset;
                }
                canvas.drawText(hint, 0, hint.length(), hintX, hintY, hintPaint);
                hintPaint.setXfermode(null);
            }
        }

        // Flag 0x200 with more keys shows a corner "…"; the spacebar never gets one.
        if ((key.flags & 0x200) != 0 && key.moreKeys != null && key.code != 32) {
            int keyW = key.getDrawWidth();
            int keyH = key.height;

            if (keyboardStyle != theme || ellipsisPaint == null) {
                if (ellipsisPaint == null) {
                    ellipsisPaint = new Paint();
                    ellipsisPaint.setAntiAlias(true);
                }
                if (ZalleRio.isSupport() && !TextUtils.isEmpty(ZalleRio.getInstance().getZalleRioStyle())) {
                    ellipsisPaint.setTypeface(Typeface.DEFAULT);
                } else {
                    ellipsisPaint.setTypeface(theme.typeface);
                }
                ellipsisPaint.setTextSize(theme.hintLetterSize);
                ellipsisPaint.setTextAlign(Paint.Align.CENTER);
            }
            // Color is refreshed for every key, since only typeface, size and alignment follow the
            // theme cache.
            ellipsisPaint.setColor(theme.hintLabelColor);

            if (renderOptions != null && renderOptions.visible) {
                ellipsisPaint.setXfermode(renderOptions.getXfermode());
            }

            // Horizontally placed like digit hints but measured with 'M', and lifted
            // ellipsisOffsetY above the bottom.
            float ellipsisX = keyW - hintRightMargin - (TextMeasure.getCharWidth(capitalSample, ellipsisPaint) / 2.0f);
            float ellipsisY = keyH - ellipsisOffsetY;
            canvas.drawText("…", ellipsisX, ellipsisY, ellipsisPaint);
            ellipsisPaint.setXfermode(null);
        }

        // Must stay last: the three paint setups above compare against keyboardStyle, and updating
        // it earlier would make them skip reconfiguration for a new theme.
        if (keyboardStyle != theme) {
            keyboardStyle = theme;
        }
    }

    /**
     * Draws the background for a given key, selecting the appropriate state drawable.
     * Nothing is drawn when the current theme supplies no background for the key.
     * @param key     The key whose background is to be drawn (<code>EmojiItem</code>).
     * @param canvas  The canvas to draw on (<code>Canvas</code>).
     * @param opacity The opacity of the background, or -1 to keep it (<code>int</code>).
     */
    public final void drawKeyBackground(EmojiItem key, Canvas canvas, int opacity) {
        // Picks a background drawable for the key, sets its state, bounds and alpha, and draws it
        // padded outward by paddingRect.
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        Theme2 currentTheme = themeManager.currentTheme;
        Drawable customDrawable;
        if (currentTheme != null) {
            // A theme that returns null here means this key gets no background at all.
            customDrawable = currentTheme.wrapKeyDrawable(key, defaultBackground);
            if (customDrawable == null) {
                return;
            }
        } else {
            customDrawable = null;
        }

        Drawable selectedDrawable = customDrawable == null ? defaultBackground : customDrawable;

        // Under theme style 2, functional keys with a label, and code -5 when the editor input is
        // not text, use pressedBackground.
        if (themeManager.getCurrentThemeStyle() == 2 && pressedBackground != null
                && (key.isFunctionalKey() && key.label != null || key.code == -5 && !InputViewUtils.isEditorInputTypeText())) {
            selectedDrawable = pressedBackground;
        }

        // Padding enlarges the drawable past the key: draw width 100 with left and right padding 4
        // gives 108, drawn from x -4.
        int drawW = key.getDrawWidth() + paddingRect.left + paddingRect.right;
        int drawH = key.height + paddingRect.top + paddingRect.bottom;

        // State is applied on every draw so the shared drawable reflects this key's pressed or
        // checked state.
        selectedDrawable.setState(key.getCurrentDrawableState());

        Rect bounds = selectedDrawable.getBounds();
        // Bounds are reset only when the size changes; the left and top edges are always 0 here,
        // so right and bottom alone tell whether they changed.
        if (drawW != bounds.right || drawH != bounds.bottom) {
            selectedDrawable.setBounds(0, 0, drawW, drawH);
        }

        // Opacity stays on the drawable after drawing.
        if (opacity != -1) {
            selectedDrawable.setAlpha(opacity);
        }

        // clipEnabled routes the background through the cached renderer instead of a direct draw.
        if (renderOptions != null && renderOptions.clipEnabled) {
            renderOptions.drawCachedDrawable(selectedDrawable, canvas, -paddingRect.left, -paddingRect.top, drawW, drawH);
        } else {
            drawDrawable(selectedDrawable, canvas, -paddingRect.left, -paddingRect.top, drawW, drawH);
        }
    }

    /**
     * Computes the X-coordinate for text rendering based on key properties and alignment.
     * @param key        The key to be rendered (<code>EmojiItem</code>).
     * @param keyIconRes The icon drawable associated with the key (<code>Drawable</code>).
     * @return The calculated X-coordinate for text (<code>float</code>).
     */
    public final float computeTextX(EmojiItem key, Drawable keyIconRes) {
        // Starts at the key center and shifts by alignment, flag or icon; measurements use
        // textPaint, so that paint must already be configured for this key.
        int keyW = key.getDrawWidth();
        float textX = keyW * 0.5f;

        if (key.isAlignLeft()) {
            // With LEFT or RIGHT alignment the text anchors edgePadding from the matching edge.
            textX = edgePadding;
        } else if (key.isAlignRight()) {
            textX = keyW - edgePadding;
        } else if ((key.flags & 8) != 0) {
            // Flag 8 keys are LEFT-aligned, so starting one capital width left of center roughly
            // centers short labels.
            textX -= TextMeasure.getCharWidth(capitalSample, textPaint);
        } else if (key.hasIconLeft() && keyIconRes != null) {
            float contentWidth = TextMeasure.getStringWidth(key.label, textPaint)
                    + keyIconRes.getIntrinsicWidth();
            float offsetWidth = keyW * 0.05f;
            // Left-icon labels are RIGHT-aligned, so the anchor moves right by half of label, icon
            // and 5% gap: width 100, text 30 and icon 20 give 50 + 27.5 = 77.5.
            textX += (offsetWidth + contentWidth) / 2.0f;
        } else if (key.hasIconRight() && keyIconRes != null) {
            float contentWidth = TextMeasure.getStringWidth(key.label, textPaint)
                    + keyIconRes.getIntrinsicWidth();
            float offsetWidth = keyW * 0.05f;
            // Right-icon labels are LEFT-aligned, so the anchor moves left by the same half block,
            // 50 - 27.5 = 22.5 in that example.
            textX -= (offsetWidth + contentWidth) / 2.0f;
        }
        return textX;
    }
}
