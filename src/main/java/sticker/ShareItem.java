package sticker;

import app.share.ResourceLoadTask;

/** A sticker being sent: the panel that sends it, where its image is saved, the editor's package and the image url. */
public final class ShareItem implements ResourceLoadTask.ShareTarget {
    public final StickerAdapter2.DownloadContext owner;
    public final String imagePath;
    public final String packageName;
    public final String previewUrl;

    public ShareItem(StickerAdapter2.DownloadContext owner, String imagePath, String packageName, String previewUrl) {
        this.owner = owner;
        this.imagePath = imagePath;
        this.packageName = packageName;
        this.previewUrl = previewUrl;
    }
}
