/*
 * Finishes a download off the main thread by moving the temp file to the save path, then reports
 * the outcome on the UI thread.
 */
package app.store2;

import android.os.AsyncTask;

import java.io.File;

public final class RenameTask extends AsyncTask {
  public final DownloadTask task;
  public final DownloadListener2 listener;

  @Override
  protected Object doInBackground(Object[] objects) {
    Void[] voids = (Void[]) objects;
    boolean retValue = true;
    try {
      File temp = new File(task.loadInfo.tempPath);
      File targetFile = new File(task.loadInfo.savePath);
      // If the target already exists, the temp file is discarded and the result stays true, so an
      // existing file counts as success.
      if (targetFile.exists()) {
        if (temp.exists()) {
          temp.delete();
        }
      } else {
        retValue = temp.renameTo(targetFile);
      }
      if (retValue) {
        // Runs only when the file is in place; any throwable returns false and takes the error
        // path.
        task.delete2();
      }
    } catch ( Throwable e) {
      return false;
    }
    return retValue;
  }

  @Override
  protected void onPostExecute(Object o) {
    Boolean result = (Boolean) o;
    // On success every listener of the task hears onComplete. On failure only the given listener
    // gets error 5, and renaming is cleared so the task can try again.
    if (result) {
      for (int i = 0; i < task.listeners.size(); i++) {
        ((DownloadListener2) task.listeners.get(i)).onComplete(task, task.loadInfo);
      }
    } else {
      task.renaming = false;
      listener.onError(task, task.loadInfo, 5);
    }
  }

  public RenameTask(DownloadTask task2, DownloadListener2 listener) {
    super();
    this.task = task2;
    this.listener = listener;
  }
}
