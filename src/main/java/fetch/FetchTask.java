package fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;

import java.util.HashMap;

/**
 * Fetches the remote config unless the last fetch is younger than the minimum interval;
 * answers whether a fetch was made.
 */
public final class FetchTask implements Continuation<Long, Task<Boolean>> {

    public final b_2 fetchHandler;
    public final long minimumFetchIntervalSeconds;
    public final HashMap<String, String> headers;

    public FetchTask(b_2 fetchHandler, long minimumFetchIntervalSeconds, HashMap headers) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public Task<Boolean> then(Task<Long> lastFetch) {
        long now = System.currentTimeMillis();
        Long last = lastFetch.isSuccessful() ? lastFetch.getResult() : null;
        if (last != null && last > 0 && now - last < minimumFetchIntervalSeconds * 1000L) {
            return Tasks.forResult(false);
        }
        return fetchHandler.remoteConfig.fetch().onSuccessTask(fetchHandler.c_3, unused -> {
            fetchHandler.h.a.edit()
                    .putLong(b_2.LAST_FETCH_TIME, now)
                    .putString("last_fetch_type", headers.get("X-Firebase-RC-Fetch-Type"))
                    .apply();
            return Tasks.forResult(true);
        });
    }
}
