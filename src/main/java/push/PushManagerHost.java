package push;

import android.content.Context;
import android.content.pm.PackageManager;

import app.keyboard.names.PackageNames;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送模块入口: 持有推送状态和各类推送消息的处理者.
 */
public final class PushManagerHost {

    public final PushManagerState state = PushManagerState.Holder.INSTANCE;
    public final List<Object> handlers = new ArrayList<>();

    public static final PushManagerHost instance = new PushManagerHost();

    public static final class Holder {
        public static final PushManagerHost INSTANCE = instance;
    }

    /** The first partner keyboard installed on the device (status 0), or status 1 when there is none. */
    public PushConfig getPushConfig(Context context) {
        PushConfig config = new PushConfig();
        String[] keyboards = {PackageNames.coolKeyboardPackage, PackageNames.inputMethodPackage,
                PackageNames.klkaClavierPackage, PackageNames.emojiKeyboardPackage};
        for (String pkg : keyboards) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                config.status = 0;
                config.packageName = pkg;
                break;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return config;
    }
}
