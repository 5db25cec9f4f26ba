/*
 * Looks up EditorInfo's IME_FLAG_FORCE_ASCII constant by reflection once, when the class loads.
 * Callers can then test imeFlagForceAscii for null instead of relying on the platform having the
 * field.
 */
package compat;

import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.EditorInfo;

import java.lang.reflect.Field;

public final class ImeFlags {

    // Read reflectively; null when EditorInfo has no such field.
    public static final Integer imeFlagForceAscii;

    static {
        Object value = null;
        final boolean hasFieldName = !TextUtils.isEmpty("IME_FLAG_FORCE_ASCII");
        Field field = null;

        if (hasFieldName) {
            try {
                field = EditorInfo.class.getField("IME_FLAG_FORCE_ASCII");
            } catch (SecurityException ignored) {
            } catch (NoSuchFieldException ignored) {
            }
        }

        if (field != null) {
            try {
                // The field is static, so get takes null as its receiver. Any failure is logged
                // and leaves value null, so the cast below yields null.
                value = field.get(null);
            } catch (Exception e) {
                Log.e("CompatUtils", "Exception in getFieldValue", e);
            }
        }
        imeFlagForceAscii = (Integer) value;
    }
}
