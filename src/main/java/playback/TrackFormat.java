package playback;

/** The format of a media track: its MIME type and codecs. */
public class TrackFormat {
    public String sampleMimeType;
    public String codecs;
}
