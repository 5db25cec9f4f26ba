/*
 * Routes raw touch events from the keyboard view to the key bound to each pointer, to the language
 * panel, or to an open popup. A down event while a popup is shown goes to the popup first. On
 * devices without distinct multitouch, an OrientationState records the previous pointer count, and
 * pointer-count transitions are rewritten into single-key down and up events. A type-12 bus event
 * sets popupTracker's side, and an up or cancel clears it.
 */
package app.keyboard.gesture;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.q_2;
import androidx.fragment.app.r_2;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import app.board.BoardType;
import event.EmojiEvent;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.panel.LanguageModule;
import app.view.holder.ItemBinder;
import parallax.OrientationState;
import popup.Popup;
import popup.PopupManager;
import sticker.EmojiItem;
import sticker.Key;
import sticker.KeyDetector;
import sticker.SwipeTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MultiTouchController extends ItemBinder {

	public KeyboardView keyboardView;
	public SwipeTracker popupTracker = new SwipeTracker();
	public OrientationState touchTracker;
	public View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			// Action 0 is a down. onRelease may clear the popup, so it is read again. Only if a
			// popup still exists is it stopped and dismissed and the event consumed; otherwise the
			// event falls through.
			if (PopupManager.getInstance().isShowing() && event.getAction() == 0) {
				boolean leftPopup = false;
				Popup popup = PopupManager.getInstance().popup;
				if (popup != null) {
					popup.onRelease();
				}

				popup = PopupManager.getInstance().popup;
				if (popup != null) {
					popup.onStop();
					leftPopup = true;
				}

				if (leftPopup) {
					PopupManager.getInstance().dismissCurrent();
					return true;
				}
			}

			// Non-distinct multi-touch panels
			OrientationState tracker = touchTracker;
			// touchTracker is set only in bind, when the device lacks distinct multitouch.
			if (tracker != null) {

				if (event.getPointerCount() > 1) {
					r_2.c(8, null, EventBus.getDefault());
				}

				tracker = touchTracker;
				int action = event.getActionMasked();
				int pointerIndex = event.getActionIndex();
				int pointerCount = event.getPointerCount();
				long eventTime = event.getEventTime();
				long downTime = event.getDownTime();

				// mode holds the pointer count from the previous event. Events that go from two or
				// more pointers to two or more pointers are ignored.
				int oldMode = tracker.mode;
				tracker.mode = pointerCount;
				if (!(pointerCount > 1 && oldMode > 1)) {
					KeyboardView keyboardView = InputViewUtils.getKeyboardView();
					Key key = keyboardView != null ? keyboardView.getKeyByPointer(0) : null;
					if (key != null) {
						// If the event's pointer owns the key, it is handled directly. Any other
						// pointer is replayed on the key as a motion event at its own position.
						if (oldMode == 1 && pointerCount == 1) {
							if (event.getPointerId(pointerIndex) == key.pointerId) {
								key.handleTouch(event);
							} else {
								float x = event.getX(pointerIndex);
								float y = event.getY(pointerIndex);
								OrientationState.sendMotionEvent(action, x, y, downTime, eventTime, key);
							}
						} else if (oldMode == 1 && pointerCount == 2) {
							key.fillCoordinates((int[]) tracker.buffer);
							int[] buffer = (int[]) tracker.buffer;
							int x = buffer[0];
							int y = buffer[1];
							KeyDetector detector = key.detector;
							boolean sliding = Key.keyDetectionEnabled;
							EmojiItem k = detector.findKey(x, y, false);
							tracker.listener = k;
							OrientationState.sendMotionEvent(1, x, y, downTime, eventTime, key);
						} else if (oldMode == 2 && pointerCount == 1) {
							int x = (int) event.getX(pointerIndex);
							int y = (int) event.getY(pointerIndex);
							KeyDetector detector = key.detector;
							boolean sliding = Key.keyDetectionEnabled;
							EmojiItem k = detector.findKey(x, y, false);
							EmojiItem k2 = (EmojiItem) tracker.listener;
							if (k2 != k) {
								OrientationState.sendMotionEvent(0, x, y, downTime, eventTime, key);
								if (action == 1) {
									OrientationState.sendMotionEvent(1, x, y, downTime, eventTime, key);
								}
							}
						} else {
							Log.w("NonDistinctMultitouch", q_2.f("Unknown touch panel behavior: pointer count is ", pointerCount, " (previously ", oldMode, ")"));
						}
					}
				}

				// The event is consumed even when no key is found.
				return true;
			}

			// Multi touch
			int action = event.getActionMasked();

			// Up/cancel
			if (action == 1 || action == 3) {
				// Up (1) or cancel (3) clears the side set by a type-12 event.
				popupTracker.setSide(null);
			}

			Key key = null;
			if (InputViewUtils.isLanguagePanelShowing()) {
				LanguageModule languagePanel = (LanguageModule) InputViewUtils.getPanel(BoardType.BOARD_LANGUAGE);
				if (languagePanel != null) {
					languagePanel.languageView.onTouchEvent(event);
				}
			} else {
				// The key is looked up by the pointer id at the action index, so each secondary
				// pointer reaches its own key.
				int index = event.getActionIndex();
				int pointerId = event.getPointerId(index);
				KeyboardView kv = keyboardView;
				key = kv.getKeyByPointer(pointerId);
				if (key != null) {
					key.handleTouch(event);
				}
			}

			return true;
		}
	};


	@Override
	public void bind(Object host) {
		keyboardView = (KeyboardView) view;
		// Without this feature, pointers are tracked through OrientationState starting with mode
		// 1.
		if (!view.getContext().getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch.distinct")) {
			touchTracker = new OrientationState(1);
		}
		view.setOnTouchListener(touchListener);
		EventBus.getDefault().register(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EmojiEvent event) {

		if (event.type == 12) {
			SwipeTracker.Side side = (SwipeTracker.Side) event.data;
			popupTracker.setSide(side);
		}

	}

	@Override
	public void unbind() {
		EventBus.getDefault().unregister(this);
	}
}
