/*
 * Declares what a dictionary engine provides: setting a locale, a fallback locale and named
 * dictionary paths, building a ViewStack for an input session, and teardown.
 */
package app.engine;

import app.input2.TextInputSession;
import app.input.ComposingState;
import app.input.InputState;

import java.util.Locale;

public interface DictionaryEngine {

    public void setLocale(Locale locale);

    public void setFallbackLocale(Locale locale);

    public void setDictionaryPath(String name, String path);

    public ViewStack createSession(InputState inputState, ComposingState composingState, TextInputSession session);

    public void onDestroy();
}
