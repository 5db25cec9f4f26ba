/*
 * Resolves SuggestionSpan's FLAG_AUTO_CORRECTION constant by reflection when the class loads and
 * keeps it in autoCorrectionFlag. The flag stays null when the field is absent or unreadable.
 */
package compat;

import android.text.TextUtils;
import android.text.style.SuggestionSpan;
import android.util.Log;

import java.lang.reflect.Field;

public final class SuggestionFlags {

    // Read reflectively; null when SuggestionSpan has no such field.
    public static final Integer autoCorrectionFlag;

    static {
        Field field = null;
        final boolean hasFieldName = !TextUtils.isEmpty("FLAG_AUTO_CORRECTION");

        if (hasFieldName) {
            try {
                field = SuggestionSpan.class.getField("FLAG_AUTO_CORRECTION");
            } catch (SecurityException ignored) {
            } catch (NoSuchFieldException ignored) {
            }
        }

        Object obj = null;
        if (field != null) {
            try {
                // The constant is static, so get takes null as its receiver. Any failure is logged
                // and leaves obj null, and casting null to Integer does not throw.
                obj = field.get(null);
            } catch (Exception e) {
                Log.e("CompatUtils", "Exception in getFieldValue", e);
            }
        }
        autoCorrectionFlag = (Integer) obj;
    }
}
