package com.android.inputmethod.latin;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.gesture.KeyboardInputHandler;
import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The keyboard as the system runs it: LatinIME created, its views made, input started on a chat editor. */
public final class RunningKeyboard {
    public final Editable text = new SpannableStringBuilder();
    public final LatinIME ime;
    /** What the keyboard committed to the editor as rich content (an editor that takes the content types it was started with). */
    public android.view.inputmethod.InputContentInfo content;

    /** On an editor that takes rich content of these types (none: text only). */
    public RunningKeyboard(String... contentMimeTypes) {
        forgetEarlierKeyboards();
        ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.chat";
        info.inputType = EditorInfo.TYPE_CLASS_TEXT;
        info.contentMimeTypes = contentMimeTypes.length > 0 ? contentMimeTypes : null;
        BaseInputConnection editor = new BaseInputConnection(new View(ime), true) {
            @Override
            public Editable getEditable() {
                return text;
            }

            @Override
            public boolean commitContent(android.view.inputmethod.InputContentInfo inputContentInfo, int flags, android.os.Bundle opts) {
                content = inputContentInfo;
                return true;
            }
        };
        ime.a.bindInput(new android.view.inputmethod.InputBinding(editor, null, android.os.Process.myUid(), android.os.Process.myPid()));
        ime.a.startInput(editor, info);
        ime.onStartInputView(info, false);
        // the input window the system shows the keyboard's views in
        Robolectric.setupActivity(android.app.Activity.class).setContentView(ime.rootController.rootView);
    }

    // one keyboard at a time, as on the device: key handlers of keyboards made by earlier tests stop listening
    private static void forgetEarlierKeyboards() {
        try {
            java.lang.reflect.Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((java.util.Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
                if (subscriber instanceof KeyboardInputHandler || subscriber instanceof app.inputstate.KeyboardEventReceiver) EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a board as its key or menu entry does and lays the keyboard out. */
    public View open(BoardType type) {
        InputViewUtils.sendIntentToPanel(type, null);
        return settle();
    }

    /** Lets the keyboard's background loads finish until the board shows a view of the type. */
    public <T extends View> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (T view : all(settle(), type)) {
                if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() > 0) return view;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The editor's text once the keyboard's background work typed something. */
    public String typed() throws InterruptedException {
        for (int i = 0; i < 50 && text.length() == 0; i++) {
            Thread.sleep(100);
            settle();
        }
        return text.toString();
    }

    /** Runs what the keyboard posted and lays it out at a phone's width. */
    public View settle() {
        View root = ime.rootController.rootView;
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 900);
        }
        return root;
    }

    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) found.add(type.cast(root));
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** Taps the shown text (the nearest view up from it that takes clicks) and lets the keyboard act. */
    public void tap(CharSequence shown) {
        View view = text(ime.rootController.rootView, shown);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    public static TextView text(View root, CharSequence shown) {
        for (TextView view : all(root, TextView.class)) {
            if (shown.toString().contentEquals(view.getText())) return view;
        }
        throw new AssertionError("no '" + shown + "' shown");
    }
}
