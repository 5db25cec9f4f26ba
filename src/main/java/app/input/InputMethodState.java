package app.input;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.ArrayList;
import java.util.List;

import app.obvobex.LocaleLayout;
import app.startup2.AppContextHolder;
import layout.LayoutCodec;
import util.PrefUtils;

/**
 * The input method as the system and the user set it up: the running service (null while the keyboard
 * is not running), the subtypes it declares to the system and the subtypes the user added.
 */
public final class InputMethodState {
    public static final InputMethodState instance = new InputMethodState();
    // the declared subtypes; the subtype container drops them once it has read them
    public static List<LocaleLayout> predefinedSubtypes = readDeclaredSubtypes();

    public InputMethodService service;
    public final List<LocaleLayout> additionalSubtypes = LayoutCodec.fromPrefString(PrefUtils.getString("custom_input_styles", ""));

    public static InputMethodState getInstance() {
        return instance;
    }

    static List<LocaleLayout> readDeclaredSubtypes() {
        List<LocaleLayout> subtypes = new ArrayList<>();
        Context context = AppContextHolder.getInstance().getContext();
        InputMethodManager imm = context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return subtypes;
        }
        for (InputMethodInfo info : imm.getInputMethodList()) {
            if (!info.getPackageName().equals(context.getPackageName())) {
                continue;
            }
            for (int i = 0; i < info.getSubtypeCount(); i++) {
                InputMethodSubtype subtype = info.getSubtypeAt(i);
                String layout = subtype.getExtraValueOf("KeyboardLayoutSet");
                subtypes.add(new LocaleLayout(subtype.getLocale(), layout, subtype.isAsciiCapable(), subtype.getNameResId(), subtype.getExtraValue()));
            }
        }
        return subtypes;
    }
}
