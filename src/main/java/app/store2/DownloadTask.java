/*
 * Downloads a URL into a temporary file on a background thread, stores per-range progress as
 * ThreadInfo records in a database, and reports state to DownloadListener2 objects on the main
 * thread. start() first checks whether the final file already exists. If not, an AsyncTask either
 * builds a fresh single range or restores stored ranges, and onPostExecute calls startThreads,
 * which launches a DownloadThread for each range. Each DownloadThread writes bytes at its offset,
 * saves progress and calls dispatchState, which folds thread states into loadInfo and posts a
 * message to EventHandler. EventHandler maps loadInfo.status to callbacks: 4 triggers delete2 and
 * 5 triggers a RenameTask.
 */
package app.store2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import util.FileUtils;
import util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public final class DownloadTask {

  /**
   * Used only when building a fresh range in start(): id threadCount - 1 and start offset
   * (threadCount - 1) * 0, which is always 0; with the default 1 the id is 0.
   */
  public int threadCount = 1;
  /**
   * Passed to Thread.setPriority for each DownloadThread; 1 equals Thread.MIN_PRIORITY.
   */
  public int priority = 1;
  public LoadInfo loadInfo;
  public ArrayList<ThreadInfo> threadInfos = new ArrayList();
  /**
   * Set true in onPreExecute, so a later start() skips setup and goes straight to startThreads;
   * DownloadThread stops writing once it is false, which delete2 causes.
   */
  public volatile boolean running = false;
  public LoadInfoDao loadInfoDao;
  public EventHandler handler;
  public DatabaseHolder dbManager;
  public ArrayList listeners = new ArrayList();
  /**
   * Set when status 5 is first dispatched, so at most one RenameTask is launched; while it is set,
   * start() returns immediately.
   */
  public boolean renaming = false;

  public DownloadTask() {
  }

  public DownloadTask(String url, String savePath) {
    this.loadInfo = new LoadInfo(url, savePath);
    this.threadCount = 1;
    // Bound to the main looper, so listener callbacks run on the main thread whichever thread
    // posts the message.
    this.handler = new EventHandler(Looper.getMainLooper());
    this.dbManager = DatabaseHolder.getInstance();
    this.loadInfoDao = LoadInfoDao.getInstance();
  }

  /**
   * Removes the range list, the load record, the range records for the URL and the temp file, then
   * clears running; reached from dispatchEvent on status 4 and from start() when records exist but
   * the temp file does not.
   */
  public synchronized void delete2() {
    this.threadInfos.clear();
    this.loadInfoDao.deleteLoadInfo(loadInfo);

    this.dbManager.deleteDownloadInfo(this.loadInfo.url);

    FileUtils.deleteFile(this.loadInfo.tempPath);
    this.running = false;
  }

  public synchronized void dispatchState() {
    // Completion is always broadcast, even with no range records.
    if (loadInfo.status == 5) {
      sendToListener(null);
      return;
    }

    // While paused (3) or deleted (4), thread progress is not broadcast.
    if (threadInfos.size() < 1 || loadInfo.status == 3 || loadInfo.status == 4) {
      return;
    }

    // the task takes the first error, delete or downloading state of its threads, else the last one
    int newState = 1;
    ThreadInfo tempTi = (ThreadInfo) this.threadInfos.get(0);
    {
      Iterator iterator = this.threadInfos.iterator();
      while (iterator.hasNext()) {
        tempTi = (ThreadInfo) iterator.next();
        newState = tempTi.status;
        if (tempTi.status == 6 || tempTi.status == 4 || tempTi.status == 2) {
          break;
        }
      }
    }

    this.loadInfo.status = newState;
    // Statuses below 4 broadcast only after more than 102400 new bytes: lastSize 0 and total
    // 150000 notify and set lastSize to 150000; a later total of 200000 (50000 more) does not.
    // Statuses 4 and above notify every time.
    if (this.loadInfo.status < 4) {
      int i = 0;
      for (ThreadInfo ti : this.threadInfos) {
        i += ti.completeSize;
      }

      this.loadInfo.completeSize = i;
      if (this.loadInfo.completeSize - this.loadInfo.lastSize > 102400) {
        this.loadInfo.lastSize = this.loadInfo.completeSize;
        this.handler.sendEmptyMessage(0);
      }
    } else {
      this.handler.sendEmptyMessage(0);
    }
  }

  /**
   * A listener argument sends what 100 with the listener attached, so only it receives the current
   * state; null sends what 0, which reaches every registered listener.
   */
  public void sendToListener(DownloadListener2 listener) {
    if (listener != null) {
      Message msg = Message.obtain();
      msg.what = 100;
      msg.obj = listener;
      this.handler.sendMessage(msg);
    } else {
      this.handler.sendEmptyMessage(0);
    }
  }

  public final void addListener(DownloadListener2 listener) {
    if (listener != null && !this.listeners.contains(listener)) {
      this.listeners.add(listener);
      // A new listener immediately receives the current state, without waiting for the next
      // change.
      sendToListener(listener);
    }
  }

  /**
   * Promotes records at status 0 to 1 and saves them, returns before starting anything if the task
   * is deleted, and otherwise starts one thread per record not already at 2.
   */
  public synchronized void startThreads() {
    try {
      for (ThreadInfo ti : this.threadInfos) {
        if (ti.status == 0) {
          ti.status = 1;
          this.dbManager.updateDownloadInfo(ti);
        }

        if (this.loadInfo.status == 4) {
          return;
        }

        this.loadInfo.status = 2;
        if (ti.status != 2) {
          // Marking the record as 2 before starting keeps a later startThreads call from launching
          // a second thread on the same range.
          ti.status = 2;
          DownloadThread thread = new DownloadThread(ti);
          thread.setPriority(this.priority);
          thread.start();
        }
      }

      // Every record is now at 2, so the aggregate becomes 2 and listeners see downloading.
      dispatchState();
    } catch (Exception ignored) {
    }
  }

  public final synchronized void start() {
    if (this.renaming) {
      return;
    }
    File targetFile = new File(this.loadInfo.savePath);
    // An existing final file counts as finished: its length becomes both sizes and the broadcast
    // at status 5 leads EventHandler to start a RenameTask.
    if (targetFile.exists()) {
      targetFile = new File(this.loadInfo.savePath);
      this.loadInfo.status = 5;
      this.loadInfo.fileSize = ((int) targetFile.length());
      this.loadInfo.completeSize = this.loadInfo.fileSize;
      sendToListener(null);
      return;
    }
    if (!this.running) {
      new AsyncTask() {
        protected Object doInBackground(Object[] objects) {
          objects = (Void[]) objects;
          boolean isInserded;
          int isFileExist;
          Object ret = false;
          // A deleted task does no setup and returns false, so onPostExecute starts nothing.
          if (DownloadTask.this.loadInfo.status != 4) {
            DownloadTask.this.threadInfos.clear();
            isInserded = DownloadTask.this.dbManager.isHasFileRecord(DownloadTask.this.loadInfo.url);
            File tempFile = new File(DownloadTask.this.loadInfo.tempPath);
            // No record: a leftover temp file is discarded and the download starts fresh. A record
            // without a temp file: everything is wiped through delete2 and it starts fresh. Both
            // present: resume.
            if (!isInserded) {
              if (tempFile.exists()) {
                tempFile.delete();
              }
              isFileExist = 1;
            } else if (!tempFile.exists()) {
              DownloadTask.this.delete2();
              // Restores the flag that delete2 just cleared, because DownloadThread writes only
              // while it is true.
              DownloadTask.this.running = true;
              isFileExist = 1;
            } else {
              isFileExist = 0;
            }

            if (isFileExist != 0) {
              // start over with a single thread covering the whole file
              ThreadInfo insertThreadInfo = new ThreadInfo(
                  DownloadTask.this.threadCount - 1,
                  (DownloadTask.this.threadCount - 1) * 0,
                  DownloadTask.this.loadInfo.fileSize - 1,
                  0,
                  DownloadTask.this.loadInfo.url, 0, DownloadTask.this.loadInfo.tempPath
              );
              // The fresh range spans 0 to fileSize - 1; DownloadThread later widens endPos from
              // the response length, e.g. 5000 bytes turns endPos -1 into 4999.
              DownloadTask.this.threadInfos.add(insertThreadInfo);

              DownloadTask.this.dbManager.insertDownloadInfos(DownloadTask.this.threadInfos);

              DownloadTask.this.loadInfoDao.saveLoadInfo(DownloadTask.this.loadInfo);
              DownloadTask.this.dispatchState();
              isFileExist = 1;
            } else {
              // resume from the stored thread records, paused
              if (DownloadTask.this.loadInfo != null) {
                DownloadTask.this.threadInfos.addAll(DownloadTask.this.dbManager.querySpecifiedDownloadInfos(DownloadTask.this.loadInfo.url));
                DownloadTask.this.loadInfo.fileSize = 0;
                int completeSize = 0;
                for (ThreadInfo ti : DownloadTask.this.threadInfos) {
                  // Rebuilds the total size from the stored ranges: 0-999 and 1000-2999 give 1000
                  // + 2000 = 3000.
                  DownloadTask.this.loadInfo.fileSize

                      = DownloadTask.this.loadInfo.fileSize + ti.endPos - ti.startPos + 1;
                  completeSize += ti.completeSize;
                  // Records at 2 or above, including finished and failed ones, are stored as
                  // paused.
                  if (ti.status >= 2) {
                    ti.status = 3;
                    DownloadTask.this.dbManager.updateDownloadInfo(ti);
                  }
                }

                DownloadTask.this.loadInfo.completeSize = completeSize;
                // isFileExist stays 0 only when the task became deleted meanwhile, so no threads
                // are started.
                if (DownloadTask.this.loadInfo.status != 4) {
                  DownloadTask.this.loadInfo.status = 3;
                  isFileExist = 1;
                }
              } else {
                isFileExist = 1;
              }
            }
            ret = isFileExist != 0;
          }
          return ret;
        }

        protected void onPostExecute(Object o) {
          Boolean result = (Boolean) o;
          // Status is rechecked on the main thread because a delete may have landed during the
          // background work.
          if (DownloadTask.this.loadInfo.status != 4 && result) {
            DownloadTask.this.startThreads();
          }
        }

        protected void onPreExecute() {
          super.onPreExecute();
          DownloadTask.this.running = true;
        }
      }.execute(new Void[0]);
    } else {
      startThreads();
    }
  }

  public final class EventHandler extends Handler {
    public EventHandler(Looper looper) {
      super(looper);
    }

    public final void dispatchEvent(Message msg, DownloadListener2 listener) {
      if (listener != null) {
        switch (DownloadTask.this.loadInfo.status) {
          case 0:
            listener.onCreated(DownloadTask.this.loadInfo);
            break;
          case 1:
            listener.onWaiting(DownloadTask.this.loadInfo);
            break;
          case 2:
            listener.onDownloading(DownloadTask.this.loadInfo);
            break;
          case 3:
            listener.onPause(DownloadTask.this, DownloadTask.this.loadInfo);
            break;
          case 4:
            // Runs for each listener that a broadcast reaches.
            DownloadTask.this.delete2();
            listener.onDelete(DownloadTask.this, DownloadTask.this.loadInfo);
            break;
          case 5:
            // Only the first listener reached for status 5 gets the RenameTask; later ones receive
            // nothing.
            if (DownloadTask.this.renaming) {
              return;
            }
            DownloadTask.this.renaming = true;
            new RenameTask(DownloadTask.this, listener).execute(new Void[0]);
            break;
          case 6:
            // The error code is msg.what: 4 when sent from DownloadThread's failure path, 0 for an
            // ordinary broadcast.
            listener.onError(DownloadTask.this, DownloadTask.this.loadInfo, msg.what);
            break;
        }
      }
    }

    public void dispatchMessage(Message msg) {
      // what == 100 targets a single listener, anything else goes to all of them
      if (msg.what == 100) {
        dispatchEvent(msg, (DownloadListener2) msg.obj);
      } else {
        for (int i = 0; i < DownloadTask.this.listeners.size(); i++) {
          dispatchEvent(msg, (DownloadListener2) DownloadTask.this.listeners.get(i));
        }
      }
    }
  }

  public final class DownloadThread extends Thread {
    public ThreadInfo threadInfo;

    public DownloadThread(ThreadInfo threadInfo) {
      this.threadInfo = threadInfo;
    }

    public final void run() {
      HttpURLConnection conn = null;
      RandomAccessFile threadFile = null;
      InputStream inStream = null;
      try {
        URL url = new URL(this.threadInfo.url);
        conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(10000);
        conn.setRequestMethod("GET");

        // With the temp file gone, the range restarts from its beginning.
        if (!FileUtils.exists(new File(DownloadTask.this.loadInfo.tempPath))) {
          this.threadInfo.completeSize = 0;
        }

        // Resuming sends a byte range: startPos 0, completeSize 2048 and endPos 4999 give
        // "bytes=2048-4999". A fresh range at offset 0 sends no header.
        if (this.threadInfo.startPos + this.threadInfo.completeSize != 0) {
          conn.setRequestProperty("Range",
              "bytes=" + (this.threadInfo.startPos + this.threadInfo.completeSize) + "-"
                  + this.threadInfo.endPos);
        }

        if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 300) {
          // getContentLength gives the length of this response body, or -1 when unknown; endPos
          // only ever grows from it.
          DownloadTask.this.loadInfo.fileSize = conn.getContentLength();
          this.threadInfo.endPos =
              (DownloadTask.this.loadInfo.fileSize - 1 > this.threadInfo.endPos
                  ? DownloadTask.this.loadInfo.fileSize - 1
                  : this.threadInfo.endPos);

          FileUtils.createFile(new File(DownloadTask.this.loadInfo.tempPath));
          // "rwd" mode writes file content synchronously; the seek puts new bytes right after
          // those already saved.
          threadFile = new RandomAccessFile(DownloadTask.this.loadInfo.tempPath, "rwd");
          threadFile.seek(this.threadInfo.startPos + this.threadInfo.completeSize);
          inStream = conn.getInputStream();
          byte[] buffer = new byte[102400];
          int offset;
          while ((offset = inStream.read(buffer)) != -1) {
            // Writing stops as soon as the task is paused, deleted or failed (status 3 or more),
            // or running is cleared.
            if (DownloadTask.this.loadInfo.status < 3 && DownloadTask.this.running) {
              threadFile.write(buffer, 0, offset);
              this.threadInfo.completeSize += offset;
              this.threadInfo.status = 2;
              // A range finishes once completeSize exceeds endPos - startPos: for 0-4999, 5000
              // bytes give 5000 > 4999.
              if (DownloadTask.this.loadInfo.fileSize >= 0 && this.threadInfo.completeSize
                  > this.threadInfo.endPos - this.threadInfo.startPos) {
                this.threadInfo.status = 5;
              }

              DownloadTask.this.dbManager.updateDownloadInfo(this.threadInfo);
              if (DownloadTask.this.loadInfo.status == 2) {
                DownloadTask.this.dispatchState();
              }

              Thread.sleep(10L);
            } else {
              break;
            }
          }
          // With an unknown length, the end of the stream finishes the range and fixes sizes from
          // the bytes received: 7000 bytes from startPos 0 give endPos 6999.
          if (offset == -1 && DownloadTask.this.loadInfo.fileSize < 0
              && this.threadInfo.status != 5 && DownloadTask.this.loadInfo.status == 2) {
            this.threadInfo.status = 5;
            this.threadInfo.endPos = this.threadInfo.startPos + this.threadInfo.completeSize - 1;
            DownloadTask.this.loadInfo.fileSize = this.threadInfo.completeSize;
            DownloadTask.this.dbManager.updateDownloadInfo(this.threadInfo);
            DownloadTask.this.dispatchState();
          }
        } else {
          throw new IOException("Unexpected response code " + conn.getResponseCode());
        }
      } catch (Exception e) {
        Logger.logError(e);
        // Only the first failing thread posts the error, with what 4 as its code.
        if (DownloadTask.this.loadInfo.status != 6) {
          DownloadTask.this.loadInfo.status = 6;
          DownloadTask.this.handler.sendEmptyMessage(4);
        }
      } finally {
        // Progress is saved on failure too, so the next resume continues from completeSize.
        DownloadTask.this.dbManager.updateDownloadInfo(this.threadInfo);
        FileUtils.closeQuietly(inStream);
        FileUtils.closeQuietly(threadFile);
        try {
          conn.disconnect();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
