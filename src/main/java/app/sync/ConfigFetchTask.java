/*
 * Fetches the statistics strategy from a config server and hands each JSON section to its config
 * singleton. The work runs under the ConfigLock class lock, so fetches never overlap. "normal"
 * requests are throttled by a timestamp in META_INFO preferences, while every other mode fetches
 * at once. The query holds sorted, lower-cased app and device values, which are also signed into
 * "vs". After the GET, the outcome is stored as "fetch_config_success".
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.agent.AgentCore;

import util.Md5Kt;

import app.network.HttpRequests;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.agent2.AgentUtil;
import app.agent2.ReportRequests;

import app.config.AbConfig;
import app.config.AdConfig2;
import config.ConfigManager;
import core.CoreConfig;
import app.config.DataConfig;
import app.config.ErrorConfig;
import app.config.EventConfig;
import app.config.MetaConfig;
import app.config.WordConfig;

public final class ConfigFetchTask implements Runnable
{
    public final Context appContext;
    /**
     * "normal" is throttled. "force" reloads ConfigManager when the response lacks a feature
     * section or the request returns nothing.
     */
    public final String mode;

    public ConfigFetchTask(Context appContext, String mode)
    {
        this.appContext = appContext;
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        Context context;
        String requestMode;
        long lastGetConfigTime;
        boolean debugMode;
        long l;
        SharedPreferences.Editor editor;
        SharedPreferences val;
        long parseInt;
        String deviceInfo;
        int lastIndexOf;
        context = this.appContext;
        requestMode = this.mode;
        synchronized (ConfigLock.class) {
            lastGetConfigTime = System.currentTimeMillis();
            val = AgentCore.appContext.getSharedPreferences("META_INFO", 0);
            try {
                l = val.getLong("fetch_config_ts", 0L);
            } catch (Exception ignored) {
                // A missing or unreadable timestamp counts as 0, so the first fetch proceeds. The
                // Math.abs check below also throttles when the stored time lies within four hours
                // in the future.
                l = 0;
            }
            // In "normal" mode the config is fetched at most once every four hours
            if (Math.abs(lastGetConfigTime - l) < 4 * 3600000L && "normal".equals(requestMode)) {
                if (AgentUtil.isDebug()) {
                    AgentUtil.log("getConfigFromServer->interval too short.");
                }
                return;
            }
            // The timestamp is saved before the request, so in normal mode a failed request still
            // waits out the full interval.
            long ts = System.currentTimeMillis();
            val = context.getSharedPreferences("META_INFO", 0);
            editor = val.edit();
            editor.putLong("fetch_config_ts", ts);
            editor.apply();

            if (AgentUtil.isDebug()) {
                AgentUtil.log("getConfigFromServer->set last_get_config_time:" + System.currentTimeMillis());
            }
            AgentCore.init(context);
            // TreeMap sorts the keys, which fixes the signing order as app_key, appv, appvc, duid,
            // install_age, lang, mf, na, new, osv.
            TreeMap fp = new TreeMap();
            debugMode = ReportRequests.debugMode;
            fp.put("app_key", AgentCore.channel);
            // appv drops the last dot segment, so "1.2.3" becomes "1.2". A name without a dot, or
            // whose only dot is at index 0, is sent whole.
            lastIndexOf = AgentCore.getAppName().lastIndexOf(".");
            if (lastIndexOf > 0) {
                fp.put("appv", AgentCore.getAppName().substring(0, lastIndexOf));
            }
            else {
                fp.put("appv", AgentCore.getAppName());
            }
            fp.put("appvc", AgentCore.getAppVersion());
            fp.put("duid", AgentCore.getDeviceId());
            try {
                deviceInfo = Build.MANUFACTURER;
            }
            catch (Exception ignore0) {
                deviceInfo = "";
            }
            fp.put("mf", deviceInfo);
            fp.put("na", AgentUtil.getSimCountry(context));
            try {
                deviceInfo = Build.VERSION.RELEASE;
            }
            catch (Exception ignored) {
                deviceInfo = null;
            }
            fp.put("osv", deviceInfo);
            fp.put("lang", AgentUtil.getLocaleName());
            // The value is "1" only when the app name equals AgentCore.regionCode and the country
            // code is non-null.
            fp.put("new", (AgentCore.getAppName() != null) && (AgentCore.getCountryCode() != null) && AgentCore.getAppName().equals(AgentCore.regionCode) ? "1" : "0");
            if (!TextUtils.isEmpty(AgentCore.getLanguage(context))) {
                try {
                    // The stored value is parsed as epoch milliseconds, and install_age becomes
                    // the seconds elapsed since then, clamped at 0. For example, 90,000 ms ago
                    // gives "90". Non-numeric or empty values give "0".
                    parseInt = Long.parseLong(AgentCore.getLanguage(context));
                    int time = (int)((System.currentTimeMillis() - parseInt) / 1000);
                    fp.put("install_age", String.valueOf(time > 0 ? time : 0));
                }
                catch (Exception ex2) {
                    fp.put("install_age", "0");
                }
            }
            else {
                fp.put("install_age", "0");
            }
            // The lower-cased values, in key order, are signed together into "vs"
            StringBuilder sb = new StringBuilder();
            HttpRequests.QueryParams params = new HttpRequests.QueryParams();
            for (Iterator iterator = fp.entrySet().iterator(); ; ) {
                if (!iterator.hasNext()) {
                    break;
                }
                Map.Entry entry2 = (Map.Entry)iterator.next();
                // Null values become "" and every value is lower-cased, so the signature and the
                // sent parameters match.
                sb.append(entry2.getValue() == null ? "" : ((String)entry2.getValue()).toLowerCase());
                params.addParam((String)entry2.getKey(), entry2.getValue() == null ? "" : ((String)entry2.getValue()).toLowerCase());
            }
            // vs is the MD5 of the concatenated values followed by packageName; values "a" and "b"
            // with package "p" sign "abp".
            params.addParam("vs", Md5Kt.md5(sb.append(AgentCore.packageName).toString()));
            // The api.base.url system property overrides the host. Otherwise oemEnvironment picks
            // between the two default hosts.
            String url = ReportRequests.oemEnvironment ? System.getProperty("api.base.url", "http://oemapi.stats-config.example") + "/api/getStatisticStrategy" : System.getProperty("api.base.url", "https://api.stats-config.example") + "/api/getStatisticStrategy";
            String ret = HttpRequests.httpGet(url, params);
            if (ret != null && !"".equals(ret)) {
                if (AgentUtil.isDebug()) {
                    AgentUtil.logInfo("config json", ret);
                }

                try {
                    JSONObject json = new JSONObject(ret);
                    // Each of these sections is required. If one is missing, getJSONObject throws,
                    // the remaining updates are skipped and failure is recorded, but sections
                    // already applied stay in effect.
                    DataConfig.instance.update(context, json.getJSONObject("data"));
                    AdConfig2.instance.update(context, json.getJSONObject("ad"));
                    ErrorConfig.instance.update(context, json.getJSONObject("error"));
                    MetaConfig.instance.update(context, json.getJSONObject("meta"));
                    EventConfig.instance.update(context, json.getJSONObject("event"));
                    WordConfig.instance.update(context, json.getJSONObject("word"));
                    AbConfig.instance.update(context, json.getJSONObject("ab"));
                    // When there is no "core" section, CoreConfig is built from the "meta"
                    // section.
                    if (json.has("core")) {
                        CoreConfig.instance.update(context, json.getJSONObject("core"));
                    }
                    else {
                        CoreConfig.instance.update(context, json.getJSONObject("meta"));
                    }
                    if (json.has("feature")) {
                        // The feature section is saved and then applied directly. Without one,
                        // only force mode reloads the stored configuration.
                        ConfigManager configManager = ConfigManager.getInstance();
                        JSONObject fo = json.getJSONObject("feature");
                        configManager.store.save(context, fo.toString());
                        configManager.store.apply(null, fo);
                    }
                    else if ("force".equals(requestMode)) {
                        ConfigManager.getInstance().reload(context);
                    }
                    AgentUtil.putSavedBoolean(context, true, "fetch_config_success");
                }
                catch (JSONException ex) {
                    if (AgentUtil.isDebug()) {
                        AgentUtil.logError("config JSON error", ex.getMessage());
                    }
                    AgentUtil.putSavedBoolean(context, false, "fetch_config_success");
                }
            }
            else {
                // A null or empty response counts as failure.
                AgentUtil.putSavedBoolean(context, false, "fetch_config_success");
                if ("force".equals(requestMode)) {
                    ConfigManager.getInstance().reload(context);
                }
                if (AgentUtil.isDebug()) {
                    AgentUtil.logError("getConfigFromServer", "ret is null");
                }
            }
        }
    }
}
