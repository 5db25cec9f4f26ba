/*
 * Holds a label and two paths describing a dictionary resource, and checks that such a resource is
 * usable on disk. The three-argument constructor fills all fields with strings; the int
 * constructor leaves path null, so isValid returns false for those objects before any cast of
 * source is reached.
 */
package app.text;

import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import util.FileUtils;

public final class DictionaryResource {
    public Object label;
    public Object source;
    public Object path;

    public DictionaryResource(int mode) {
        if (mode != 1) {
            this.label = new Object();
            this.source = new CountDownLatch(1);
            return;
        }
        this.label = "";
    }

    public DictionaryResource(String label, String dictPath, String resPath) {
        this.label = label;
        this.path = dictPath;
        this.source = resPath;
    }

    //: True if both paths are set, the directory exists and it contains res/colors.xml.
    public final boolean isValid() {
        return !TextUtils.isEmpty((String) this.path) &&
                !TextUtils.isEmpty((String) this.source) &&
                FileUtils.isDirectory(new File((String) this.path)) &&
                FileUtils.fileExists(new File(((String) this.path) + File.separator + "res/colors.xml"));
    }
}
