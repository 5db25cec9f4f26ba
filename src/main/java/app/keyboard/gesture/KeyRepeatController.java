/*
 * Runs key auto-repeat, long-press actions and hold-trail updates for the keyboard view through
 * one main-thread Handler, keyed by message what: 1 repeats a key, 2 handles a long press, 4
 * extends a held key's trail, and 0 clears the keyboard's hold flag. scheduleRepeat and
 * scheduleHoldRepeat post the delayed messages, and each repeat or hold message posts the next one
 * itself, so a chain runs until its messages are removed or the key stops matching. bind must run
 * first, since it sets the view, reads both delays and registers for bus events. unbind drops
 * every queued message.
 */
package app.keyboard.gesture;

import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import com.android.billingclient.api.x_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import stats.Analytics;
import event.EmojiEvent;
import app.input2.SuggestionController;
import app.view.holder.ItemBinder;
import sticker.ActionListener;
import sticker.EmojiItem;
import sticker.Key;
import sticker.SwipeTracker;
import app.keyhint.TrailTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class KeyRepeatController extends ItemBinder implements Key.Callback {

	public KeyboardView keyboardView;
	public int longPressDelay;
	public int repeatInterval;
	public ValueAnimator repeatAnimator;
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			Key key = (Key) msg.obj;
			int what = msg.what;
			// Clear the keyboard's hold flag
			if (what == 0) {
				keyboardView.getKeyboard().holdActive = false;
			}

			// Key Repeat
			else if (what == 1) {
				int code = msg.arg1;
				int index = msg.arg2;

				EmojiItem item = key.item;
				// A repeat continues only while the key still holds an item with the code it was
				// scheduled with and still has a callback. Otherwise repeatCode -1 marks the chain
				// as stopped and nothing is rescheduled.
				if (item == null || item.code != code || key.callback == null) {
					key.repeatCode = -1;
					return;
				}

				key.repeatCode = code;
				key.repeating = false;
				index += 1;
				int delay;
				// With sharedValue 10, the first repeat starts an accelerating animator that
				// writes into key.repeatDelay over 3000 ms, running from initialDelay - 10 down to
				// 10. For example, initialDelay 50 gives 40 down to 10. Later repeats keep that
				// animator until cancelRepeatAnimation clears it.
				if (SuggestionController.sharedValue == 10) {
					delay = 10;
					KeyRepeatController controller = (KeyRepeatController) key.callback;
					if (controller.repeatAnimator == null) {
						controller.repeatAnimator = ValueAnimator.ofInt(Key.timing.initialDelay - delay, delay);
						controller.repeatAnimator.setInterpolator(new AccelerateInterpolator());
						controller.repeatAnimator.addUpdateListener(new RepeatAnimationListener(key));
						controller.repeatAnimator.setDuration(3000);
						controller.repeatAnimator.start();
					}
					key.repeatDelay = Key.timing.initialDelay - delay;
				}

				// A zero delay falls back to initialDelay, because scheduleRepeat drops a zero
				// delay and the chain would end there.
				delay = key.repeatDelay;
				if (delay == 0)
					delay = Key.timing.initialDelay;

				((KeyRepeatController) key.callback).scheduleRepeat(key, index, delay);
				key.setIndex(item, msg.arg2);
				key.dispatchKey(item, code, key.touchX, key.touchY, SystemClock.uptimeMillis(), true);

			}

			// Long press
			else if (what == 2) {
				EmojiItem item = key.item;
				if (item != null) {
					int code = item.code;
					ActionListener actionListener = keyboardView.getActionListener();
					// When this flag bit is set, the item emits its first more-key code instead of
					// taking the branches below. The key is reset and removed from activePointers
					// before the code is sent through the three listener calls, so it stops
					// handling the rest of the gesture.
					if ((item.flags & 0x10000000) != 0) {
						// Long press emits the first more-key code directly
						int moreKeyCode = item.moreKeys[0].code;
						key.resetState();
						key.cancelTracking();
						key.onKeyReleased(key.item);
						Key.activePointers.remove(key);
						actionListener.onActionKey(moreKeyCode, item, 0, true);
						actionListener.sendKeyCode(moreKeyCode, -1, -1, false);
						actionListener.handleKeyAction(moreKeyCode, false);
					} else {
						// Code -10 goes through the same teardown and sends -6 instead.
						if (code == -10) {
							key.resetState();
							key.cancelTracking();
							key.onKeyReleased(key.item);
							Key.activePointers.remove(key);
							actionListener.onActionKey(-6, item, 0, true);
							actionListener.sendKeyCode(-6, -1, -1, false);
							actionListener.handleKeyAction(-6, false);
						}
						if (code == 32) {
							Analytics.getInstance().trackSpaceLongPress();
							x_2.g0();
						}
						// Codes -21 to -24 post a type-12 event carrying a side, which
						// MultiTouchController stores in its popupTracker.
						if (code == -21) {
							EventBus.getDefault().post(new EmojiEvent(12, SwipeTracker.Side.top));
						} else if (code == -22) {
							EventBus.getDefault().post(new EmojiEvent(12, SwipeTracker.Side.bottom));
						} else if (code == -23) {
							EventBus.getDefault().post(new EmojiEvent(12, SwipeTracker.Side.left));
						} else if (code == -24) {
							EventBus.getDefault().post(new EmojiEvent(12, SwipeTracker.Side.right));
						}
						// The type-9 event with the key is posted unless the label is a comma and
						// a_2.e() returns true.
						if (!",".equals(item.label) || !androidx.constraintlayout.core.parser.a_2.e()) {
							EventBus.getDefault().post(new EmojiEvent(9, key));
						}
					}
				}
			}

			// Hold update: extend the trail and reschedule
			else if (what == 4) {

				long now = SystemClock.uptimeMillis();
				// dt is the time in milliseconds since Key.startTime. Appending the last sample
				// again at the new time lets the trail grow while the finger stays still. An empty
				// trail (idx -1) is skipped.
				int dt = (int) (now - Key.startTime);
				TrailTracker trail = key.trail;
				int idx = trail.samples.count - 1;
				if (idx >= 0) {
					int x = trail.xCurve.valueAt(idx);
					int y = trail.yCurve.valueAt(idx);
					trail.append(x, y, dt);
					trail.update(x, y, dt);
				}
				key.updateTime(now);

				// Reposting here keeps updates coming every repeatInterval until message 4 is
				// removed for this key.
				scheduleHoldRepeat(key);
			}
		}
	};

	@Override
	public void bind(Object host) {
		keyboardView = (KeyboardView) view;
		AttributeSet attr = (AttributeSet) host;
		TypedArray a = view.getContext().obtainStyledAttributes(attr,
			com.bralerix.plugin.R.styleable.MainKeyboardView, R.attr.mainKeyboardViewStyle, R.style.MainKeyboardView);

		// Both attributes default to 0. A repeatInterval of 0 or less turns hold updates off.
		longPressDelay = a.getInt(34, 0);
		repeatInterval = a.getInt(19, 0);
		a.recycle();

		EventBus.getDefault().register(this);
	}

	@Override
	public void unbind() {
		// A null token removes queued messages of every type, so no repeat, long press or hold
		// update fires after unbinding.
		handler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
	}

	public void cancelRepeatAnimation() {
		if (repeatAnimator != null) {
			repeatAnimator.cancel();
			// Nulling the animator lets the next sharedValue-10 repeat create a fresh one.
			repeatAnimator = null;
		}
		// Removes pending repeats and long presses for every key, not only one.
		handler.removeMessages(1);
		handler.removeMessages(2);
	}

	public void scheduleRepeat(final Key key, int repeatCount, int delay) {
		final EmojiItem item = key.item;
		// With no item or a zero delay nothing is queued, which ends the repeat chain.
		if (item == null || delay == 0)
			return;

		final int code = item.code;
		// arg1 carries the item code so the handler can tell whether the key's item changed before
		// the message fired.
		Message msg = handler.obtainMessage(1, code, repeatCount, key);
		handler.sendMessageDelayed(msg, delay);
	}

	public void scheduleHoldRepeat(final Key key) {
		if (repeatInterval <= 0)
			return;

		// Removal matches this key only, so each key keeps at most one pending hold update.
		handler.removeMessages(4, key);
		Message msg = handler.obtainMessage(4, key);
		handler.sendMessageDelayed(msg, repeatInterval);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EmojiEvent event) {
		// A type-8 event stops every pending repeat.
		if (event.type == 8) {
			handler.removeMessages(1);
		}
	}

	public void cancelPendingPopup() {
		handler.removeMessages(2);
	}

	public boolean hasPendingMessage() {
		// Checks only message 0, the hold-flag reset.
		return handler.hasMessages(0);
	}
}
