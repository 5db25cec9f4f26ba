/*
 * Wraps one CacheFiles.saveBytes call as a Runnable, so a payload can be written off the caller's
 * thread; the boolean result is discarded.
 */
package app.sync;

import android.content.Context;

public final class FileWriteTask implements Runnable
{
    public final Context appContext;
    public final byte[] data;
    public final String name;
    public final String suffix;

    public FileWriteTask(Context appContext, String name, String suffix, byte[] data) {
        this.appContext = appContext;
        this.name = name;
        this.suffix = suffix;
        this.data = data;
    }

    @Override
    public final void run()
    {
        CacheFiles.saveBytes(this.appContext, this.name, this.suffix, this.data);
    }
}
