/*
 * Handles taps for two keyboard actions chosen by an integer kind. Kind 0 marks the tap source,
 * hides the input window, switches the board to the menu, opens the main screen at main tab 2 and
 * child tab 5, and logs a click. Any other kind asks the panel to show the layout board. Two
 * shared instances cover these two cases.
 */
package sticker;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.ui.main.MainActivity;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.input3.ActivityLauncher;
import app.splash.SplashArgs;
import tracking.SourceTracker;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Shared instance for kind 0, the add-sticker branch.
     */
    public static final ClickActionListener addStickerListener = new ClickActionListener(0);
    /**
     * Shared instance for kind 1, which reaches the layout branch through default.
     */
    public static final ClickActionListener boardLayoutListener = new ClickActionListener(1);

    /**
     * Only 0 is matched explicitly; every other value, such as 1 or 7, takes the layout branch.
     */
    public final int kind;

    public ClickActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: // 添加贴纸
                Context context = view.getContext();
                // A view without a context skips the whole branch, including the source tag, the
                // launch and the click log.
                if (context != null) {
                    SourceTracker.trackSource = "keyboard_history_add_sticker";

                    LatinIME.instance.hideWindow();

                    InputViewUtils.dispatchEvent(BoardType.BOARD_MENU);

                    // The intent and the SplashArgs carry the same tab pair, 2 and 5, so both must
                    // change together.
                    Intent intent = MainActivity.launcher.createIntent(context, 2, 5);
                    SplashArgs args = new SplashArgs();
                    args.mainTab = 2;
                    args.childTab = 5;
                    args.source = "keyboard_lock_recommend_sticker";

                    // 启动页面
                    boolean banBackstack = false;
                    boolean finished = false;
                    // Both flags are passed as false; finished comes before banBackstack in the
                    // argument order.
                    ActivityLauncher.launch(intent, args, finished, banBackstack);

                    TrackSpec spec = new TrackSpec();
                    spec.putExtra("source", "sticker");

                    String category = "history";
                    androidx.constraintlayout.core.motion.a_2.i("getContext()", spec, category, "add_click");
                }
                break;

            default: // 键盘布局
                // 触发键盘面板变化
                InputViewUtils.sendIntentToPanel(BoardType.BOARD_LAYOUT, null);
                break;
        }
    }
}
