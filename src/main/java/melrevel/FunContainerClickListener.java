/*
 * Handles taps on the fun container by opening the main activity on a sticker-store tab chosen
 * from the container's current fun type. The emoticon and text-art types each set a shared event
 * name in EventState and build a start intent plus SplashArgs with matching tab numbers and a
 * source string, then pass both to ActivityLauncher. Any other type leaves the tap without effect.
 */
package melrevel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.bralerix.inputmethod.keyboard.ui.view.fun.FunContainerView;
import com.bralerix.ui.main.MainActivity;

import core.EventState;
import app.input3.ActivityLauncher;
import app.splash.SplashArgs;
import app.startup2.AppContextHolder;

public final class FunContainerClickListener implements View.OnClickListener {

    public final FunContainerView funContainerView;

    public FunContainerClickListener(FunContainerView funContainerView) {
        this.funContainerView = funContainerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Uses the application context from AppContextHolder, not the tapped view, so the launch
        // does not depend on which view was clicked.
        Context context = AppContextHolder.getInstance().getContext();
        FunModel.FunType funType = this.funContainerView.currentType;
        // The type is read at click time, so when the container switches type the destination
        // changes without registering a new listener.
        if (funType == FunModel.FunType.FUN_TYPE_EMOTICON) {
            EventState.eventName = "keyboard_textart_add";
            Intent intent = MainActivity.getStartIntent(context, 3);
            SplashArgs builder = new SplashArgs();
            builder.mainTab = 2;
            builder.childTab = 3;
            builder.source = "sticker_store_textface";
            ActivityLauncher.launch(intent, builder, false, false);
        } else if (funType == FunModel.FunType.FUN_TYPE_TEXT_ART) {
            EventState.eventName = "keyboard_newtextart_add";
            Intent intent2 = MainActivity.getStartIntent(context, 2);
            SplashArgs builder2 = new SplashArgs();
            builder2.mainTab = 2;
            builder2.childTab = 2;
            builder2.source = "sticker_store_textart";
            ActivityLauncher.launch(intent2, builder2, false, false);
        }
    }
}
