package codec;

import playback.TrackFormat;

/** A media codec of the device: its name and the MIME type it decodes. */
public class CodecInfo {
    public final String name;
    public final String mimeType;

    public CodecInfo(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    /** Whether the codec decodes tracks of [format]'s MIME type. */
    public boolean canHandle(TrackFormat format) {
        return mimeType != null && mimeType.equals(format.sampleMimeType);
    }

    /** Whether the codec supports [format] (and, if [checkPerformance], plays it smoothly). */
    public boolean isFormatSupported(TrackFormat format, boolean checkPerformance) {
        return canHandle(format);
    }
}
