/*
 * Shows key-press previews, sliding-input and gesture-trail drawings, and more-keys panels in an
 * overlay above the keyboard view this binder is attached to. bind reads the keyboard style
 * attributes and builds one PreviewPlacerView that holds the sliding-key and gesture-trail
 * previews. attachPlacer adds that overlay to the window's content frame the first time the
 * keyboard has a nonzero size. The gesture, sliding and panel paths call attachPlacer before they
 * draw. One preview TextView is kept per pointer id and moved and shown again on each press.
 * More-keys panels open and close through EventBus events, and moreKeysPanel records the one
 * currently shown so that dismissal removes only that panel.
 */
package app.keyboard.gesture;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.appevents.j_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.MoreKeysKeyboardView;
import com.bralerix.inputmethod.keyboard.MoreKeysPanel;
import com.bralerix.inputmethod.keyboard.internal.PreviewPlacerView;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.modularization.ZalleRio;
import com.bralerix.plugin.manager.App;
import com.bralerix.widget.MeasureSensitiveTextView;

import sticker.EmojiItem;
import sticker.KeyRenderArgs;
import sticker.MoreKeysKeyboard;
import sticker.Key;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import app.startup2.AppContextHolder;
import app.featureconfig.FeatureConfigManager;
import display.DisplayUtils;
import app.view.holder.ItemBinder;
import app.keyboard.draw.InputViewUtils;
import app.startup.AppSettings;
import layout.ViewLayoutUtils;
import app.theme.Theme2;
import app.theme.ThemeManager;
import analytics2.EventTracker;
import app.perf.PerfTimer;
import service.ServiceManager;
import service.ServiceType;
import coroutines.DimensionUtils;

import app.keyhint.TrailTracker;
import keydraw.GestureTrail;
import keydraw.GestureTrailsPreview;
import keyboard.SearchBar;
import keydraw.KeyPreviewParams;
import keyboard.KeyboardTheme;
import keydraw.SlidingKeyInputPreview;

import event.EmojiEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MoreKeysPanel.Controller for the panels it opens, so panels call back into
 * showKeyboardContainer and dismissKeyboardContainer.
 */
public final class KeyPreviewController extends ItemBinder implements MoreKeysPanel.Controller {

    public KeyboardView keyboardView;
    public View moreKeysContainer;
    public MoreKeysPanel moreKeysPanel;

    public Drawable previewBackground;
    public PreviewPlacerView previewPlacer;
    /**
     * Maps an Integer pointer id to that pointer's preview TextView, with 0 used when
     * showKeyPreview has no tracker; hidePreviews casts every value to TextView.
     */
    public HashMap previewViews;
    public HashMap previewKeyMap;
    public ArrayList pendingKeys;
    public SlidingKeyInputPreview placerState;
    public GestureTrailsPreview gestureTrail;
    public HashMap keyPreviewMap;
    /**
     * Style flag read in bind; in event 9 it decides whether the panel anchors at the touch x or
     * at the key centre.
     */
    public boolean keyPreviewEnabled;
    public int[] locationInWindow;

    public int previewYOffset;
    /**
     * showKeyPreview writes this on every call; event 9 reads visibleOffset as the panel's
     * vertical offset, and the same object is handed to MoreKeysKeyboard.Builder.
     */
    public KeyPreviewParams previewOffset;
    public ArrayList previewQueue;

    /**
     * Built panel keyboards are cached per key, and the weak keys let an entry go once its
     * EmojiItem is no longer referenced elsewhere.
     */
    public WeakHashMap<EmojiItem, KeyRenderArgs> keyPreviewViewCache = new WeakHashMap<>();
    /**
     * Created without a Looper, so it runs on the thread that constructs this controller; message
     * 0 hides all previews.
     */
    public MessageHandler handler = new MessageHandler(this);

    @Override
    public void bind(Object data) {
        int normalYOffset = DimensionUtils.dpToPx(view.getContext(), 5.0F);
        int shortcutYOffset = DimensionUtils.dpToPx(view.getContext(), 4.0F);
        // The bind data must be the keyboard view's AttributeSet, because it is also passed on to
        // PreviewPlacerView.
        AttributeSet attrs = (AttributeSet) data;
        TypedArray array = view.getContext().obtainStyledAttributes(attrs,
                com.bralerix.plugin.R.styleable.MainKeyboardView, R.attr.mainKeyboardViewStyle, R.style.MainKeyboardView);
        keyPreviewEnabled = array.getBoolean(50, false);
        // Theme style 2 takes its vertical preview offset from a different style attribute than
        // every other style does.
        if (ThemeManager.Holder.INSTANCE.getCurrentThemeStyle() != 2) {
            previewYOffset = array.getDimensionPixelOffset(42, 0);
        } else {
            previewYOffset = array.getDimensionPixelOffset(43, 0);
        }

        keyboardView = (KeyboardView) view;
        previewOffset = new KeyPreviewParams();
        previewQueue = new ArrayList();
        previewKeyMap = new HashMap();
        pendingKeys = new ArrayList();
        previewViews = new HashMap();
        keyPreviewMap = new HashMap();
        // The theme may return null here, and showKeyPreview then skips previews entirely.
        previewBackground = ThemeManager.Holder.INSTANCE.getDrawableByName("keyPreviewBG");
        previewPlacer = new PreviewPlacerView(view.getContext(), attrs);
        // Both previews are constructed from the open TypedArray, so they have to read it before
        // array.recycle() runs below.
        placerState = new SlidingKeyInputPreview(previewPlacer, array);
        previewPlacer.previews.add(placerState);
        gestureTrail = new GestureTrailsPreview(previewPlacer, array);
        // Registering with previews lets the one overlay draw the sliding preview and the gesture
        // trails together.
        previewPlacer.previews.add(gestureTrail);
        locationInWindow = new int[2];
        // The resource id names the layout inflated as the panel container; event 9 then looks up
        // more_keys_keyboard_view inside it.
        int keyboardViewId = array.getResourceId(49, 0);
        moreKeysContainer = LayoutInflater.from(this.view.getContext())
                .inflate(keyboardViewId, null);
        moreKeysContainer.setBackground(
                ThemeManager.Holder.INSTANCE.getDrawableByName("android_background"));
        moreKeysContainer.setPadding(0, 0, 0, 0);
        array.recycle();
        // Registration is reversed in unbind; EventBus throws if the same object is registered
        // twice, so bind must not run again without an unbind in between.
        EventBus.getDefault().register(this);
        int textSize = DimensionUtils.dpToPx(view.getContext(), 4.5F);
    }

    @Override
    public void unbind() {
        // Passing a null token removes every pending message, so a queued hide does not run after
        // unbind.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    public final void addPreviewView(View view) {
        // The view is added with zero size, and placeViewAt later gives it its real position and
        // size.
        attachPlacer();
        ViewGroup placer = previewPlacer;
        ViewGroup.LayoutParams layoutParams = null;
        if (placer instanceof FrameLayout) {
            layoutParams = new FrameLayout.LayoutParams(0, 0);
        } else if (placer instanceof RelativeLayout) {
            layoutParams = new RelativeLayout.LayoutParams(0, 0);
        } else {
            // This throws a NullPointerException when the placer is null; otherwise it throws
            // IllegalArgumentException because the placer extends neither layout.
            Objects.requireNonNull(placer, "placer is null");
            throw new IllegalArgumentException(new StringBuilder()
                    .append("placer is neither FrameLayout nor RelativeLayout: ")
                    .append(PreviewPlacerView.class.getName()).toString());
        }
        placer.addView(view, layoutParams);
    }

    public final void dismissMoreKeys() {
        // If the tracked panel is no longer showing in a parent, nothing is removed and the field
        // keeps its old value.
        if (hasActiveContainer()) {
            previewPlacer.removeView(moreKeysPanel.getContainerView());
            moreKeysPanel = null;
        }
    }

    public final void clearPreviews() {
        Theme2 theme = ThemeManager.Holder.INSTANCE.currentTheme;
        // The preview views stay in previewViews, so they are hidden here and reused later rather
        // than recreated.
        hidePreviews();
        previewQueue.clear();
        previewKeyMap.clear();
        pendingKeys.clear();
        keyPreviewMap.clear();
    }

    public final void hidePreviews() {
        Theme2 theme = ThemeManager.Holder.INSTANCE.currentTheme;
        for (Object previewObj : previewViews.values()) {
            TextView preview = (TextView) previewObj;
            // Setting INVISIBLE leaves the views in the overlay for reuse.
            preview.setVisibility(View.INVISIBLE);
        }
    }

    public final void attachPlacer() {
        // Already attached means nothing to do, which makes repeated calls cheap.
        if (previewPlacer.getParent() != null) {
            return;
        }

        int displayWidth = view.getWidth();
        int displayHeight = view.getHeight();

        // Before layout the view measures zero, so the attach is skipped and the next call tries
        // again.
        if (displayWidth == 0 || displayHeight == 0) {
            return;
        }

        view.getLocationInWindow(locationInWindow);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        // This applies only when the keyboard's top sits in the upper quarter of the display; for
        // example, with heightPixels 2000, that means y below 500. In that case DisplayUtils can
        // veto attaching.
        if (locationInWindow[1] < dm.heightPixels / 4) {
            if (!androidx.constraintlayout.core.parser.a_2.e()) {
                Context context = AppContextHolder.getInstance().getContext();
                if (DisplayUtils.shouldSkipPlacer(context)) {
                    return;
                }
            }
        }

        // The overlay goes into the window's android.R.id.content frame; if that frame is absent,
        // nothing attaches and later calls retry.
        ViewGroup viewRoot = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        if (viewRoot != null) {
            viewRoot.addView(previewPlacer);
            previewPlacer.setKeyboardViewGeometry(locationInWindow, displayWidth, displayHeight);
        }
    }

    public final void showGestureTrail(Key tracker) {
        attachPlacer();

        ExecutorService executor = FeatureConfigManager.executor;
        // A config value other than 1 limits trails to pointer 0, the first finger.
        if (FeatureConfigManager.Holder.instance.getInt("show_single_gesture", 1) == 1 || tracker.pointerId == 0) {
            GestureTrailsPreview gestureTrail = this.gestureTrail;

            Objects.requireNonNull(gestureTrail);
            AppSettings setting = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
            if (setting.isGestureInputEnabled() && setting.isGestureTrailEnabled()) {
                GestureTrail trailGesture;
                // Lookup and creation happen under the map's lock, so each pointer id gets at most
                // one GestureTrail.
                synchronized (gestureTrail.trails) {
                    trailGesture = gestureTrail.trails.get(tracker.pointerId);
                    if (trailGesture == null) {
                        trailGesture = new GestureTrail();
                        gestureTrail.trails.put(tracker.pointerId, trailGesture);
                    }

                }

                TrailTracker point = tracker.trail;
                long updateTime = tracker.lastUpdateTime;
                synchronized (trailGesture.points) {
                    // The new stroke is added while holding the trail's points lock.
                    trailGesture.addStroke(point, updateTime);
                }

                boolean debugMode = Key.debugMode;
                // Invalidating the overlay makes it redraw with the added stroke.
                gestureTrail.drawingView.invalidate();
            }
        }
    }

    /**
     * Coordinates and sizes come from the arguments only when there is no tracker; a tracker's key
     * overrides them further down.
     */
    public final void showKeyPreview(Key tracker, String text, int startX, int startY, int trackerLabelWidth, int keyHeight, int trackerLabelHeight) {
        long startTime = SystemClock.elapsedRealtime();

        KeyRenderArgs keyboard = keyboardView.getKeyboard();
        boolean previewEnabled = ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).isKeyPreviewEnabled();
        if (!previewEnabled) {
            // With previews off, visibleOffset is still reset, because event 9 adds it to key.y to
            // place the panel.
            previewOffset.visibleOffset = -keyboard.verticalGap;
            return;
        }

        if (previewBackground == null) {
            previewOffset.visibleOffset = -keyboard.verticalGap;
            return;
        }

        int keyCode = 0;
        EmojiItem key = null;
        String keyLabel = text;
        if (tracker != null) {
            key = tracker.item;
            if (key == null) {
                // A tracker without a key shows nothing and leaves previewOffset unchanged.
                return;
            }

            if (key.hasSymbol()) {
                keyLabel = key.hintLabel;
            } else {
                keyLabel = key.label;
            }
        }

        ThemeManager mThemeManager = ThemeManager.Holder.INSTANCE;
        Theme2 theme = mThemeManager.currentTheme;

        if (tracker != null) {
            keyCode = tracker.pointerId;
        }

        // The caller's height is used as the text size only when there is no key and the value is
        // positive.
        float textSize = trackerLabelHeight;

        // The lookup is by pointer id, so each finger reuses its own preview view.
        TextView previewLabel = (TextView) previewViews.get(keyCode);

        //如果previewLabel为空
        if (previewLabel == null) {
            previewLabel = new MeasureSensitiveTextView(view.getContext());
            if (mThemeManager.getCurrentThemeStyle() == 2) {
                previewLabel.setGravity(49);
            } else {
                previewLabel.setGravity(17);
            }

            previewLabel.setMinWidth(DimensionUtils.dpToPx(view.getContext(), 32.0F));
            previewLabel.setBackground(previewBackground);
            previewLabel.setTextColor(mThemeManager.getIntKey("keyPreviewTextColor"));
            addPreviewView(previewLabel);
            previewViews.put(keyCode, previewLabel);
        } else if (previewLabel.getBackground() != previewBackground) {
            previewLabel.setBackground(previewBackground);
        }

        if (keyLabel != null) {
            KeyboardTheme keyStyle = keyboardView.getKeyParams();
            if (key != null) {
                // With a key, the text size and typeface come from the keyboard theme rather than
                // from the arguments.
                textSize = key.usesPreviewTextSize() ? keyStyle.previewTextSize : keyStyle.letterSize;
                if (ZalleRio.isSupport() && !TextUtils.isEmpty(ZalleRio.getInstance().getZalleRioStyle())) {
                    previewLabel.setTypeface(Typeface.DEFAULT);
                } else {
                    Typeface typeface = mThemeManager.getCurrentThemeStyle() == 2 ?
                            j_2.m(Typeface.DEFAULT_BOLD) : key.usesPreviewTextSize() ?
                            key.selectPreviewTypeface(keyStyle) : Typeface.DEFAULT_BOLD;
                    previewLabel.setTypeface(typeface);
                }
            } else if (!(textSize > 0.0F)) {
                textSize = keyStyle.previewTextSize;
            }
            previewLabel.setCompoundDrawables(null, null, null, null);
            previewLabel.setTextSize(0, textSize);
            previewLabel.setText(keyLabel);
        } else if (key != null) {
            SearchBar iconsSet = keyboardView.getKeyboard().iconsSet;
            int iconId = 0;
            if (key.optionalAttributes != null) {
                iconId = key.optionalAttributes.previewIconId;
            }

            iconId = iconId == 0 ? key.iconId : iconId;
            previewLabel.setCompoundDrawables(null, null, null,
                    iconsSet.getIconDrawable(iconId));
            previewLabel.setText(null);
        }

        // The label is measured before it is placed so that padding and content sizes are up to
        // date.
        previewLabel.measure(-2, -2);

        if (key != null) {
            trackerLabelWidth = key.getDrawWidth();
            keyHeight = key.height;
            startX = key.getDrawX();
            startY = key.y;
        }

        // the popup is 1.3 times the size of the key
        double scaling = 1.3;

        // For example, a key 100 wide and 150 high with verticalGap 10 gives popupWidth 130 and
        // popupHeight (int)(160*1.3) = 208.
        int popupWidth = (int) (trackerLabelWidth * scaling);
        int popupHeight = (int) ((keyHeight + keyboard.verticalGap) * scaling);

        // Style 2 keeps the key's width with twice its height, and the visible area equals the
        // key. Other styles report a visible height of popupHeight minus the gap, 198 in the
        // example, and an offset of -gap.
        if (mThemeManager.getCurrentThemeStyle() == 2) {
            previewOffset.visibleWidth = trackerLabelWidth;
            previewOffset.visibleHeight = keyHeight;
            previewOffset.visibleOffset = previewYOffset;
            popupHeight = keyHeight * 2;
            popupWidth = trackerLabelWidth;
        } else {
            previewOffset.visibleWidth = popupWidth;
            previewOffset.visibleHeight = popupHeight - keyboard.verticalGap;
            previewOffset.visibleOffset = -keyboard.verticalGap;
        }

        view.getLocationInWindow(locationInWindow);

        // The popup is centred over the key in window coordinates and clamped to the view. With
        // the example, x = startX - 15 + windowX, clamped to at least 0 and at most viewWidth -
        // 130 + windowX.
        int previewX = Math.max(startX - (popupWidth - trackerLabelWidth) / 2
                + locationInWindow[0], 0);
        previewX = Math.min(view.getWidth() - popupWidth + locationInWindow[0], previewX);
        // This puts the popup's bottom edge at startY + previewYOffset.
        int previewY = startY - popupHeight + previewYOffset + locationInWindow[1];
        if (key == null) {
            // Without a key, the popup is raised by one more keyHeight.
            previewY -= keyHeight;
        }

        if (mThemeManager.getCurrentThemeStyle() == 2) {
            // Style 2 moves it down one keyHeight, so the double-height popup spans from keyHeight
            // above startY to keyHeight below it, shifted by previewYOffset.
            previewY += keyHeight;
        } else {
            // Other styles add the label's bottom padding and remove the gap, for example 208 +
            // padding - 10.
            popupHeight = previewLabel.getPaddingBottom() + popupHeight - keyboard.verticalGap;
        }

        ViewLayoutUtils.placeViewAt(previewLabel, previewX, previewY, popupWidth, popupHeight);

        previewLabel.setVisibility(View.VISIBLE);


        PerfTimer perfTimer = PerfTimer.INSTANCE;
        long endTime =  SystemClock.elapsedRealtime();
        Objects.requireNonNull(perfTimer);
    }

    public final void updateGestureTrail(Key tracker) {
        attachPlacer();
        // This drives the sliding-input preview: a line from where the pointer went down to its
        // current position.
        SlidingKeyInputPreview placerState = this.placerState;

        int[] previewFrom = placerState.previewFrom;
        int[] pointerCoordinates = tracker.downCoordinates;
        previewFrom[0] = pointerCoordinates[0];
        previewFrom[1] = pointerCoordinates[1];

        tracker.fillCoordinates(placerState.previewTo);
        // showsPreview must be set before the invalidate so that the redraw includes the line.
        placerState.showsPreview = true;

        placerState.drawingView.invalidate();
    }

    /**
     * Runs the same size and position checks as attachPlacer, but only refreshes the overlay's
     * geometry and never attaches it.
     */
    public final void updatePlacerPosition() {
        int displayWidth = view.getWidth();
        int displayHeight = view.getHeight();
        if (displayWidth == 0 || displayHeight == 0) {
            return;
        }
        view.getLocationInWindow(locationInWindow);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        if (locationInWindow[1] < dm.heightPixels / 4) {
            if (!androidx.constraintlayout.core.parser.a_2.e()) {
                Context context = AppContextHolder.getInstance().getContext();
                if (DisplayUtils.shouldSkipPlacer(context)) {
                    return;
                }
            }
        }

        previewPlacer.setKeyboardViewGeometry(locationInWindow, displayWidth, displayHeight);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        // No event is handled while the language panel is showing.
        if (InputViewUtils.isLanguagePanelShowing()) {
            return;
        }
        switch (event.type) {
            case 9:
                Key tracker = (Key) event.data;
                // Event 9 opens the more-keys panel for the tracker's key, hiding key previews
                // first.
                hidePreviews();
                EmojiItem key = tracker.item;
                MoreKeysKeyboardView valueView = null;
                Context context = view.getContext();
                // A key without moreKeys opens no panel.
                if (key.moreKeys == null) {
                    valueView = null;
                } else {
                    KeyRenderArgs keyboard = keyPreviewViewCache.get(key);
                    if (keyboard == null) {
                        keyboard = new MoreKeysKeyboard.Builder(context, key, keyboardView, previewOffset).build();
                        keyPreviewViewCache.put(key, keyboard);
                    }
                    View keyboardView = moreKeysContainer;
                    MoreKeysKeyboardView v = (MoreKeysKeyboardView) keyboardView.findViewById(R.id.more_keys_keyboard_view);
                    v.setKeyboard(keyboard);
                    // The container is measured so the panel knows its size before
                    // showMoreKeysPanel positions it.
                    keyboardView.measure(-2, -2);
                    valueView = v;
                }

                if (valueView != null) {
                    int keyCode = key.code;
                    String displayName = EventTracker.lang;
                    Bundle params = new Bundle();
                    params.putString("pkgName", App.getContext().getPackageName());
                    params.putString("themeVersion", "20180126");
                    params.putString("code", String.valueOf(keyCode));
                    if (!TextUtils.isEmpty(key.hintLabel)) {
                        params.putString("symbol", key.hintLabel);
                    }
                    long savedTimeInMillis = System.currentTimeMillis();
                    int showMode = MoreKeysKeyboardView.showMode;
                    int[] lastCoordinates = new int[2];
                    tracker.fillCoordinates(lastCoordinates);
                    boolean noPreview = !((AppSettings)ServiceManager.getService(ServiceType.SERVICE_SETTING)).isKeyPreviewEnabled() || key.noKeyPreview();
                    int px;
                    // The panel anchors at the touch x only when the style flag is on and previews
                    // are off or the key opts out. Otherwise it anchors at the key centre, for
                    // example x 200 and width 80 give 240.
                    if (keyPreviewEnabled && noPreview) {
                        px = lastCoordinates[0];
                    } else {
                        int keyX = key.x;
                        int keyWidth = key.width;
                        px = keyX + keyWidth / 2;
                    }

                    // The y anchor is key.y plus the offset left by the last showKeyPreview call,
                    // which is -verticalGap when previews were off.
                    int offsetY = previewOffset.visibleOffset;
                    int py = key.y;

                    valueView.showMoreKeysPanel(view, this, px, offsetY + py, keyboardView.getActionListener());
                    if (ThemeManager.Holder.INSTANCE.getCurrentThemeStyle() != 2) {
                        tracker.releaseKeyGraphics(tracker.item);
                    }
                    // The touch is converted into panel-local coordinates, and a down event is
                    // sent so that the ongoing touch continues inside the panel.
                    px = tracker.touchX - valueView.originX;
                    py = tracker.touchY - valueView.originY;
                    int id = tracker.pointerId;
                    SystemClock.uptimeMillis();
                    valueView.onDownEvent(px, py, id);
                    // The tracker keeps the panel so that releasePointerTrackers can later remove
                    // it.
                    tracker.moreKeysPanel = valueView;
                }
                break;
            case 10:
                showKeyboardContainer((MoreKeysPanel) event.data);
                break;
            case 11:
                // Event 11 runs the same logic as dismissKeyboardContainer.
                MoreKeysPanel panel = (MoreKeysPanel) event.data;
                if (panel != null && moreKeysPanel != panel) {
                    previewPlacer.removeView(panel.getContainerView());
                }
                dismissMoreKeys();
                break;
            case 7:
                dismissMoreKeys();
                break;
        }
    }

    @Override
    public final void showKeyboardContainer(MoreKeysPanel panel) {
        attachPlacer();
        // A view can have only one parent, and addView throws if it still has one, so the panel is
        // detached first.
        if (panel.isShowingInParent()) {
            panel.removeFromParent();
        }

        previewPlacer.addView(panel.getContainerView());
        moreKeysPanel = panel;
    }

    @Override
    public final void dismissKeyboardContainer(MoreKeysPanel panel) {
        // A panel other than the tracked one is removed directly, and the tracked one goes through
        // dismissMoreKeys.
        if (panel != null && moreKeysPanel != panel) {
            previewPlacer.removeView(panel.getContainerView());
        }

        dismissMoreKeys();
    }

    @Override
    public final void releasePointerTrackers() {
        // The trackers come from the keyboard view returned by InputViewUtils, not from the bound
        // keyboardView field.
        KeyboardView keyboardView = InputViewUtils.getKeyboardView();
        SparseArray pointerTrackers = null;
        if (keyboardView != null) {
            pointerTrackers = keyboardView.getPointerTracker();
        }

        int index = 0;
        if (pointerTrackers != null) {
            for(int length = pointerTrackers.size(); index < length; ++index) {
                Key tracker = (Key) pointerTrackers.valueAt(index);
                // Every tracker that shows a panel has it detached and the reference cleared.
                if(tracker.isShowingMoreKeysPanel()){
                    tracker.moreKeysPanel.removeFromParent();
                    tracker.moreKeysPanel = null;
                }

            }
            return;
        }
    }

    public final boolean hasActiveContainer() {
        return moreKeysPanel != null && moreKeysPanel.isShowingInParent();
    }
}
