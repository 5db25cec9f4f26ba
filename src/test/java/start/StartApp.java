package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.Item;
import home.HomeFeedAdapter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Starts the app under Robolectric as the README says: the Application from the manifest, then
 * the manifest's launcher activity, with the app pointed at the replacement server; prints the texts on screen and writes target/start.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON) // the server first, then the app (which fetches its Remote Config from it)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("replacement server: " + server.LocalServer.start());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("the manifest has no launcher activity in the build yet");
            return;
        }
        String name = found.get(0).activityInfo.name;
        System.out.println("launcher: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        main.setClassName(app, name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, main).setup();
        // the splash page runs its progress and waits for consent and the app-open ad
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
        Activity shown = controller.get();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            String next = started.getComponent().getClassName();
            System.out.println("started: " + next);
            {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next);
                    shown = Robolectric.buildActivity(nextClass, started).setup().get();
                    // the home feed loads from the replacement server: let its answers come in
                    for (int i = 0; i < 60; i++) {
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                        Thread.sleep(50);
                    }
                } catch (ClassNotFoundException e) {
                    System.out.println(next + " is not in the build yet");
                }
            }
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("texts on screen:");
        printTexts(root);
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        // the feed's theme cards are pictures without a caption: name the theme each card on screen shows
        if (view.getParent() instanceof RecyclerView && ((RecyclerView) view.getParent()).getAdapter() instanceof HomeFeedAdapter) {
            RecyclerView list = (RecyclerView) view.getParent();
            int position = list.getChildAdapterPosition(view);
            List<Item> items = ((HomeFeedAdapter) list.getAdapter()).getItems();
            if (position >= 0 && position < items.size() && items.get(position) instanceof ThemePageItem) {
                System.out.println("  theme card: " + ((ThemePageItem) items.get(position)).getPageItem().getTitle());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
