/*
 * Runs when the package event work finishes and starts a new ApplyThemeTask on the thread pool for
 * the shared theme loader.
 */
package app.misc;

import android.os.AsyncTask;

import com.zalrara.modulesystem.workman.WorkMan;

import java.lang.ref.WeakReference;

import app.theme.ApplyThemeTask;
import app.theme.ThemeLoader;
import app.theme.ThemeManager;

public final class TaskSubmitCallback
        implements WorkMan.WorkSubmitCallback
{
    @Override
    public final void done(Object result)
    {
        Boolean success = (Boolean) result;
        ThemeLoader loader = ThemeManager.Holder.instance.themeLoader;
        // Starts a task only if none exists or the previous one has finished, so a pending or
        // running task is not replaced.
        if (loader.customTask == null || (loader.customTask.getStatus() != AsyncTask.Status.PENDING && loader.customTask.getStatus() != AsyncTask.Status.RUNNING))
        {
            loader.customListener = new WeakReference<>(null);
            loader.customTask = new ApplyThemeTask(loader);
            loader.customTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
