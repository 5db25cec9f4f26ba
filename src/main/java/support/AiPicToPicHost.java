package support;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import com.android.billingclient.api.x_2;

/** Statistics helpers (R8-merged): the feature JSON saved by the strategy fetch. */
public final class AiPicToPicHost {

    /** The file in the app's files folder holding the last feature JSON. */
    public static final String FEATURE_FILE = "koala_feature_config";

    /** The saved feature JSON as [type] (String), or null when none is saved. */
    public static Object loadCached(Context context, Class<?> type) {
        File file = new File(context.getFilesDir(), FEATURE_FILE);
        if (!file.exists() || type != String.class) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, "UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            x_2.C(in);
        }
    }
}
