/*
 * Builds and runs the keyboard's clipboard panel. onCreate takes a pooled session from the state
 * service, and onCreateView inflates the panel. It then colours the menu, back button, divider and
 * title from the current theme, binds a background view holder and hands the title to the popup
 * helper. onResume and onPause toggle the flag that isShowing reports; onResume also refreshes the
 * background, and onPause dismisses the popup. onResume dereferences pipeline and clipboardContent
 * unchecked, so onCreate and onCreateView must run first.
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

import com.google.android.exoplayer2.ui.j_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.menu.view.pop.PopViewGroup;

import app.keyboard.draw.InputViewUtils;
import app.view.holder.ViewHolderGroup;
import app.pool.PooledSession;
import app.background.KeyboardBackgroundView;
import app.ui.popup.ClipboardPopup;
import app.startup.SourceManager;
import app.theme.ThemeManager;
import service.ServiceManager;
import service.ServiceType;
import app.panel.ActiveSection;

public final class ClipboardModule extends ActiveSection {
    public View rootView;
    public ViewHolderGroup presenter;
    public KeyboardBackgroundView clipboardContent;
    public ClipboardPopup helper = new ClipboardPopup();

    public PopViewGroup popContainer;
    public AppCompatTextView titleView;

    /**
     * Set true only in onResume and false only in onPause; isShowing returns it as is.
     */
    public boolean visible;
    /**
     * Created in onCreate; onDestroy recycles it and sets it to null only when its key is
     * non-empty.
     */
    public PooledSession pipeline;


    @Override
    public final void onCreate(Intent intent) {
        SourceManager sourceManager = (SourceManager) ServiceManager.getService(ServiceType.SERVICE_STATE);
        pipeline = sourceManager.createRequest("BoardLayoutModule", "KeyboardSize");
    }

    @Override
    public final View onCreateView(ViewGroup parentView) {
        //设置theme
        Context context = InputViewUtils.getContext();
        // The theme is applied before inflating so the layout's theme attributes resolve against
        // KBAppTheme.
        context.setTheme(R.style.KBAppTheme);

        RelativeLayout rootViewGroup = new RelativeLayout(context);
        // Inflating with a non-null root attaches the children to it and returns that root, so
        // rootView and rootViewGroup are the same view.
        rootView = LayoutInflater.from(context).inflate(R.layout.board_clipboard_module, rootViewGroup);

        View mainMenu = rootView.findViewById(R.id.main_menu);
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        // With no current theme the key is null, which matches none of the three names and falls
        // through to the themed mask.
        String backgroundTheme = themeManager.currentTheme == null ? null : themeManager.currentTheme.key;
        if ("Concise".equals(backgroundTheme) || "Dolomite".equals(backgroundTheme) || "Wind".equals(backgroundTheme)) {
            // Alpha byte 0x33 is 51 of 255, about 20% opaque white.
            mainMenu.setBackgroundColor(0x33FFFFFF);
        } else {
            mainMenu.setBackgroundColor(themeManager.getIntValue("colorMenuBgMask", 0x33000000));
        }

        int mainColor = themeManager.getIntValue("colorSuggested", Color.TRANSPARENT);
        popContainer = rootView.findViewById(R.id.pop_container);
        AppCompatImageView backBtn = rootView.findViewById(R.id.back_btn);
        backBtn.setColorFilter(mainColor, PorterDuff.Mode.MULTIPLY);
        backBtn.setOnClickListener(new j_2(this, 8));

        View divider = rootView.findViewById(R.id.divider);
        // Keeps the RGB of mainColor and forces alpha 0x33: 0xFF2196F3 becomes 0x332196F3, and the
        // transparent default gives 0x33000000.
        divider.setBackgroundColor(0x33000000 | (mainColor & 0xFFFFFF));

        titleView = rootView.findViewById(androidx.media.R.id.title);
        titleView.setTextColor(mainColor);

        clipboardContent = new KeyboardBackgroundView();
        presenter = new ViewHolderGroup(rootViewGroup);
        presenter.add(0, clipboardContent);
        // Binds with a null model.
        presenter.bindAll(null);

        String title = context.getResources().getString(R.string.clip_board);
        titleView.setText(title);
        helper.setup(context, popContainer, title);

        return rootViewGroup;
    }

    @Override
    public final void onDestroy() {
        //首先释放viewHolders
        if (presenter != null) {
            presenter.unbindAll();
        }
        // A session with an empty key is neither recycled nor cleared.
        if (pipeline != null && !TextUtils.isEmpty(pipeline.key)) {
            pipeline.recycle();
            pipeline = null;
        }
    }

    @Override
    public final void onPause() {
        if (helper != null && popContainer != null) {
            // Closes any open clipboard popup before the panel hides.
            helper.dismiss(popContainer);
        }
        visible = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        visible = true;
        // Only when the session holds a value is the background height reset; put is then called
        // with a null value under "reset_size_pipeline".
        if (pipeline.getValue() != null) {
            clipboardContent.resetBackgroundHeight();
            pipeline.put("reset_size_pipeline", null);
        }

        clipboardContent.applyBlurredBackground();
    }

    @Override
    public final boolean isShowing() {
        return visible;
    }
}
