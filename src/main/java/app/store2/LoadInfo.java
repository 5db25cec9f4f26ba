/*
 * Mutable progress state of one download: its URL, its final and temporary paths, and its sizes
 * and status. Fields are volatile so other threads can read them.
 */
package app.store2;

import java.util.ArrayList;

public final class LoadInfo {
  public volatile int lastSize;
  public final String url;

  public final String savePath;
  public final String tempPath;
  public Object tag;

  /**
   * -1 means the total size is not known yet.
   */
  public volatile int fileSize = -1;

  public volatile int completeSize;
  public volatile int status;

  public LoadInfo(final String url, final String savePath) {
    new ArrayList<>();
    this.url = url;
    this.savePath = savePath;
    this.status = 0;
    // For example, "/a/b.apk" gives "/a/b.apk.tmp"; RenameTask later moves that file to savePath.
    this.tempPath = savePath + ".tmp";
  }

  @Override
  public String toString() {
    return "LoadInfo [fileSize=" + this.fileSize + ", complete="
        + this.completeSize + ", urlStr=" + this.url
        + ", savePath=" + this.savePath + ", status=" + this.status + ", tempPath=" + this.tempPath + "]";
  }

}
