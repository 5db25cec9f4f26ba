package scanner;

import android.content.pm.PackageInfo;

import com.zalrara.modulesystem.workman.WorkMan;

import java.util.ArrayList;
import java.util.List;

import app.misc.InstalledPackageTracker;
import app.startup2.AppContextHolder;
import prefs.EmojiEggPrefs;

/** Scans the installed packages for keyboard theme APKs into {@link InstalledPackageTracker}. */
public final class PackageScanTask implements WorkMan.WorkSubmitCallback {

    @Override
    public final void done(Object data) {
        InstalledPackageTracker tracker = InstalledPackageTracker.getInstance();
        ArrayList<String> found = new ArrayList<>();
        try {
            List<PackageInfo> packages = AppContextHolder.getInstance().getContext().getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : packages) {
                for (String prefix : EmojiEggPrefs.prefixes) {
                    if (info.packageName.startsWith(prefix)) {
                        found.add(info.packageName);
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        synchronized (tracker.lock) {
            tracker.installedPackages = found;
        }
        tracker.state = 3;
    }
}
