package store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bralerix.ui.main.MainActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the store tests do as the user: open the main screen on a tab, wait for the server, find and tap shown texts. */
public final class Ui {

    /** Runs the main looper while the app's requests run, until done holds (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The app's keyboard enabled and chosen, as the setup wizard leaves it. */
    public static void keyboardOn() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.ServiceInfo service = new android.content.pm.ServiceInfo();
        service.packageName = app.getPackageName();
        service.name = "com.android.inputmethod.latin.LatinIME";
        service.applicationInfo = app.getApplicationInfo();
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.serviceInfo = service;
        android.view.inputmethod.InputMethodInfo own = new android.view.inputmethod.InputMethodInfo(resolve, false, null, null, 0, false);
        org.robolectric.shadows.ShadowInputMethodManager ime = shadowOf(app.getSystemService(android.view.inputmethod.InputMethodManager.class));
        ime.setInputMethodInfoList(java.util.List.of(own));
        ime.setEnabledInputMethodInfoList(java.util.List.of(own));
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.DEFAULT_INPUT_METHOD, own.getId());
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The main screen opened on a bottom tab (1 wallpaper, 2 customize, 3 mine), as a notification or shortcut opens it. */
    public static MainActivity main(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("key_target", tab);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The shown list under root whose adapter is of the type. */
    public static RecyclerView list(View root, Class<?> adapter) {
        if (root instanceof RecyclerView && root.isShown() && adapter.isInstance(((RecyclerView) root).getAdapter())) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for text on the activity's screen and returns it. */
    public static TextView shown(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        await(() -> text(root, text) != null);
        TextView view = text(root, text);
        if (view == null) throw new AssertionError("not on screen: " + text);
        return view;
    }

    /** Taps the list row that shows text (the row is the list's child holding it). */
    public static void tapRow(Activity activity, String text) throws InterruptedException {
        View v = shown(activity, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, built and shown. */
    public static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    /** The activity the app started last, built and shown, with its lifecycle controller. */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null || !type.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("started " + started + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, started).setup();
    }

    /**
     * A new process as Remote Config sees it (call before the app starts): nothing cached, fetched or
     * marked fetched yet, so the app's start fetches the server's values.
     */
    public static void newRemoteConfigProcess() {
        app.remoteconfig.RemoteConfig.cache.clear();
        app.remoteconfig.RemoteConfig.initialized = false;
        if (provider.RemoteConfigProvider.remoteConfig.isInitialized()) {
            provider.RemoteConfigProvider.remoteConfig.getValue().fetchHandler.h.a.edit().clear().commit();
        }
    }

    /** The app started (it fetches its Remote Config from the server at start), once that fetch has ended. */
    public static android.app.Application started() throws InterruptedException {
        android.app.Application application = RuntimeEnvironment.getApplication();
        await(app.remoteconfig.RemoteConfig::isInitialized);
        return application;
    }
}
