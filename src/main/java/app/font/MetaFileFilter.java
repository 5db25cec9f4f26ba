/*
 * Accepts only names ending in ".meta", matched case-sensitively, for the directory scan in
 * FontLoader.
 */
package app.font;

import java.io.File;
import java.io.FilenameFilter;

public final class MetaFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".meta");
    }
}
