package im.amomo.andun7z;

import android.content.res.AssetManager;

/**
 * Stands in for AndUn7z (native 7-Zip extraction). No 7-Zip decoder is shipped here: an archive file
 * in zip format (what the replacement server serves) is extracted with java.util.zip, anything else
 * answers error code 1, so the dictionary manager falls back to downloaded dictionaries.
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
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.FileInputStream(archivePath))) {
            java.util.zip.ZipEntry entry = in.getNextEntry();
            if (entry == null) {
                return ERROR_NO_DECODER;
            }
            for (; entry != null; entry = in.getNextEntry()) {
                java.io.File out = new java.io.File(outDir, new java.io.File(entry.getName()).getName());
                if (!entry.isDirectory()) {
                    java.nio.file.Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return 0;
        } catch (java.io.IOException e) {
            return ERROR_NO_DECODER;
        }
    }
}
