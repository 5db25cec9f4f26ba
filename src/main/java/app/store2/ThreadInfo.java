/*
 * One thread's byte range of a download and its progress, mirroring a download_info row.
 */
package app.store2;

import java.io.Serializable;

public final class ThreadInfo implements Serializable {
  public final int threadId;
  public final int startPos;
  public int endPos;
  public volatile int completeSize;
  public final String url;
  public volatile int status;
  public final String localPath;

  public ThreadInfo(int threadId, int startPos, int endPos, int compeleteSize, String url, int downloadStatus,
      String localPath) {
    this.threadId = threadId;
    this.startPos = startPos;
    this.endPos = endPos;
    this.completeSize = compeleteSize;
    this.url = url;
    this.status = downloadStatus;
    this.localPath = localPath;
  }

  @Override
  public boolean equals(Object o) {
    if (o != null && o instanceof ThreadInfo) {
      ThreadInfo info = (ThreadInfo) o;
      return this.url != null && this.localPath != null &&
          this.threadId == info.threadId
          && this.url.equals(info.url)
          && this.localPath.equals(info.localPath);
    }
    return false;
  }
}
