package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset texts are encoded in. */
public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
