package maindict;

import android.text.TextUtils;

import com.android.inputmethod.core.dictionary.internal.Dictionary;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * A downloaded main dictionary file: a word a line, optionally followed by a space, tab or comma and its
 * frequency. {@link #dictionary} is the loaded word list (not available when the file can't be read).
 */
public final class FileDictionary extends Dictionary {
    public final String path;
    public final long length;
    public final Dictionary dictionary = this;
    private boolean available;

    public FileDictionary(String path, long length, String type, Locale locale) {
        super(type);
        this.path = path;
        this.length = length;
        this.mLocale = locale;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            int rank = 0;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("[\\s,]+");
                if (parts.length == 0 || TextUtils.isEmpty(parts[0])) {
                    continue;
                }
                int frequency = Math.max(1, 255 - rank++ / 100);
                if (parts.length > 1) {
                    try {
                        frequency = Integer.parseInt(parts[1].replaceAll("\\D", ""));
                    } catch (NumberFormatException ignore) {
                    }
                }
                words.put(parts[0], frequency);
            }
            available = !words.isEmpty();
        } catch (IOException e) {
            available = false;
        }
    }

    @Override
    public boolean isAvailable() {
        return available;
    }
}
