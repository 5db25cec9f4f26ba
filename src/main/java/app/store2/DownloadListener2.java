/*
 * Lifecycle callbacks a DownloadTask sends to its listeners.
 */
package app.store2;

public interface DownloadListener2 {
  void onComplete(DownloadTask download, LoadInfo info);

  /**
   * whatError is a numeric cause; RenameTask passes 5 when it cannot finish the file.
   */
  void onError(DownloadTask download, LoadInfo info, int whatError);

  void onPause(DownloadTask download, LoadInfo info);

  void onDownloading(LoadInfo info);

  void onWaiting(LoadInfo info);

  void onCreated(LoadInfo info);

  void onDelete(DownloadTask download, LoadInfo info);
}
