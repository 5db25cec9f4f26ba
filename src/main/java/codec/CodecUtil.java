package codec;

import java.util.regex.Pattern;

/** Picks the device codec of a track. */
public final class CodecUtil {
    /** The number at the end of a codec profile or level name. */
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    private CodecUtil() {
    }

    /** The score of a codec for a track; codecs are tried from the highest score down. */
    public interface ScoreProvider {
        int getScore(Object codecInfo);
    }
}
