package com.android.inputmethod.latin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import app.keyboard.draw.InputViewUtils;
import app.startup.AppSettings;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import service.ServiceManager;
import service.ServiceType;
import sticker.EmojiItem;

/** LatinIME as the system runs it for a text editor: created, input view made, input started; keys tapped on its view. */
public final class ImeHost {
    public final Editable text = new SpannableStringBuilder();
    public final LatinIME ime;
    public final KeyboardView view;

    /** The system's list of enabled input methods (Robolectric's own one can't be sorted). */
    public static void enabledImes() {
        shadowOf((InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(new ArrayList<>());
    }

    public ImeHost() {
        this(null);
    }

    /** Input started on the given editor's own connection (null: a plain one over {@link #text}). */
    public ImeHost(InputConnection editor) {
        enabledImes();
        // the settings service outlives earlier tests: it reads this run's preferences, as in a fresh process
        ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).onInit();
        ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.chat";
        info.inputType = EditorInfo.TYPE_CLASS_TEXT;
        assertNotNull(ime.onCreateInputView());
        ime.a.startInput(editor != null ? editor : new BaseInputConnection(new View(ime), true) {
            @Override
            public Editable getEditable() {
                return text;
            }
        }, info);
        ime.onStartInputView(info, false);
        view = InputViewUtils.getKeyboardView();
        ShadowLooper.idleMainLooper();
    }

    public EmojiItem key(int code) {
        return view.getKeyboard().getKey(code);
    }

    /** A finger down on the key, held for the given time, then up. */
    public void press(int code, long holdMillis) {
        EmojiItem key = key(code);
        float x = key.getDrawX() + key.width / 2f, y = key.y + key.height / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(holdMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    public void tap(int... codes) {
        for (int code : codes) {
            press(code, 30);
        }
    }
}
