package util;

import android.content.Context;
import android.content.Intent;

import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.utils.IntentPack;

import app.splash.SplashArgs;

/**
 * Opening the app from the keyboard when none of its screens is in front: through the splash
 * (EntryActivity), which hands the packed target to the main screen (tab from the args).
 */
public final class EmojiEggPrefs {

    /** Opens the app at the args' tab (through the splash). */
    public static void launch(Context context, SplashArgs args) {
        launchFallback(context, args, null);
    }

    public static void launchFallback(Context context, SplashArgs args, Intent target) {
        Intent entry = new Intent(context, EntryActivity.class);
        entry.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        entry.putExtra("launcher_type", args.getLauncherType());
        entry.putExtra("key_target", args.getMainTab());
        entry.putExtra("key_child_tab", args.getChildTab());
        entry.putExtra("key_source", args.getSource());
        if (target != null) {
            String className = target.getComponent() != null ? target.getComponent().getClassName() : null;
            entry.putExtra("key_intent", new IntentPack(className, target.getExtras()));
        }
        context.startActivity(entry);
    }
}
