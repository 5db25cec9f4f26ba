package im.amomo.andun7z;

import android.content.res.AssetManager;

/**
 * Stands in for AndUn7z (native 7-Zip extraction). No 7-Zip decoder is shipped here: every
 * extraction answers error code 1, so the dictionary manager falls back to downloaded dictionaries.
 */
public final class AndUn7z {
    public static final int ERROR_NO_DECODER = 1;

    private AndUn7z() {
    }

    /** Extracts the archive from the assets into the folder. */
    public static int a(AssetManager assets, String archive, String outDir) {
        return ERROR_NO_DECODER;
    }

    /** Extracts the archive file into the folder. */
    public static int b(String archivePath, String outDir) {
        return ERROR_NO_DECODER;
    }
}
