package dictfile;

/** A dictionary file on the device: its path, size and kind. */
public final class DictFileInfo {
    public final String path;
    public final long length;
    public final String type;

    public DictFileInfo(String path, long length) {
        this.path = path;
        this.length = length;
        this.type = "main";
    }
}
