package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LatinIME as its host runs it: found through the manifest, created, input started on an editor. */
@RunWith(RobolectricTestRunner.class)
public class LatinIMETypingTest {

    private final Editable text = new SpannableStringBuilder();

    @Before
    public void imes() {
        ImeHost.enabledImes();
    }

    private InputConnection editor(Application app) {
        return new BaseInputConnection(new View(app), true) {
            @Override
            public Editable getEditable() {
                return text;
            }
        };
    }

    private static EditorInfo editorInfo() {
        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.chat";
        info.inputType = EditorInfo.TYPE_CLASS_TEXT;
        return info;
    }

    @Test
    public void pendingTextIsTypedIntoTheNextEditorOnce() {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod").setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(LatinIME.class.getName(), found.get(0).serviceInfo.name);

        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        assertSame(ime, LatinIME.instance);
        assertSame(ime, LatinIME.k);
        ime.f = "hello";
        EditorInfo info = editorInfo();
        ime.a.startInput(editor(app), info);
        ime.onStartInputView(info, false);
        assertEquals("hello", text.toString());
        assertNull(ime.f);

        // a second editor gets nothing more
        ime.onStartInputView(info, true);
        assertEquals("hello", text.toString());
    }

    @Test
    public void pendingTextWaitsWhileThereIsNoEditor() {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        ime.f = "later";
        ime.onStartInputView(editorInfo(), false);
        assertEquals("later", ime.f);
        ime.a.startInput(editor(RuntimeEnvironment.getApplication()), editorInfo());
        ime.onStartInputView(editorInfo(), false);
        assertEquals("later", text.toString());
        assertNull(ime.f);
    }

    @Test
    public void sessionLastsWhileAClientIsBound() {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        assertNull(ime.session);
        ime.a.bindInput(new InputBinding(editor(RuntimeEnvironment.getApplication()), null, 10001, 1));
        assertNotNull(ime.session);
        ime.a.unbindInput();
        assertNull(ime.session);
    }
}
