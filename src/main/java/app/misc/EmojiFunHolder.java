package app.misc;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;

/**
 * Singleton holder for the emoji fun type.
 */
public final class EmojiFunHolder {
    /**
     * The singleton instance
     */
    public static final EmojiFunHolder INSTANCE = new EmojiFunHolder();

    public EmojiFunHolder() {
        FunModel.FunType type = FunModel.FunType.FUN_TYPE_EMOJI;
    }
}
