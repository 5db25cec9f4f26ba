/*
 * Shows the keyboard's theme-picker panel. createView inflates a layout into a RelativeLayout and
 * colors the top bar, the buttons, the divider and the title from current theme values. It then
 * schedules QuickThemePopup to attach to the pop container 100 ms later. onShow and onHide keep
 * the visible flag that isVisible reports. onHide also dismisses the popup, and onShow resets the
 * background height when the pooled session holds a value. The session is created in onPrepare and
 * recycled in onDestroy, so onPrepare must precede onShow.
 */
package app.keyboard.panel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.background.KeyboardBackgroundView;
import com.applovin.impl.mediation.debugger.ui.testmode.d_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.menu.view.pop.PopViewGroup;
import app.keyboard.draw.InputViewUtils;
import app.view.holder.ViewHolderGroup;
import listener.ThemeButtonListener;
import module.ActiveSection;
import app.pool.PooledSession;
import service.ServiceManager;
import service.ServiceType;
import app.startup.SourceManager;
import app.theme.Theme2;
import app.theme.ThemeManager;
import app.ui.popup.QuickThemePopup;

import java.util.Objects;

public final class ThemeMenuModule extends ActiveSection {
    public View rootView;
    public PopViewGroup menuContainer;
    public AppCompatTextView titleView;

    public ViewHolderGroup delegateAdapter;
    public KeyboardBackgroundView headerDelegate;
    public PooledSession serviceTask;
    public QuickThemePopup popupHelper = new QuickThemePopup();
    /**
     * This flag is the only source for isVisible; it is set in onShow and cleared in onHide.
     */
    public boolean visible;

    @Override
    public final void onPrepare(Intent intent) {
        if(intent != null) {
            intent.getStringExtra("layout");
            Objects.requireNonNull(this.popupHelper);
        }
        SourceManager serviceManager = (SourceManager) ServiceManager.getService(ServiceType.SERVICE_STATE);
        // The request tag differs from the main menu's, while the "KeyboardSize" key is the same.
        this.serviceTask = serviceManager.createRequest("BoardThemeModule", "KeyboardSize");
    }

    @Override
    public final View createView(ViewGroup parent) {
        Context context = InputViewUtils.getContext();
        // The theme is set before inflating so that the layout's theme attributes resolve against
        // KBAppTheme.
        context.setTheme(R.style.KBAppTheme);
        RelativeLayout root = new RelativeLayout(context);
        // inflate with a non-null root attaches the layout to it and returns that root, so
        // rootView and root are the same view.
        rootView = LayoutInflater.from(context).inflate(R.layout.board_theme_module, root);
        View topbar = rootView.findViewById(R.id.main_menu);
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        Theme2 theme = themeManager.currentTheme;
        String key = theme != null ? theme.key : null;
        // Three theme keys get a fixed translucent white top bar. Every other theme uses
        // colorMenuBgMask, and with no value the default is 0x33000000, black at alpha 0x33.
        if ("Concise".equals(key) || "Dolomite".equals(key) || "Wind".equals(key)) {
            topbar.setBackgroundColor(0x33ffffff);
        } else {
            topbar.setBackgroundColor(themeManager.getIntValue("colorMenuBgMask", 0x33000000));
        }
        // Transparent is the fallback when the theme defines no suggested-word color.
        int suggested = themeManager.getIntValue("colorSuggested", Color.TRANSPARENT);
        this.menuContainer = (PopViewGroup) rootView.findViewById(R.id.pop_container);
        AppCompatImageView themeBtn = (AppCompatImageView) rootView.findViewById(R.id.theme_btn);
        AppCompatImageView backBtn = (AppCompatImageView) rootView.findViewById(R.id.back_btn);
        // MULTIPLY scales each icon pixel by the suggested color, so a transparent default makes
        // the icons fully transparent.
        themeBtn.setColorFilter(suggested, PorterDuff.Mode.MULTIPLY);
        backBtn.setColorFilter(suggested, PorterDuff.Mode.MULTIPLY);
        backBtn.setOnClickListener(new d_2(this, 9));
        themeBtn.setOnClickListener(ThemeButtonListener.INSTANCE);
        View divider = rootView.findViewById(R.id.divider);
        // The divider keeps the RGB of the suggested color but forces alpha to 0x33; for example,
        // 0xFF112233 becomes 0x33112233.
        divider.setBackgroundColor((suggested & 0x00ffffff) | 0x33000000);
        this.titleView = (AppCompatTextView) rootView.findViewById(androidx.media.R.id.title);
        this.titleView.setTextColor(suggested);
        this.headerDelegate = new KeyboardBackgroundView();
        // Unlike the main menu, the delegate group wraps the outer RelativeLayout and holds only
        // the background view.
        this.delegateAdapter = new ViewHolderGroup(root);
        delegateAdapter.add(0, headerDelegate);
        delegateAdapter.bindAll(null);
        String preTitle = context.getResources().getString(R.string.edit_tool_bar_theme);
        titleView.setText(preTitle);
        // The popup attaches 100 ms after the view is created, using the localized theme title as
        // its header text.
        rootView.postDelayed(() -> popupHelper.attach(context, menuContainer, preTitle), 100);
        return root;
    }

    @Override
    public final void onDestroy() {
        // Both checks let onDestroy run even if createView or onPrepare never did, and nulling
        // serviceTask makes a second call a no-op.
        if(this.delegateAdapter != null) {
            this.delegateAdapter.unbindAll();
        }
        if(this.serviceTask != null && !TextUtils.isEmpty(this.serviceTask.key)) {
            this.serviceTask.recycle();
            this.serviceTask = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if(intent != null) {
            intent.getStringExtra("layout");
            Objects.requireNonNull(this.popupHelper);
        }
    }

    @Override
    public final void onHide() {
        // menuContainer is set only by createView, so hiding before any view exists skips the
        // dismissal.
        if(this.popupHelper != null && this.menuContainer != null) {
            this.popupHelper.dismiss(this.menuContainer);
        }
        this.visible = false;
    }

    @Override
    public final void onShow() {
        // The base class's onShow runs before the flag is set and the background is reset.
        super.onShow();
        this.visible = true;
        // Same reset sequence as the main menu: reset the height, then clear the
        // "reset_size_pipeline" entry.
        if (serviceTask.getValue() != null) {
            this.headerDelegate.resetBackgroundHeight();
            this.serviceTask.put("reset_size_pipeline", null);
        }
        this.headerDelegate.applyBlurredBackground();
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }
}
