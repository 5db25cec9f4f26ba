package app.tasks;

import io.reactivex.rxjava3.functions.Action;

import app.misc.ClipboardHistory;

/** Work done in the background when the keyboard service ends: the clipboard history is written out. */
public final class AppScheduler implements Action {
    public static final AppScheduler instance = new AppScheduler();

    @Override
    public void run() {
        ClipboardHistory.getInstance().saveItems(true);
    }
}
