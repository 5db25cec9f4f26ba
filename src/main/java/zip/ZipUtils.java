package zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks downloaded zip packs (sounds, key buttons, key effects). */
public final class ZipUtils {
    private ZipUtils() {
    }

    /** Whether [path] is a readable zip file. */
    public static boolean isValidZip(String path) {
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(path)) {
            return zip.size() >= 0;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Unpacks [zipFile] into the folder [targetDir]; entries that would land outside it are skipped.
     * Returns the files written.
     */
    public static List<File> unzip(File zipFile, String targetDir) throws IOException {
        File dir = new File(targetDir);
        String root = dir.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        List<File> files = new ArrayList<>();
        try (InputStream in = new java.io.FileInputStream(zipFile); ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                files.add(out);
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        return files;
    }
}
