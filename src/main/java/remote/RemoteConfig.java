package remote;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.b_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 远程配置: 拉取 (fetchHandler) 后在 executor 上激活拉取到的配置.
 */
public final class RemoteConfig {

    public final FirebaseRemoteConfig firebase;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final b_2 fetchHandler;

    public RemoteConfig(Context context) {
        firebase = FirebaseRemoteConfig.getInstance();
        fetchHandler = new b_2(context, executor, firebase);
    }

    public Task<Boolean> activate() {
        return firebase.activate();
    }
}
