/*
 * Keeps a process-wide registry of keyed config holders, persists the sticker2 config to a file in
 * app storage, and tells weakly held listeners when configs change. needsRefresh decides from the
 * store's last write time, the in-flight flag and the cached sticker2 config whether a fetch is
 * due. fetchConfigs then sends one asynchronous request per registered key. Each callback parses
 * the reply into its holder, writes sticker2 replies to disk and prunes cleared listener
 * references.
 */
package app.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.startup2.AppContextHolder;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bralerix.model.app.Config;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import http.HttpCall;
import http.HttpCallback;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import http.RequestBody;
import httpimpl.HttpCallExecutor;
import app.storage.ConfigFileStore;

/**
 * Listener references live in the inherited refs list, which the response callback walks and
 * prunes.
 */
public final class ConfigManager extends ExpiringWeakList<ConfigManager.KeyedConfigListener> {
    public static ConfigManager instance;
    public ConfigFileStore configStore;
    /**
     * One day, 86,400,000 ms, measured against the file store's last update time.
     */
    public final long ttlMillis = TimeUnit.DAYS.toMillis(1);
    /**
     * Keyed by the config key sent in the query string; fetchConfigs fails for a null holder or an
     * empty key.
     */
    public HashMap<String, ConfigHolder<?, ?>> configs = new HashMap<>();
    /**
     * Set just before each request is enqueued and cleared by either callback, so needsRefresh
     * returns false while a reply is outstanding.
     */
    public boolean fetching = false;

    public interface KeyedConfigListener<T extends Config> {
        String getKey();
    }

    public ConfigManager() {
        // Needs AppContextHolder to already hold a context, because the store file sits under the
        // app's files directory.
        File filesDir = AppContextHolder.getInstance().getContext().getFilesDir();
        this.configStore = new ConfigFileStore(new File(filesDir, "key_sticker2_config"));
    }

    public static ConfigManager getInstance() {
        // The lock makes lazy creation run once even when several threads call this together.
        synchronized (ExpiringWeakList.class) {
            if (instance == null) {
                instance = new ConfigManager();
            }
        }
        return instance;
    }

    public final boolean needsRefresh() {
        if (this.fetching) {
            return false;
        }
        // With a 24-hour ttl, a store last written 25 hours ago counts as stale, while one written
        // 23 hours ago returns false here.
        boolean z = System.currentTimeMillis() - this.configStore.lastUpdateTime() >= this.ttlMillis;
        if (!z) {
            return false;
        }
        ConfigHolder<?, ?> configHolder = this.configs.get("sticker2");
        // A missing sticker2 holder, or one with no parsed config yet, forces a refresh once the
        // store is stale.
        if (configHolder == null || configHolder.getConfig() == null) {
            return true;
        }
        return System.currentTimeMillis() - this.lastRefresh >= ExpiringWeakList.DAY_MILLIS;
    }

    public final void fetchConfigs() {
        for (Map.Entry<String, ConfigHolder<?, ?>> entry : this.configs.entrySet()) {
            ConfigHolder holder = entry.getValue();
            // Entries checked before the failing one have already had their requests enqueued.
            if (holder == null || TextUtils.isEmpty(entry.getKey())) {
                throw new RuntimeException("KeyConfig can not be null!");
            }
            HttpClient client = RequestManager.getInstance().getHttpClient();
            HttpRequest.HttpRequestBuilder httpRequestBuilder = new HttpRequest.HttpRequestBuilder();
            String str = RequestManager.baseUrl;
            // With api.base.url unset the built-in default base is used, so key sticker2 ends in
            // /v1/utils/get_app_config?key=sticker2.
            String format = String.format("%s/v1/utils/get_app_config?key=%s", System.getProperty("api.base.url", "https://api.appservice.example"), entry.getKey());
            httpRequestBuilder.url(format);
            HttpRequest request = httpRequestBuilder.build();
            this.fetching = true;
            new HttpCallExecutor(client, request, false).enqueue(new HttpCallback() {
                @Override
                public final void onFailure(@NonNull HttpCall httpCall, @NonNull IOException iOException) {
                    ConfigManager.this.fetching = false;
                }

                @Override
                public final void onResponse(@NonNull HttpCall httpCall, @NonNull HttpResponse httpResponse) throws IOException {
                    ConfigManager.this.fetching = false;
                    RequestBody requestBody = httpResponse.body;
                    if (requestBody != null) {
                        try {
                            String string = requestBody.string();
                            ConfigHolder configHolder = holder;
                            Objects.requireNonNull(configHolder);
                            // The parsed result replaces the holder's previous result even when it
                            // is null.
                            ResultData parse = LoganSquare.parse(string, (ParameterizedType<ResultData>) null);
                            configHolder.result = parse;
                            // Only a sticker2 reply with non-null data is persisted, and an empty
                            // body string is never written.
                            if (parse != null && ((Config) parse.data) != null && "sticker2".equals(entry.getKey())) {
                                ConfigManager configManager = ConfigManager.this;
                                Objects.requireNonNull(configManager);
                                if (!TextUtils.isEmpty(string)) {
                                    configManager.configStore.writeContent(string);
                                }
                            }
                            for (int i2 = 0; i2 < ConfigManager.this.refs.size(); i2++) {
                                WeakReference<KeyedConfigListener> weakReference = (WeakReference<KeyedConfigListener>) ConfigManager.this.refs.get(i2);
                                if (weakReference == null || weakReference.get() == null) {
                                    // Removing shifts later references down, so stepping i2 back
                                    // rechecks the same slot; with refs [cleared, live], index 0
                                    // is removed and the live one is then read at index 0.
                                    ConfigManager.this.refs.remove(i2);
                                    i2--;
                                } else {
                                    // Live listeners are only reached when the holder yields a
                                    // config.
                                    if (holder.getConfig() != null) {
                                        KeyedConfigListener keyedConfigListener = weakReference.get();
                                        Objects.requireNonNull(holder);
                                        keyedConfigListener.getKey();
                                        throw null;
                                    }
                                }
                            }
                        } catch (Throwable th) {
                        }
                    }
                }
            });
        }
    }
}
