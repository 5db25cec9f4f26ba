/*
 * Keeps one shared registry of download tasks, keyed by URL, and starts them from a waiting queue
 * ordered by priority. addTask registers each URL once and attaches a DispatchListener. queueTask
 * then places the task in waitingQueue and calls startNext, which moves the head into runningTasks
 * and starts it. Task callbacks return through DispatchListener, which notifies QueueObservers,
 * removes tasks that finished, failed or were deleted, and starts the next waiting task.
 */
package app.store2;

import android.content.Context;

import app.startup2.AppContextHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

@SuppressWarnings("unchecked")
public final class DownloadManager {
  /**
   * Observers in the observers list are told of queue changes in list order.
   */
  public interface QueueObserver {
    void onTaskAdded();

    void onTaskError();

    void onTaskCompleted();

    void onTaskRemoved();
  }

  /**
   * INSTANCE is built when this holder class is first used, not when DownloadManager loads.
   */
  public static final class InstanceHolder {
    public static DownloadManager INSTANCE = new DownloadManager();
  }

  /**
   * Every registered task, whether idle, waiting or running.
   */
  public Vector allTasks = new Vector();
  /**
   * Holds queued tasks that have not started yet, kept in descending priority order by queueTask.
   */
  public Vector waitingQueue = new Vector();
  public Vector runningTasks = new Vector();
  public ArrayList observers = new ArrayList();
  /**
   * Field initializers run before the constructor body, so the database holder receives this
   * context.
   */
  public Context context = AppContextHolder.getInstance().getContext();

  public DownloadManager() {
    DatabaseHolder.getInstance().init(this.context);
  }

  /**
   * Each list is checked on its own, so a task missing from some lists is still removed from the
   * others, and repeat calls do nothing.
   */
  public static void removeTask(DownloadManager mgr, DownloadTask task) {
    if (mgr.runningTasks.contains(task)) {
      mgr.runningTasks.remove(task);
    }
    if (mgr.allTasks.contains(task)) {
      mgr.allTasks.remove(task);
    }
    if (mgr.waitingQueue.contains(task)) {
      mgr.waitingQueue.remove(task);
    }
  }

  /**
   * If the URL is already registered, the existing task is returned unchanged: its path is kept,
   * no second listener is added and observers are not notified. The task is not queued here;
   * queueTask starts it.
   */
  public final DownloadTask addTask(String url, String path) {
    DownloadTask task = this.findTask(url);
    if (task == null) {
      task = new DownloadTask(url, path);
      task.addListener(new DispatchListener());
      this.allTasks.add(task);
      for (int i = 0; i < this.observers.size(); i++) {
        ((QueueObserver) this.observers.get(i)).onTaskAdded();
      }
    }
    return task;
  }

  /**
   * Pops one task per call from the head, which holds the highest priority. An empty queue does
   * nothing.
   */
  public final synchronized void startNext() {
    if (waitingQueue.size() > 0) {
      DownloadTask task = (DownloadTask) waitingQueue.remove(0);
      this.runningTasks.add(task);
      task.start();
    }
  }

  /**
   * Linear scan returning the first task whose loadInfo.url matches; a null url returns null.
   */
  public final DownloadTask findTask(String url) {
    if (url != null) {
      for (int i = 0; i < this.allTasks.size(); i++) {
        if (url.equals(((DownloadTask) allTasks.get(i)).loadInfo.url)) {
          return (DownloadTask) this.allTasks.get(i);
        }
      }
    }

    return null;
  }

  public final void queueTask(DownloadTask task) {
    synchronized (this) {
      // A task never added through addTask is not queued, but startNext still runs below.
      if (allTasks.contains(task)) {
        // insert before the first waiting task whose priority is not higher
        int i = 0;
        Iterator iterator = waitingQueue.iterator();
        for (; iterator.hasNext(); i++) {
          DownloadTask thisTask = (DownloadTask) iterator.next();

          // Example: waiting priorities [5,3,1] and a new task of 3 stop at index 1, giving
          // [5,3new,3,1]. Among equal priorities the newest goes first. With no stop, i equals the
          // size and the task is appended.
          if (task.priority >= thisTask.priority) {
            break;
          }
        }
        waitingQueue.add(i, task);
      }
    }
    // Called outside the block; startNext takes the same monitor itself.
    this.startNext();
  }

  public final class DispatchListener implements DownloadListener2 {

    public final void onComplete(DownloadTask download, LoadInfo info) {
      for (int i = 0; i < observers.size(); i++) {
        ((QueueObserver) observers.get(i)).onTaskCompleted();
      }
      // Observers are notified before removal, so a findTask inside onTaskCompleted still finds
      // the task.
      removeTask(DownloadManager.this, download);
      DownloadManager.this.startNext();
      info.toString();
    }

    public final void onError(DownloadTask download, LoadInfo info, int whatError) {
      for (int i = 0; i < observers.size(); i++) {
        ((QueueObserver) observers.get(i)).onTaskError();
      }
      removeTask(DownloadManager.this, download);
      DownloadManager.this.startNext();
    }

    /**
     * A paused task stays in allTasks, so findTask still returns it and queueTask can queue it
     * again.
     */
    public final void onPause(DownloadTask download, LoadInfo info) {
      if (DownloadManager.this.runningTasks.contains(download)) {
        DownloadManager.this.runningTasks.remove(download);
      }
      DownloadManager.this.startNext();
      info.toString();
    }

    public final void onDownloading(LoadInfo info) {
    }

    public final void onWaiting(LoadInfo info) {
      info.toString();
    }

    public final void onCreated(LoadInfo info) {
      info.toString();
    }

    /**
     * Same cleanup as completion, but no observer is notified.
     */
    public final void onDelete(DownloadTask download, LoadInfo info) {
      removeTask(DownloadManager.this, download);
      DownloadManager.this.startNext();
      info.toString();
    }
  }
}
