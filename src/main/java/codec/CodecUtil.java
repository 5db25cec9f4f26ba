package codec;

/** Picks the device codec of a track. */
public final class CodecUtil {

    private CodecUtil() {
    }

    /** The score of a codec for a track; codecs are tried from the highest score down. */
    public interface ScoreProvider {
        int getScore(Object codecInfo);
    }
}
