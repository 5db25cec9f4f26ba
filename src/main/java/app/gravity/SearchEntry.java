/*
 * Sets up the search button on the keyboard toolbar. bind puts a tinted background ImageView
 * behind the existing views, makes this class the click handler of the entry image and subscribes
 * to EventBus. A click that is not blocked logs a Firebase event and passes 4 to r_2.c along with
 * the default bus. Type-13 EmojiEvents that carry an EditorInfo hide the entry for one input type
 * and show it for every other type.
 */
package app.gravity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.r_2;

import com.bralerix.ui.tryout.KeyboardPreviewPage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.zombie.skull.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import coroutines.DimensionUtils;
import app.keyboard.draw.InputViewUtils;
import event.EmojiEvent;
import app.theme.ThemeManager;
import app.view.holder.ItemBinder;

public final class SearchEntry extends ItemBinder implements View.OnClickListener {

    public ImageView searchIcon;

    @Override
    public final void bind(Object o) {
        // The 34dp value is converted to pixels and used for both width and height, so the
        // background is square.
        int presenterWidth = DimensionUtils.dpToPx(view.getContext(), 34.0F);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(presenterWidth, presenterWidth);
        p.addRule(RelativeLayout.CENTER_IN_PARENT);

        ImageView presenter = new ImageView(view.getContext());
        presenter.setScaleType(ImageView.ScaleType.CENTER);
        presenter.setLayoutParams(p);
        presenter.setBackgroundResource(R.drawable.fun_entry_search_presenter_bg);
        if (presenter.getBackground() instanceof GradientDrawable) {
            int suggestionColor = ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0);
            GradientDrawable backgroundDrawable = (GradientDrawable) presenter.getBackground();
            backgroundDrawable.setColor(suggestionColor);
            // Alpha runs from 0 to 255, so 51 draws the suggestion color at about 20 percent
            // opacity.
            backgroundDrawable.setAlpha(51);
        }
        View wrapper = viewTarget.current;
        // Index 0 makes the background the first child drawn, so it sits under the existing
        // children. If the root is not a ViewGroup, the background is never attached.
        if (wrapper instanceof ViewGroup) {
            ((ViewGroup) wrapper).addView(presenter, 0);
        }

        searchIcon = (ImageView) viewTarget.holderFor(R.id.entry_image_button).current;
        searchIcon.setOnClickListener(this);
        viewTarget.setVisibility(View.VISIBLE);
        // The check lets bind run again without an unbind in between, because EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void unbind() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onClick(View view) {
        if (KeyboardPreviewPage.isShown())
            return;
        // While a stacked panel is open the click is also dropped, so no analytics event is
        // logged.
        if (InputViewUtils.hasStackedPanel()) {
            return;
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(searchIcon.getContext());
        Bundle bundle = androidx.appcompat.widget.b_2.b("layout", "keyboard_toolbar", "item", "search_box_clk");
        bundle.putString("operate_type", "click");
        firebaseAnalytics.logEvent("search_box_clk", bundle);
        r_2.c(4, null, EventBus.getDefault());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        if (event.type == 13) {
            Object object = event.data;
            if (object instanceof EditorInfo) {
                EditorInfo editorInfo = (EditorInfo) object;
                // The comparison uses ==, so only an inputType of exactly 18 hides the entry. Any
                // other value, including 18 with extra flag bits set, shows it.
                if (editorInfo.inputType == 18) {
                    viewTarget.setVisibility(View.GONE);
                } else {
                    viewTarget.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
