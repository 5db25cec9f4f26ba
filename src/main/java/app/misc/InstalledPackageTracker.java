/*
 * Tracks installed theme package names in one lazily created shared list, which package added and
 * removed events update. Each event is handled on an IO worker that changes the list under the
 * lock, then TaskSubmitCallback runs on the UI side. Readers get a copy of the list or use
 * isInstalled.
 */
package app.misc;

import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;

import java.util.ArrayList;

import app.notify.KeyValueListener;

import app.theme.ThemeUtils;

// 安装应用被移除或者卸载的监听器
public final class InstalledPackageTracker
        implements KeyValueListener
{
    public static InstalledPackageTracker instance;
    public int                            state;
    public ArrayList<String>              installedPackages;
    public final transient Object         lock;

    public InstalledPackageTracker()
    {
        this.state = 1;
        this.installedPackages = new ArrayList<>();
        this.lock = new Object();
    }

    public static InstalledPackageTracker getInstance()
    {
        if (instance == null)
        {
            // The second check under the class lock stops a thread that waited from replacing an
            // instance another thread created meanwhile.
            synchronized (InstalledPackageTracker.class)
            {
                if (instance == null)
                    instance = new InstalledPackageTracker();
            }
        }
        return instance;
    }

    public final ArrayList<String> getInstalledPackages()
    {
        // In state 2, callers get a fresh empty list instead of the tracked names.
        if (this.state == 2)
            return new ArrayList<>();
        if (this.installedPackages == null)
            this.installedPackages = new ArrayList<>();
        // Returns a shallow copy so callers can change the result without touching the tracked
        // list.
        return (ArrayList<String>) this.installedPackages.clone();
    }

    public final boolean isInstalled(String packageName)
    {
        String themePackage;
        boolean installed = true;
        if (this.installedPackages.contains(packageName)) {
            return installed;
        }
        String[] parts = packageName.split("\\.");
        if (parts != null && parts.length >= 1)
        {
            // Builds a namespaced name from the last dot segment, so "x.y.red" becomes
            // "com.emoji.ikeyboard.theme.red", and the theme counts as installed if that form is
            // listed.
            themePackage = "com.emoji.ikeyboard.theme." + parts[(parts.length - 1)];
            if (!this.installedPackages.contains(themePackage))
            {
                if (!this.installedPackages.contains(packageName))
                {
                    installed = false;
                }
            }
        } else installed = false;
        return installed;
    }

    @Override
    public final void onEvent(final String action, final String packageName)
    {
        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), new WorkMan.WorkNextCallback()
        {
            @Override
            public final Object work(Object in)
            {
                // Adds only non-null theme packages that isInstalled does not already match, which
                // keeps duplicates out, and skips names starting with the petal prefix.
                if ("android.intent.action.PACKAGE_ADDED".equals(action) && packageName
                        != null && ThemeUtils.isThemePackage(packageName) && !isInstalled(packageName)//安装主题包中没有
                && !packageName.startsWith("com.ikeyboard.theme.petal"))
                {
                    String pkg = packageName;
                    synchronized (lock)
                    {
                        InstalledPackageTracker.this.installedPackages.add(pkg);
                    }
                }
                if ("android.intent.action.PACKAGE_REMOVED".equals(action))
                {
                    String pkg = packageName;
                    synchronized (lock)
                    {
                        InstalledPackageTracker.this.installedPackages.remove(pkg);
                    }
                }
                return Boolean.TRUE;
            }
        }).submit(WorkMode.UI(), new TaskSubmitCallback());
    }
}
