package app.input;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;
import android.os.IBinder;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.ikeyboard.theme.zombie.skull.R;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;

/**
 * The keyboard's language state: the current subtype and its locale, the ASCII subtype an editor may ask
 * for, the input method picker, and voice input through a voice input method (while the network is up).
 */
public final class AppLocale {
    public static final AppLocale instance = new AppLocale();
    // the subtype when none is chosen yet, and the plain QWERTY one when nothing else fits
    public static final LocaleLayout defaultSubtype = new LocaleLayout("en_US", "qwerty", true, R.string.ime_name, "AsciiCapable,EmojiCapable");
    public static final LocaleLayout fallbackSubtype = new LocaleLayout("zz", "qwerty", true, R.string.ime_name, "AsciiCapable");

    public Context context;
    public Resources mResources;
    public InputMethodManager mRichImm;
    public LocaleLayout asciiSubtype;
    public boolean networkAvailable = true;
    public Locale locale = Locale.US;

    public static void init(Context context) {
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance.mResources = instance.context.getResources();
        instance.mRichImm = (InputMethodManager) instance.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        instance.updateLocale();
    }

    // settings changed: read everything again
    public static void update(Context context) {
        init(context);
    }

    public LocaleLayout getCurrentSubtype() {
        LocaleLayout subtype = SubtypeContainer.isCreated() ? SubtypeContainer.getInstance().getCurrentSubtype() : null;
        return subtype != null ? subtype : defaultSubtype;
    }

    public void updateLocale() {
        locale = getCurrentSubtype().toLocale();
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isConnected() {
        return networkAvailable;
    }

    // the voice key works: a voice input method is there and the network is up
    public boolean isEnabled() {
        return isVoiceInputAvailable() && isConnected();
    }

    public void showOptions(InputMethodService ime) {
        InputMethodManager imm = (InputMethodManager) ime.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showInputMethodPicker();
        }
    }

    public boolean isVoiceInputAvailable() {
        return findVoiceInput() != null;
    }

    /** Switches to the voice input method (its voice subtype) for the current editor. */
    public void startVoiceInput(InputMethodService ime) {
        Map.Entry<InputMethodInfo, InputMethodSubtype> voice = findVoiceInput();
        if (voice == null) {
            // the user is told the voice key has nothing to switch to
            app.keyboard.draw.InputViewUtils.showToastRes(R.string.voice_input_not_installed);
            return;
        }
        if (ime.getWindow() == null || ime.getWindow().getWindow() == null) {
            return;
        }
        IBinder token = ime.getWindow().getWindow().getAttributes().token;
        InputMethodManager imm = (InputMethodManager) ime.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && token != null) {
            imm.setInputMethodAndSubtype(token, voice.getKey().getId(), voice.getValue());
        }
    }

    private Map.Entry<InputMethodInfo, InputMethodSubtype> findVoiceInput() {
        if (mRichImm == null) {
            return null;
        }
        for (InputMethodInfo info : mRichImm.getEnabledInputMethodList()) {
            for (InputMethodSubtype subtype : mRichImm.getEnabledInputMethodSubtypeList(info, true)) {
                if ("voice".equals(subtype.getMode())) {
                    return new java.util.AbstractMap.SimpleEntry<>(info, subtype);
                }
            }
        }
        return null;
    }
}
