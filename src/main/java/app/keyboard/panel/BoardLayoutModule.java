/*
 * Builds a keyboard panel titled with the layout string and tracks whether it is shown. onCreate
 * takes a pooled KeyboardSize request from the state service. onCreateView inflates the panel,
 * tints the menu, back button, divider and title from theme colours, binds a
 * KeyboardBackgroundView holder and attaches the SettingsPopup to the pop container. onShow reads
 * the pooled request to decide on a background height reset, so onCreate has to run before onShow,
 * and onDestroy unbinds the holders and recycles the request.
 */
package app.keyboard.panel;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.menu.view.pop.PopViewGroup;

import app.background.KeyboardBackgroundView;
import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.pool.PooledSession;
import app.startup.SourceManager;
import app.theme.Theme2;
import app.theme.ThemeManager;
import app.ui.popup.SettingsPopup;
import app.view.holder.ViewHolderGroup;

import service.ServiceManager;
import service.ServiceType;

import app.panel.BaseFeaturePanel;

public final class BoardLayoutModule extends BaseFeaturePanel {

    @Override
    public final void onCreate(Intent intent) {
        SourceManager serviceSourceManager =
                (SourceManager) ServiceManager.getService(ServiceType.SERVICE_STATE);
        // The request is keyed by this module's name and the KeyboardSize item; onShow reads it
        // and clears its reset entry, and onDestroy recycles it.
        sizeSetting = serviceSourceManager.createRequest("BoardLayoutModule", "KeyboardSize");
    }

    @Override
    public final View onCreateView(ViewGroup container) {
        Context context = InputViewUtils.getContext();
        context.setTheme(R.style.KBAppTheme);
        RelativeLayout rLayout = new RelativeLayout(context);
        // With rLayout given as root, the inflater attaches the layout to it and returns rLayout
        // itself, so mainView and the returned view are the same object.
        mainView = LayoutInflater.from(context).inflate(R.layout.board_layout_module, rLayout);
        View mainMenuContainer = mainView.findViewById(R.id.main_menu);
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        Theme2 theme = themeManager.currentTheme;
        // The Concise, Dolomite and Wind themes get a fixed menu colour: 0x33FFFFFF & 0x33FFFFFF
        // is just 0x33FFFFFF, white at alpha 0x33 (about 20%). A null theme falls through to the
        // else branch.
        if ("Concise".equals(theme != null ? theme.key : null) || "Dolomite".equals(theme != null ? theme.key : null) || "Wind".equals(theme != null ? theme.key : null)) {
            mainMenuContainer
                    .setBackgroundColor(0x33FFFFFF & 0x33FFFFFF);
        } else {
            // Other themes read colorMenuBgMask, defaulting to 0x33 << 24 = 0x33000000, black at
            // the same alpha.
            mainMenuContainer.setBackgroundColor(themeManager.getIntValue("colorMenuBgMask", 0x33 << 24));
        }
        int suggestFgColor = themeManager.getIntValue(
                "colorSuggested", 0);
        popContainer = mainView.findViewById(R.id.pop_container);
        AppCompatImageView backBtn = mainView.findViewById(R.id.back_btn);
        backBtn.setColorFilter(suggestFgColor, PorterDuff.Mode.MULTIPLY);
        backBtn.setOnClickListener(new BackClickListener(this));
        View divider = mainView.findViewById(R.id.divider);
        // The divider keeps the RGB of the suggested colour and forces alpha 0x33, so 0xFF112233
        // becomes 0x33112233.
        divider.setBackgroundColor((suggestFgColor & 0x00FFFFFF) | (0x33 << 24));
        AppCompatTextView textView = mainView.findViewById(androidx.media.R.id.title);
        titleView = textView;
        textView.setTextColor(suggestFgColor);
        boardLayoutHandler = new KeyboardBackgroundView();
        listenerRegistry = new ViewHolderGroup(rLayout);
        listenerRegistry.add(0, boardLayoutHandler);
        listenerRegistry.bindAll(null);
        String title = context.getResources().getString(R.string.layout);
        titleView.setText(title);
        popState.attach(context, popContainer, title);
        return rLayout;
    }

    @Override
    public final void onDestroy() {
        if (listenerRegistry != null) {
            listenerRegistry.unbindAll();
        }
        // Only a request with a non-empty key is recycled, and the field is then cleared.
        if (sizeSetting != null && !TextUtils.isEmpty(sizeSetting.key)) {
            sizeSetting.recycle();
            sizeSetting = null;
        }
    }

    @Override
    public final boolean isShowing() {
        return shown;
    }

    @Override
    public final boolean onBackPressed() {
        if (popState != null && popContainer != null) {
            popState.dismiss(popContainer);
        }
        InputViewUtils.dispatchEvent(BoardType.BOARD_LAYOUT);
        return true;
    }

    @Override
    public final void onHide() {
        shown = false;
    }

    @Override
    public final void onShow() {
        shown = true;
        // A non-null value in the size request makes the background height reset once before the
        // blur is applied, and the reset entry is then overwritten with null.
        if (sizeSetting.getValue() != null) {
            boardLayoutHandler.resetBackgroundHeight();
            sizeSetting.put("reset_size_pipeline", null);
        }
        boardLayoutHandler.applyBlurredBackground();
    }

    public boolean shown;
    public View mainView;
    public PopViewGroup popContainer;
    public AppCompatTextView titleView;
    public KeyboardBackgroundView boardLayoutHandler;
    public ViewHolderGroup listenerRegistry;

    public SettingsPopup popState = new SettingsPopup();
    public PooledSession sizeSetting;
}
