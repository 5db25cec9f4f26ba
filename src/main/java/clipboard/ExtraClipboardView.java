/*
 * Shows a panel with text passed in through the intent extra "key_extra_content". Both
 * handleIntent and handleNewIntent store that extra in extraContent, and createView copies it into
 * the text view when the panel is built. The text is copied only in createView, so an intent read
 * after the view exists changes the field but not the text on screen.
 */
package clipboard;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.impl.o_2;

import com.applovin.impl.mediation.debugger.ui.a.m_2;
import com.ikeyboard.theme.zombie.skull.R;

import home.HomeConfig;

import panel.BaseFeaturePanel;

public final class ExtraClipboardView extends BaseFeaturePanel {

    public View rootView;
    public String extraContent;

    @Override
    public final View createView(ViewGroup parent) {
        rootView = o_2.c(parent, R.layout.layout_extra_clipboard, parent, false);
        TextView extraView = (TextView) rootView.findViewById(R.id.tv_extra_clipboard);
        View closeButton = (ImageView) rootView.findViewById(R.id.iv_extra_clipboard_close);
        rootView.setOnClickListener(new m_2(this, 8));
        // If the extra is empty or missing, the layout keeps its own text.
        if (!TextUtils.isEmpty(extraContent)) {
            extraView.setText(extraContent);
        }
        closeButton.setOnClickListener(HomeConfig.closeClickListener);
        return rootView;
    }

    public final void readExtraFromIntent(final Intent intent) {
        // An intent without the key keeps the previous content instead of clearing it.
        if (intent != null && intent.hasExtra("key_extra_content")) {
            extraContent = intent.getStringExtra("key_extra_content");
            SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final boolean isVisible() {
        View view = this.rootView;
        // Returns false before createView has run, because rootView is still null then.
        return view != null && view.isShown();
    }

    @Override
    public final void handleNewIntent(final Intent intent) {
        readExtraFromIntent(intent);
    }

    @Override
    public final void handleIntent(final Intent intent) {
        readExtraFromIntent(intent);
    }
}
