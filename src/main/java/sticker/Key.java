package sticker;

import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bralerix.inputmethod.keyboard.MoreKeysPanel;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import java.util.ArrayList;

import app.keyboard.gesture.KeyRepeatController;
import app.keyhint.TrailTracker;

/**
 * One finger on the keyboard (a pointer tracker): the key it holds, where it is, the long press and
 * repeat it waits for, the more-keys panel it opened; it presses, types and releases keys through the
 * view's action listener.
 */
public final class Key implements TouchEventListener {
    public static final Timing timing = new Timing();
    // pointers holding a key now
    public static final ArrayList<Key> activePointers = new ArrayList<>();
    // when the current hold began (uptime)
    public static long startTime;
    public static boolean keyDetectionEnabled = true;
    public static boolean debugMode;

    public final int pointerId;
    public final KeyboardView view;
    public final KeyDetector detector;
    public final TrailTracker trail = new TrailTracker();
    public final int[] downCoordinates = new int[2];
    // the timers of long press and repeat
    public Callback callback;
    public EmojiItem item;
    public int touchX;
    public int touchY;
    public long lastUpdateTime;
    public int repeatCode = -1;
    public int repeatCount;
    public int repeatDelay;
    public boolean repeating;
    public boolean canceled;
    public MoreKeysPanel moreKeysPanel;

    public Key(int pointerId, KeyboardView view) {
        this.pointerId = pointerId;
        this.view = view;
        this.detector = view.getKeyDetector();
    }

    public boolean isShowingMoreKeysPanel() {
        return moreKeysPanel != null && moreKeysPanel.isShowingInParent();
    }

    public void fillCoordinates(int[] out) {
        out[0] = touchX;
        out[1] = touchY;
    }

    public void updateTime(long time) {
        lastUpdateTime = time;
    }

    public void setIndex(EmojiItem key, int count) {
        repeatCount = count;
    }

    // a motion event made for this finger (non-distinct multi-touch screens)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return true;
    }

    public void handleTouch(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.findPointerIndex(pointerId);
        if (index < 0) {
            index = event.getActionIndex();
        }
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        long time = event.getEventTime();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerId(event.getActionIndex()) == pointerId) {
                    onDown(x, y, time);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(x, y, time);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerId(event.getActionIndex()) == pointerId) {
                    onUp(x, y, time);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelTracking();
                onKeyReleased(item);
                activePointers.remove(this);
                break;
        }
    }

    void onDown(int x, int y, long time) {
        canceled = false;
        touchX = x;
        touchY = y;
        downCoordinates[0] = x;
        downCoordinates[1] = y;
        startTime = SystemClock.uptimeMillis();
        trail.reset();
        trail.append(x, y, 0);
        item = keyDetectionEnabled ? detector.findKey(x, y, true) : null;
        if (item == null) {
            return;
        }
        item.pressed = true;
        view.invalidateKey(item);
        view.getActionListener().onActionKey(item.code, item, 0, activePointers.isEmpty());
        if (item == null) {
            // the press changed the keyboard (shift): the finger is on the new keyboard's key
            canceled = false;
            item = detector.findKey(x, y, true);
            if (item == null) {
                return;
            }
        }
        activePointers.add(this);
        KeyRepeatController timer = (KeyRepeatController) callback;
        if (timer != null) {
            if (item.code == -5) {
                timer.scheduleRepeat(this, 1, timing.initialDelay);
            }
            Message longPress = timer.handler.obtainMessage(2, this);
            timer.handler.sendMessageDelayed(longPress, timing.longPressDelay);
        }
    }

    void onMove(int x, int y, long time) {
        touchX = x;
        touchY = y;
        trail.append(x, y, (int) (SystemClock.uptimeMillis() - startTime));
        if (isShowingMoreKeysPanel()) {
            moreKeysPanel.onMoveEvent(x - ((com.bralerix.inputmethod.keyboard.MoreKeysKeyboardView) moreKeysPanel).originX,
                    y - ((com.bralerix.inputmethod.keyboard.MoreKeysKeyboardView) moreKeysPanel).originY, pointerId);
            return;
        }
        if (canceled || item == null) {
            return;
        }
        EmojiItem now = detector.findKey(x, y, false);
        if (now != null && now != item) {
            // slid onto another key: the old one is let go without typing
            view.getActionListener().handleKeyAction(item.code, true);
            onKeyReleased(item);
            resetState();
            item = now;
            item.pressed = true;
            view.invalidateKey(item);
            view.getActionListener().onActionKey(item.code, item, 0, activePointers.size() <= 1);
        }
    }

    void onUp(int x, int y, long time) {
        touchX = x;
        touchY = y;
        if (isShowingMoreKeysPanel()) {
            com.bralerix.inputmethod.keyboard.MoreKeysKeyboardView panel = (com.bralerix.inputmethod.keyboard.MoreKeysKeyboardView) moreKeysPanel;
            moreKeysPanel = null;
            resetState();
            activePointers.remove(this);
            onKeyReleased(item);
            item = null;
            panel.onUpEvent(x - panel.originX, y - panel.originY, pointerId);
            return;
        }
        EmojiItem key = item;
        boolean wasRepeating = repeating || repeatCode != -1;
        resetState();
        activePointers.remove(this);
        if (canceled || key == null) {
            onKeyReleased(key);
            return;
        }
        if (!wasRepeating) {
            dispatchKey(key, key.code, x, y, time, false);
        }
        view.getActionListener().handleKeyAction(key.code, false);
        onKeyReleased(key);
        item = null;
    }

    /** Types the key: its output text, or its code at x, y. */
    public void dispatchKey(EmojiItem key, int code, int x, int y, long time, boolean repeat) {
        ActionListener listener = view.getActionListener();
        if (code == EmojiItem.CODE_OUTPUT_TEXT && key.getOutputText() != null) {
            listener.commitString(key.getOutputText());
        } else {
            listener.sendKeyCode(code, x, y, repeat);
        }
    }

    public void onKeyReleased(EmojiItem key) {
        if (key != null) {
            key.pressed = false;
            view.invalidateKey(key);
        }
    }

    public void releaseKeyGraphics(EmojiItem key) {
        onKeyReleased(key);
    }

    // stops waiting for the long press and repeat of the key held
    public void resetState() {
        repeatCode = -1;
        repeating = false;
        repeatCount = 0;
        KeyRepeatController timer = (KeyRepeatController) callback;
        if (timer != null) {
            timer.handler.removeMessages(1, this);
            timer.handler.removeMessages(2, this);
            timer.handler.removeMessages(4, this);
        }
    }

    // this finger's key is done with: its release types nothing
    public void cancelTracking() {
        canceled = true;
        resetState();
    }

    /** The times of holding a key: until the first repeat, and until a long press. */
    public static final class Timing {
        public int initialDelay = 400;
        public int longPressDelay = 400;
    }

    /** What schedules a held key's long press and repeats. */
    public interface Callback {
    }
}
