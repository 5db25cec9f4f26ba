/*
 * Collects descriptions of locally installed fonts by scanning a directory on external storage for
 * .meta files. listFonts picks the directory, with FontPaths.rootDir as the default, and derives a
 * font type from it. It then reads the first line of each .meta file and passes that line, the
 * stored context and the type to x_2.H. It keeps only the non-null results whose enLocalPath file
 * exists.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.font.model.FontInfo2;
import app.listeners.LifecycleCallback;

import util.FileUtils;

import com.android.billingclient.api.x_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FontLoader {
    public Context context;

    public FontLoader(Context context) {
        List<FontInfo2> chars = new ArrayList<FontInfo2>();
        this.context = context;
    }

    /**
     * Never returns null: when storage is not mounted, or the directory is missing or cannot be
     * listed, the result is an empty list.
     */
    public final List<FontInfo2> listFonts(String fontDir) {
        if (fontDir == null || "".equals(fontDir)) {
            fontDir = FontPaths.rootDir;
        }
        // The type is 1 only when fontDir equals FontPaths.fontDir and differs from rootDir. A
        // null or empty argument becomes rootDir and gets type 0, as does any other path.
        int fontType = 0;
        if (FontPaths.rootDir.equals(fontDir) || !FontPaths.fontDir.equals(fontDir)) {
            fontType = 0;
        } else {
            fontType = 1;
        }
        ArrayList<FontInfo2> localFont = new ArrayList<FontInfo2>();
        // "mounted" is the state string that Environment.MEDIA_MOUNTED holds.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File dir = new File(fontDir);
            if (!dir.exists()) {
                return localFont;
            }
            File[] files = dir.listFiles(new MetaFileFilter());
            if (files == null) {
                return localFont;
            }
            for (File file : files) {
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(file));
                    // The first line of a .meta file describes the font
                    String line = reader.readLine();
                    // An empty .meta file yields a null first line and is skipped.
                    if (line != null) {
                        FontInfo2 fontInfo2 = x_2.H(this.context, line, fontType);
                        // An entry is dropped when its font file is gone, even if its .meta file
                        // remains.
                        if (fontInfo2 != null && new File(fontInfo2.enLocalPath).exists()) {
                            localFont.add(fontInfo2);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    FileUtils.closeQuietly(reader);
                }
            }
        }
        return localFont;
    }

    static {
        new ArrayList();
        new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                Map<String, Object> map = (Map) msg.obj;
                LifecycleCallback callback = (LifecycleCallback) map.get("callback");
                String fontid = (String) map.get("fontid");
                switch (msg.what) {
                case -1:
                    String errormsg = (String) map.get("errormsg");
                    callback.onClosed();
                    break;
                case 0:
                    if (callback != null) {
                        Typeface typeface = (Typeface) map.get("typeface");
                        callback.onReady();
                    }
                    break;
                }
            }
        };
    }
}
