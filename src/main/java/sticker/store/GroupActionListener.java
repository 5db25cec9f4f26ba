package sticker.store;

import android.content.Intent;
import android.view.View;

import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.create.CreateThemeActivity;
import com.bralerix.widget.SingleThemeView;

import app.theme.ThemeManager;
import app.theme2.CustomThemeSource;
import diy.theme.DiyThemeTracker;

/** The remove and edit buttons of a DIY theme card on the local emoji page. */
public final class GroupActionListener implements SingleThemeView.OnActionClickListener {
    public final LocalEmojiFragment fragment;

    public GroupActionListener(LocalEmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Object theme = ((View) view.getParent().getParent()).getTag();
        if (!(theme instanceof CustomThemeSource)) {
            return;
        }
        if (view.getId() == R.id.delete_button_action) {
            ThemeManager.getInstance().deleteCustomTheme((CustomThemeSource) theme);
            fragment.adapter.refresh();
        } else if (view.getId() == R.id.edit_button_action) {
            Intent intent = CreateThemeActivity.newIntent(view.getContext(), DiyThemeTracker.createPageSpec("Mine"));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            view.getContext().startActivity(intent);
        }
    }
}
