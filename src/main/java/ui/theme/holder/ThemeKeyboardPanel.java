/*
 * Runs the keyboard preview of the theme editor. It binds the preview's keys from fixed id groups,
 * sizes the key popup, and builds the five setting panels that all report to one PanelListener. A
 * key tap either goes to an outside click listener or plays the key sound plus the chosen button
 * effect on the tapped key. A main-thread handler replays that effect on random middle keys.
 * toggle() swaps the preview with the floating button, and when it hides the preview it drops
 * pending replays and stops the sound. The getters hand out the bound key arrays by role.
 */
package ui.theme.holder;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.res.effect.ButtonEffectItem;

import app.keyboard.draw.EffectDispatcher;
import util.DeviceInfo;
import coroutines.DimensionUtils;
import app.sound.SoundPlayerManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Random;

public final class ThemeKeyboardPanel implements View.OnClickListener {
    /**
     * The constructor reads these groups by position (1 to 11), so inserting or reordering a group
     * shifts which views land in which array. An id can sit in several groups. For example, tv11
     * is in groups 1, 7 and 9, so its view is bound into each of those arrays.
     */
    public static final ArrayList<Integer[]> idGroups;

    static {
        idGroups = new ArrayList<>();

        idGroups.add(new Integer[]{
                R.id.icon1
        });

        // key text view ids
        idGroups.add(new Integer[]{
                R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10,
                R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14, R.id.tv15, R.id.tv16, R.id.tv17, R.id.tv18, R.id.tv19, R.id.tv20,
                R.id.tv21, R.id.tv22, R.id.tv23, R.id.tv24, R.id.tv25, R.id.tv26, R.id.tv27
        });

        idGroups.add(new Integer[]{
                R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4, R.id.tag5, R.id.tag6, R.id.tag7, R.id.tag8, R.id.tag9, R.id.tag10,
        });

        idGroups.add(new Integer[]{
                R.id.function5
        });

        idGroups.add(new Integer[]{
                R.id.function3, R.id.function4, R.id.function6
        });

        idGroups.add(new Integer[]{
                R.id.divider_1, R.id.divider_2
        });

        // key icon view ids
        idGroups.add(new Integer[]{
                R.id.icon1, R.id.icon6, R.id.icon8, R.id.icon9, R.id.icon4, R.id.icon5
        });

        idGroups.add(new Integer[]{
                R.id.key_tag_container1, R.id.key_tag_container2, R.id.key_tag_container3, R.id.key_tag_container4,
                R.id.key_tag_container5, R.id.key_tag_container6, R.id.key_tag_container7, R.id.key_tag_container8,
                R.id.key_tag_container9, R.id.key_tag_container10, R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14,
                R.id.tv15, R.id.tv16, R.id.tv17, R.id.tv18, R.id.tv19, R.id.tv20, R.id.tv21, R.id.tv22,
                R.id.tv23, R.id.tv24, R.id.tv25, R.id.tv26, R.id.function5
        });

        idGroups.add(new Integer[]{
                R.id.icon_container4, R.id.icon_container5, R.id.function3, R.id.icon_container6,
                R.id.function4, R.id.function6, R.id.icon_container8
        });

        idGroups.add(new Integer[]{
                R.id.key_tag_container1, R.id.tv11, R.id.icon_container4, R.id.function3
        });

        idGroups.add(new Integer[]{
                R.id.key_tag_container10, R.id.tv19, R.id.icon_container5, R.id.icon_container8
        });

        idGroups.add(new Integer[]{
                R.id.function3, R.id.icon_container6, R.id.function4, R.id.function5, R.id.function6, R.id.icon_container8
        });
    }

    /**
     * Counts the effect plays in the current burst. It goes back to 0 after the third play, so the
     * next burst starts fresh.
     */
    public int tickCount = 0;

    // Plays the button effect on a random key of the middle rows, up to three times in a row
    public Handler previewHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (container == null || container.getVisibility() != View.VISIBLE) {
                return;
            }

            if (effectItem == null) {
                return;
            }

            try {
                Random r = new Random();
                // Picks from the middle half of the keys. With 27 text views, nextInt(13) gives 0
                // to 12, and adding 27 / 4 = 6 yields indices 6 to 18.
                int i = r.nextInt(textViews.length / 2);
                i += textViews.length / 4;

                // The effect image is decoded from its file again on every tick. Any failure is
                // printed, and control still reaches the tick counter below.
                EffectDispatcher.applyEffect(
                        buttonAnimatorLayout,
                        effectItem.type,
                        BitmapFactory.decodeStream(new FileInputStream(effectItem.getFilePath())),
                        textViews[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The early returns above leave before this point. Hiding the preview or clearing the
            // effect therefore ends the chain without resetting tickCount, so a later burst
            // resumes from the old count.
            if ((++tickCount) % 3 == 0) {
                tickCount = 0;
            } else {
                previewHandler.sendEmptyMessageDelayed(0, 500);
            }
        }
    };

    /**
     * The container's application context, used for the screen width, dp conversion and dimension
     * lookups.
     */
    public Context context;

    public FloatingActionButton fab;
    public ViewGroup container;

    public View themePreviewView;
    public View functionLayout;
    public ImageView gestureLineView;

    public View popupView;
    public View popupContentView;
    public View lastLabelView;
    public View additionView;
    public ImageView backgroundView;

    public ViewGroup buttonAnimatorLayout;

    public BlurSeekBarController blurPanel;
    public TextColorPanel textColorPanel;
    public OpacitySeekBarController opacityPanel;
    public HideKeyboardController buttonEffectPanel;
    public SoundPanel soundPanel;

    /**
     * The chosen button effect. While it is null, taps play only the sound and the preview handler
     * does nothing.
     */
    public ButtonEffectItem effectItem;

    /**
     * When this is non-null, every key tap is forwarded here in place of the sound and effect.
     */
    public View.OnClickListener clickListener;
    public TextView[] textViews;
    public TextView[] tagViews;
    public TextView functionView;
    public TextView[] functionViews;
    public ImageView[] iconViews;
    public View[] dividerViews;

    /**
     * Key tag containers plus letter keys from group 7, returned by getKeys().
     */
    public View[] keyTagViews;
    public View[] iconContainerViews;

    /**
     * The key sets from groups 9, 10 and 11, returned by getLeftKeys, getRightKeys and
     * getBottomKeys.
     */
    public View[] comboViewsA;
    public View[] comboViewsB;
    public View[] comboViewsC;

    /**
     * Every id in groups 1 to 11 must exist inside the container, because each lookup is
     * dereferenced at once to set this click listener. Views shared by several groups simply get
     * the same listener again. The popup and last label views are found before adjustLayout runs,
     * since it resizes them.
     */
    public ThemeKeyboardPanel(ViewGroup container, FloatingActionButton fab, ThemeKeyboardPanel.PanelListener listener, View.OnClickListener clickListener) {
        this.context = container.getContext().getApplicationContext();
        Application application = (Application) this.context.getApplicationContext();
        this.clickListener = clickListener;
        this.fab = fab;

        this.container = container;

        int length = idGroups.get(1).length;
        this.textViews = new TextView[length];
        for (int i = 0; i < length; i++) {
            this.textViews[i] = container.findViewById(idGroups.get(1)[i]);
            this.textViews[i].setOnClickListener(this);
        }

        length = idGroups.get(2).length;
        this.tagViews = new TextView[length];
        for (int i = 0; i < length; i++) {
            this.tagViews[i] = container.findViewById(idGroups.get(2)[i]);
            this.tagViews[i].setOnClickListener(this);
        }

        this.functionView = container.findViewById(idGroups.get(3)[0]);
        this.functionView.setOnClickListener(this);

        length = idGroups.get(4).length;
        this.functionViews = new TextView[length];
        for (int i = 0; i < length; i++) {
            this.functionViews[i] = container.findViewById(idGroups.get(4)[i]);
            this.functionViews[i].setOnClickListener(this);
        }

        length = idGroups.get(6).length;
        this.iconViews = new ImageView[length];
        for (int i = 0; i < length; i++) {
            this.iconViews[i] = container.findViewById(idGroups.get(6)[i]);
            this.iconViews[i].setOnClickListener(this);
        }

        length = idGroups.get(5).length;
        this.dividerViews = new View[length];
        for (int i = 0; i < length; i++) {
            this.dividerViews[i] = container.findViewById(idGroups.get(5)[i]);
            this.dividerViews[i].setOnClickListener(this);
        }

        // key tag
        length = idGroups.get(7).length;
        this.keyTagViews = new View[length];
        for (int i = 0; i < length; i++) {
            this.keyTagViews[i] = container.findViewById(idGroups.get(7)[i]);
            this.keyTagViews[i].setOnClickListener(this);
        }

        length = idGroups.get(8).length;
        this.iconContainerViews = new View[length];
        for (int i = 0; i < length; i++) {
            this.iconContainerViews[i] = container.findViewById(idGroups.get(8)[i]);
            this.iconContainerViews[i].setOnClickListener(this);
        }

        length = idGroups.get(9).length;
        this.comboViewsA = new View[length];
        for (int i = 0; i < length; i++) {
            this.comboViewsA[i] = container.findViewById(idGroups.get(9)[i]);
            this.comboViewsA[i].setOnClickListener(this);
        }

        length = idGroups.get(10).length;
        this.comboViewsB = new View[length];
        for (int i = 0; i < length; i++) {
            this.comboViewsB[i] = container.findViewById(idGroups.get(10)[i]);
            this.comboViewsB[i].setOnClickListener(this);
        }

        length = idGroups.get(11).length;
        this.comboViewsC = new View[length];
        for (int i = 0; i < length; i++) {
            this.comboViewsC[i] = container.findViewById(idGroups.get(11)[i]);
            this.comboViewsC[i].setOnClickListener(this);
        }

        this.themePreviewView = container.findViewById(R.id.view_theme_preview);
        this.functionLayout = container.findViewById(R.id.layout_function);
        gestureLineView = container.findViewById(R.id.gesture_line);

        this.popupView = container.findViewById(R.id.popup);
        this.popupContentView = container.findViewById(R.id.popup_content);
        this.lastLabelView = container.findViewById(R.id.tv27);

        this.additionView = container.findViewById(R.id.addition);
        this.backgroundView = container.findViewById(R.id.background);

        this.buttonAnimatorLayout = container.findViewById(R.id.layout_button_animator);

        this.additionView.setVisibility(View.GONE);

        // Starts with the flat popup content height.
        this.adjustLayout(true);

        // Each panel finds its views inside its own sub-layout and reports to the same listener.
        // The sound panel hides its layout while it is being built.
        this.blurPanel = new BlurSeekBarController(container.findViewById(R.id.layout_blur), listener);
        this.textColorPanel = new TextColorPanel(container.findViewById(R.id.layout_text_color), listener);
        this.opacityPanel = new OpacitySeekBarController(container.findViewById(R.id.layout_opacity), listener);
        this.buttonEffectPanel = new HideKeyboardController(container.findViewById(R.id.layout_button_effect), listener);
        this.soundPanel = new SoundPanel(container.findViewById(R.id.layout_sound), listener);
    }

    /**
     * Makes the key popup one ninth of the screen width after 16 dp margins on each side, and
     * lifts it by two key heights plus 10 dp. km picks the flat or the normal content height. For
     * example, a 1080 px screen at 3x density gives a margin of 48, a width of (1080 - 96) / 9 =
     * 109 and a right margin of 157. The popup, its content and the last label must have
     * FrameLayout parameters, or the casts throw.
     */
    public void adjustLayout(boolean km) {
        int margin = DimensionUtils.dpToPx(context, 16.0F);
        int width = (DeviceInfo.getScreenWidth(context) - margin * 2) / 9;
        int rightMargin = width + margin;
        int popupHeight = context.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_height);
        int height = km ?
                context.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_popup_content_height_flat) :
                context.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_popup_content_height_normal);
        int bottomMargin = popupHeight * 2 + DimensionUtils.dpToPx(context, 10.0F);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.popupView.getLayoutParams();
        lp.width = width;
        lp.rightMargin = rightMargin;
        lp.bottomMargin = bottomMargin;
        this.popupView.setLayoutParams(lp);

        lp = (FrameLayout.LayoutParams) this.popupContentView.getLayoutParams();
        lp.height = height;
        this.popupContentView.setLayoutParams(lp);

        lp = (FrameLayout.LayoutParams) this.lastLabelView.getLayoutParams();
        // The last label gets one key height, the same value that sets the popup's bottom offset.
        lp.height = popupHeight;
        this.lastLabelView.setLayoutParams(lp);
    }

    /**
     * Shows the preview in place of the floating button.
     */
    @SuppressLint("RestrictedApi")
    public void show() {
        Application application = (Application) this.context.getApplicationContext();
        this.fab.setVisibility(View.GONE);
        this.container.setVisibility(View.VISIBLE);
    }

    /** After a pick in the tabs (e.g. a sound): the preview keyboard is shown to try it. */
    public void refresh() {
        // show() runs only when the preview is hidden, so a visible preview is left as it is.
        if (this.container.getVisibility() != View.VISIBLE) {
            this.show();
        }
    }

    @SuppressLint("RestrictedApi")
    public void toggle() {
        // The button becomes visible exactly when the preview was visible before the flip, so the
        // two swap places.
        this.fab.setVisibility(this.container.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        this.container.setVisibility(this.container.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        // Reads the new state. Showing again goes through show(). Hiding removes queued preview
        // ticks and stops any sound still playing.
        if (this.container.getVisibility() == View.VISIBLE) {
            this.show();
        } else {
            if (this.previewHandler != null) {
                this.previewHandler.removeCallbacksAndMessages(null);
            }

            SoundPlayerManager.getInstance().stop();
        }
    }

    @Override
    public void onClick(View v) {
        // An outside listener takes over taps completely, so in that mode no sound or effect
        // plays.
        if (this.clickListener != null) {
            this.clickListener.onClick(v);

            return;
        }

        // The sound to play is chosen by the tapped view's id.
        SoundPlayerManager.getInstance().playKeySound(v.getId());

        if (this.effectItem == null) {
            return;
        }

        try {
            String path = this.effectItem.getFilePath();

            // An empty path leaves the tap with sound only. So does a missing file, whose
            // exception is caught and dropped.
            if (TextUtils.isEmpty(path)) {
                return;
            }

            EffectDispatcher.applyEffect(
                    this.buttonAnimatorLayout,
                    this.effectItem.type,
                    BitmapFactory.decodeStream(new FileInputStream(path)),
                    v);
        } catch (FileNotFoundException e) {
        }
    }

    /**
     * Shows the given bitmap behind the preview keys.
     */
    public void setBackgroundImage(Bitmap bitmap) {
        this.backgroundView.setImageBitmap(bitmap);
    }

    // The preview's rows as the save page reads them
    public androidx.viewbinding.ViewBinding getFunctionBar() {
        // ViewBinding declares the single method getRoot, so this lambda makes a binding whose
        // root is the function row layout.
        return () -> this.functionLayout;
    }

    public View[] getKeys() {
        return this.keyTagViews;
    }

    public View[] getFunctionKeys() {
        return this.iconContainerViews;
    }

    /**
     * Returns the one view of group 3.
     */
    public View getSpace() {
        return this.functionView;
    }

    public View[] getLeftKeys() {
        return this.comboViewsA;
    }

    public View[] getRightKeys() {
        return this.comboViewsB;
    }

    public View[] getBottomKeys() {
        return this.comboViewsC;
    }

    /**
     * Callbacks shared by the setting panels built in the constructor, including the sound panel's
     * hide-keyboard control.
     */
    public interface PanelListener {
        void onColorChanged(int color);

        void onOpacityChanged(float progress, boolean fromUser);

        void onHideKeyboard();

        void onButtonEffectSelected(int itemIndex);
    }
}
