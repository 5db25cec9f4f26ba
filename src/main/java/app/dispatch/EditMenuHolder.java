/*
 * Runs an edit panel for the keyboard. Four side buttons move the cursor by sending key presses
 * through InputManager. A select button switches between two press modes by sending a key-down or
 * key-up event on the current InputConnection. Four containers perform cut or select-all, copy,
 * paste and delete. Clicks, long clicks and touches all arrive at this holder: long presses start
 * KeyRepeater or longClickTask, and touch release stops them. After each click,
 * updateActionButtons is posted to re-read the selection, the text before the cursor and the
 * clipboard, and to relabel or enable the containers.
 */
package app.dispatch;

import android.content.ClipboardManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.TextView;

import analytics2.EventTracker;
import app.startup2.AppContextHolder;
import app.input2.InputManager;
import app.misc.ClipboardHistory;
import app.theme.ThemeManager;
import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.plugin.manager.App;
import gl.GlBufferHolder;

/**
 * Edit menu page — delete / select / cut / copy / paste operations on the
 * active {@link android.view.inputmethod.InputConnection}.
 */
public final class EditMenuHolder extends GlBufferHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    /**
     * Order matters: indexes 0 to 3 hold the views with ids iv_top, iv_bottom, iv_left and
     * iv_right, and onClick and onLongClick map them by index to directions 1 to 4.
     */
    public View[] sideButtons;
    public KeyRepeater repeater = new KeyRepeater();
    /**
     * 2 means no selection key is held, and 1 means the select button has sent its key-down event;
     * updateSelectButton picks its colors from this.
     */
    public int pressMode = 2;
    public TextView selectButton;
    /**
     * Run directly on a long press of the delete container; onTouch removes its pending posts from
     * the main handler when the press ends.
     */
    public DeleteRepeatTask longClickTask = new DeleteRepeatTask();
    public View deleteContainer;
    public View cutContainer;
    public View copyContainer;
    public View pasteContainer;
    public ImageView cutIcon;
    public TextView cutLabel;
    public ImageView pasteIcon;
    public TextView pasteLabel;
    /**
     * Theme color read once in the constructor with a default of 0; it tints icons and labels and,
     * inverted, the select button.
     */
    public int highlightColor;
    public Handler handler = AppContextHolder.getInstance().getMainHandler2();

    public EditMenuHolder(View view) {
        super(view);
        // The root view comes from the inherited data field, and every child lookup below goes
        // through it.
        View view2 = (View)data;
        this.highlightColor = ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0);
        this.selectButton = view2.findViewById(R.id.select);
        this.sideButtons = new View[]{view2.findViewById(R.id.iv_top), view2.findViewById(R.id.iv_bottom), view2.findViewById(R.id.iv_left), view2.findViewById(R.id.iv_right)};
        this.selectButton.setOnClickListener(this);
        for (View view3 : this.sideButtons) {
            view3.setOnClickListener(this);
            view3.setOnLongClickListener(this);
            view3.setOnTouchListener(this);
            if (!(view3 instanceof ImageView)) {
                continue;
            }
            ((ImageView)view3).setColorFilter(this.highlightColor);
        }
        this.cutContainer = view2.findViewById(R.id.container1);
        this.copyContainer = view2.findViewById(R.id.container2);
        this.pasteContainer = view2.findViewById(R.id.container3);
        this.deleteContainer = view2.findViewById(R.id.container4);
        this.cutIcon = (ImageView)view2.findViewById(R.id.iv_btn_1);
        this.cutLabel = (TextView)view2.findViewById(R.id.tv_name_1);
        this.cutLabel.setTextColor(this.highlightColor);
        this.pasteIcon = (ImageView)view2.findViewById(R.id.iv_btn_3);
        this.pasteLabel = (TextView)view2.findViewById(R.id.tv_name_3);
        this.pasteLabel.setTextColor(this.highlightColor);
        ((TextView)view2.findViewById(R.id.tv_name_2)).setTextColor(this.highlightColor);
        ((TextView)view2.findViewById(R.id.tv_name_4)).setTextColor(this.highlightColor);
        this.cutIcon.setColorFilter(this.highlightColor);
        this.pasteIcon.setColorFilter(this.highlightColor);
        ((ImageView)view2.findViewById(R.id.iv_btn_2)).setColorFilter(this.highlightColor);
        ((ImageView)view2.findViewById(R.id.iv_btn_4)).setColorFilter(this.highlightColor);
        this.deleteContainer.setOnClickListener(this);
        this.deleteContainer.setOnLongClickListener(this);
        this.deleteContainer.setOnTouchListener(this);
        this.cutContainer.setOnClickListener(this);
        this.copyContainer.setOnClickListener(this);
        this.pasteContainer.setOnClickListener(this);
        // Sets the initial colors and enabled states; if no input connection exists yet,
        // updateActionButtons returns without touching the containers.
        this.updateSelectButton();
        this.updateActionButtons();
    }

    // Releases the left shift key, ending selection mode.
    public final void releaseSelection() {
        if (this.getInputConnection() == null) {
            return;
        }
        KeyEvent keyEvent = new KeyEvent(1, 59);
        if (this.getInputConnection() != null) {
            this.getInputConnection().sendKeyEvent(keyEvent);
        }
        // pressMode is reset only when a connection exists, because the early return above leaves
        // it unchanged.
        this.pressMode = 2;
        this.updateSelectButton();
    }

    /**
     * Fetched anew on each call rather than stored, so it may be null; the callers here check
     * before using it.
     */
    public final InputConnection getInputConnection() {
        return LatinIME.k.getCurrentInputConnection();
    }

    /**
     * Directions 1 to 4 each map to one key press sent through InputManager, while 0 and any other
     * value send nothing; nothing is sent at all without a connection.
     */
    public final void sendArrowKey(int direction) {
        if (this.getInputConnection() == null) {
            return;
        }
        if (direction != 0) {
            if (direction != 1) {
                if (direction != 2) {
                    if (direction != 3) {
                        if (direction != 4) {
                            return;
                        }
                        InputManager.instance.sendKeyPress(22);
                        return;
                    }
                    InputManager.instance.sendKeyPress(21);
                    return;
                }
                InputManager.instance.sendKeyPress(20);
                return;
            }
            InputManager.instance.sendKeyPress(19);
        }
    }

    public final void updateSelectButton() {
        if (this.pressMode == 2) {
            // XOR with all ones inverts every channel, then the OR forces alpha to opaque. For
            // example, 0xFF2196F3 becomes 0xFFDE690C, and a highlight of 0 becomes opaque white.
            // Mode 2 puts inverted text on the highlight background, and mode 1 swaps the two
            // colors.
            this.selectButton.setTextColor(this.highlightColor ^ 0xFFFFFFFF | 0xFF000000);
            this.selectButton.setBackgroundColor(this.highlightColor);
        } else {
            this.selectButton.setTextColor(this.highlightColor);
            this.selectButton.setBackgroundColor(this.highlightColor ^ 0xFFFFFFFF | 0xFF000000);
        }
    }

    public final void updateActionButtons() {
        InputConnection inputConnection = this.getInputConnection();
        if (inputConnection == null) {
            return;
        }
        // True when the editor reports selected text; it decides between cut and select-all and
        // whether copy is enabled.
        boolean bl = !TextUtils.isEmpty((CharSequence)inputConnection.getSelectedText(0));
        ClipboardHistory clipboardHistory = ClipboardHistory.getInstance();
        boolean bl2;
        // Any exception from the clipboard counts as an empty clipboard, which disables paste.
        try {
            ClipboardManager clipboardManager = clipboardHistory.clipboardManager;
            if (clipboardManager != null && clipboardManager.getPrimaryClip() != null && clipboardHistory.clipboardManager.getPrimaryClip().getItemCount() > 0) {
                bl2 = true;
            } else {
                bl2 = false;
            }
        } catch (Throwable e) {
            bl2 = false;
        }
        // The tag records which action the cut container shows, so onClick can choose between cut
        // and select-all without querying again.
        this.cutContainer.setTag(bl);
        if (bl) {
            this.cutLabel.setText(R.string.util_panel_cut_btn_txt);
            this.cutIcon.setImageResource(R.drawable.menu_selector_cut);
        } else {
            this.cutLabel.setText(R.string.util_panel_select__all_btn_txt);
            this.cutIcon.setImageResource(R.drawable.menu_selector_all);
        }
        this.copyContainer.setEnabled(bl);
        this.pasteContainer.setEnabled(bl2);
        // Delete stays enabled when there is a selection, or else when at least one character sits
        // before the cursor; an empty field disables it.
        boolean bl3 = bl;
        if (!bl) {
            bl3 = !TextUtils.isEmpty((CharSequence)inputConnection.getTextBeforeCursor(1, 0)) ? true : bl;
        }
        this.deleteContainer.setEnabled(bl3);
    }

    @Override
    public final void onClick(View view) {
        // From mode 2 the button moves to mode 1 and sends the key-down event; from mode 1 it
        // returns to mode 2, and releaseSelection sends the matching release.
        if (this.selectButton == view) {
            int n = this.pressMode;
            if (n == 2) {
                this.pressMode = 1;
                if (this.getInputConnection() != null) {
                    if (this.pressMode != 1) {
                        this.releaseSelection();
                    } else {
                        // Holds the left shift key down to start selection mode.
                        KeyEvent keyEvent = new KeyEvent(0, 59);
                        if (this.getInputConnection() != null) {
                            this.getInputConnection().sendKeyEvent(keyEvent);
                        }
                    }
                }
            } else {
                this.pressMode = 2;
                this.releaseSelection();
            }
            this.updateSelectButton();
        } else if (this.sideButtons[0] == view) {
            this.sendArrowKey(1);
        } else if (this.sideButtons[1] == view) {
            this.sendArrowKey(2);
        } else if (this.sideButtons[2] == view) {
            this.sendArrowKey(3);
        } else if (this.sideButtons[3] == view) {
            this.sendArrowKey(4);
        } else if (this.cutContainer == view) {
            InputConnection inputConnection = this.getInputConnection();
            if (inputConnection == null) {
                return;
            }
            // The tag set by updateActionButtons picks the context action: true runs the cut
            // branch and false the select-all branch, and both then end selection mode.
            if ((Boolean)this.cutContainer.getTag()) {
                String eventKey = EventTracker.eventKey;
                BaseBundle bundle = new Bundle();
                bundle.putString("pkgName", App.getContext().getPackageName());
                bundle.putString("themeVersion", "20180126");
                bundle.putString("extra", "cut");
                inputConnection.performContextMenuAction(16908320);
            } else {
                String eventKey = EventTracker.eventKey;
                BaseBundle bundle = new Bundle();
                bundle.putString("pkgName", App.getContext().getPackageName());
                bundle.putString("themeVersion", "20180126");
                bundle.putString("extra", "selectAll");
                inputConnection.performContextMenuAction(16908319);
            }
            this.releaseSelection();
        } else if (this.copyContainer == view) {
            InputConnection inputConnection = this.getInputConnection();
            // Copy does nothing without a selection, and selection mode then stays as it is.
            if (inputConnection == null || TextUtils.isEmpty((CharSequence)inputConnection.getSelectedText(0))) {
                return;
            }
            inputConnection.performContextMenuAction(16908321);
            this.releaseSelection();
            String eventKey = EventTracker.eventKey;
            BaseBundle bundle = new Bundle();
            bundle.putString("pkgName", App.getContext().getPackageName());
            bundle.putString("themeVersion", "20180126");
            bundle.putString("extra", "copy");
        } else if (this.pasteContainer == view) {
            InputConnection inputConnection = this.getInputConnection();
            if (inputConnection == null) {
                return;
            }
            inputConnection.performContextMenuAction(16908322);
            this.releaseSelection();
            // After a paste, the paste icon and label are tinted again with the theme color.
            this.pasteIcon.setColorFilter(this.highlightColor);
            this.pasteLabel.setTextColor(this.highlightColor);
            String eventKey = EventTracker.eventKey;
            BaseBundle bundle = new Bundle();
            bundle.putString("pkgName", App.getContext().getPackageName());
            bundle.putString("themeVersion", "20180126");
            bundle.putString("extra", "paste");
        } else if (this.deleteContainer == view) {
            // Delete sends a key press through InputManager and does not read the connection
            // itself.
            InputManager.instance.sendKeyPress(67);
            String eventKey = EventTracker.eventKey;
            BaseBundle bundle = new Bundle();
            bundle.putString("pkgName", App.getContext().getPackageName());
            bundle.putString("themeVersion", "20180126");
            bundle.putString("extra", "delete");
        }
        // Button states are refreshed on a later main-thread message instead of inline; branches
        // that returned early above skip this refresh.
        AppContextHolder.getInstance().getMainHandler2().post(new Runnable() {
            @Override
            public final void run() {
                updateActionButtons();
            }
        });
    }

    @Override
    public final boolean onLongClick(View view) {
        int n;
        // The delete container runs its task at once, the side buttons start the repeater in their
        // direction, and any other view is consumed with no action. Returning true stops the click
        // from also firing.
        if (view == this.deleteContainer) {
            this.longClickTask.run();
            return true;
        }
        if (this.sideButtons[0] == view) {
            n = 1;
        } else if (this.sideButtons[1] == view) {
            n = 2;
        } else if (this.sideButtons[2] == view) {
            n = 3;
        } else {
            if (this.sideButtons[3] != view) return true;
            n = 4;
        }
        // Created again if the field was cleared, so a long press always has a repeater to start.
        if (this.repeater == null) {
            this.repeater = new KeyRepeater();
        }
        this.repeater.startRepeat(n);
        return true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int n = motionEvent.getAction();
        // Only actions 1 and 3 end a press; every other action returns false so normal click and
        // long-click detection still runs.
        if (n != 1 && n != 3) {
            return false;
        }
        if (view == this.deleteContainer) {
            AppContextHolder.getInstance().getMainHandler2().removeCallbacks(this.longClickTask);
        } else {
            // The only other views with this listener are the side buttons; direction 0 stops the
            // repeater at its next scheduled run, not immediately.
            this.repeater.startRepeat(0);
        }
        return false;
    }

    /**
     * Repeats an arrow key while a side button is held. startRepeat sets the direction and period
     * and schedules the first run, and run sends one key and posts itself again until the
     * direction becomes 0. The scheduled flag stops startRepeat from posting a second chain.
     */
    public final class KeyRepeater implements Runnable {
        public int direction = 0;
        /**
         * Period in milliseconds: 300 for directions 1 and 2, and 200 for directions 3 and 4.
         */
        public long delay = 200L;
        public boolean scheduled = false;

        public final void startRepeat(int direction) {
            // The delay is reset only when the direction changes, and passing 0 keeps the last
            // delay. For example, a long press on the left button sets direction 3 with a 200 ms
            // delay, so the first key goes out after 200 ms and then every 200 ms.
            if (this.direction != direction) {
                this.direction = direction;
                if (direction != 4 && direction != 3) {
                    if (direction == 1 || direction == 2) {
                        this.delay = 300L;
                    }
                } else {
                    this.delay = 200L;
                }
            }
            int n = this.direction;
            // Posts only when nothing is scheduled yet, so a second long press does not start a
            // parallel chain.
            if (n != 0 && !this.scheduled) {
                this.scheduled = true;
                handler.postDelayed(repeater, this.delay);
            }
        }

        @Override
        public final void run() {
            // Removes any other pending copy of itself first, so only one chain stays queued.
            handler.removeCallbacks(this);
            // Direction 0 ends the chain and clears scheduled, so the next startRepeat can post
            // again.
            if (this.direction == 0) {
                this.scheduled = false;
                return;
            }
            int n = this.direction;
            if (n != 0) {
                EditMenuHolder.this.sendArrowKey(n);
                // Button states are refreshed after each step because moving the cursor can change
                // the text before it.
                EditMenuHolder.this.updateActionButtons();
            }
            this.scheduled = true;
            handler.postDelayed(this, this.delay);
        }
    }

}
