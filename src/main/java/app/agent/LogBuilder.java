/*
 * Builds the JSON strings for error and event records, taking app name, version, device and
 * network details from AgentCore and AgentUtil. Both builders log through logError and return null
 * when org.json throws JSONException. Event records also merge caller extras from a Bundle and
 * flags that ConfigManager returns for the key "title,data".
 */
package app.agent;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.agent2.AgentUtil;
import config.ConfigManager;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogBuilder {

    /**
     * Produces one flat object, since json and res are the same instance; "agent" carries the app
     * name, "eid" the networkType argument, and "etp" is always "1".
     */
    public static String buildErrorJson(Context ctx, String errorId, String networkType) {
        String str = null;
        try {
            JSONObject json = new JSONObject();

            JSONObject res = json;
            json.put("tp", "error");
            res.put("app", AgentCore.getAppName());
            res.put("app_vcode", AgentCore.getAppVersion());

            res.put("agent", AgentCore.getAppName());

            try {
                str = Build.VERSION.RELEASE;
            } catch (Exception ignored) {
            }

            // If reading Build.VERSION.RELEASE fails, str stays null, and org.json's put with a
            // null value removes the key, so "os" is simply absent.
            res.put("os", str);
            res.put("na", AgentUtil.getSimCountry(ctx));
            // The model is added only when hideModel is true; otherwise no "model" key exists.
            if (AgentCore.hideModel) {
                str = "";
                try {
                    str = Build.MODEL;
                } catch (Exception ignored) {
                }
                res.put("model", str);
            }
            res.put("st", errorId);
            res.put("ts", System.currentTimeMillis());
            res.put("eid", networkType);
            res.put("etp", "1");

            return res.toString();
        } catch (JSONException e) {
            logError(e);
            return null;
        }
    }

    /**
     * Logs only when the "Creator" tag is loggable at ERROR level.
     */
    public static void logError(Throwable ex) {
        boolean isLoggable = Log.isLoggable("Creator", Log.ERROR);
        if (isLoggable) {
            Log.e("Creator", "Creator failed!", ex);
        }
    }

    public static String buildEventJson(Context ctx, String key, String title,
                                        String data, String arg6, Integer width,
                                        Bundle bundle) {
        String str = null;
        try {
            JSONObject json = new JSONObject();
            json.put("oid", key);
            json.put("tp", "event");
            json.put("l", title);
            json.put("iid", data);
            json.put("otp", arg6);
            // Putting null removes the key in org.json, so category, action and label never
            // appear, and value appears only when width is non-null.
            json.put("category", null);
            json.put("action", null);
            json.put("label", null);
            json.put("value", width);

            JSONObject res = new JSONObject();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Bundle.getString returns null for non-String values, so those entries are dropped;
            // keys put afterwards (lang, na, app, app_vcode, aid, os, net) replace any bundle
            // value of the same name.
            Iterator<String> iterator = bundle.keySet().iterator();
            while (iterator.hasNext()) {
                String keyEntry = iterator.next();
                String extra = bundle.getString(keyEntry);
                res.put(keyEntry, extra);
            }

            res.put("lang", AgentUtil.getLocaleName());
            res.put("na", AgentUtil.getSimCountry(ctx));
            res.put("app", AgentCore.getAppName());
            res.put("app_vcode", AgentCore.getAppVersion());
            res.put("aid", AgentUtil.getDeviceIdHash(ctx));

            try {
                str = Build.VERSION.RELEASE;
            } catch (Exception ignored) {
            }

            res.put("os", str);
            res.put("net", AgentUtil.getNetworkType(ctx));

            ConfigManager manager = ConfigManager.getInstance();
            HashSet<String> configSet = (HashSet<String>) manager.getConfigList(title + "," + data);

            // Entries are "name" (flag set to "1") or "name:value"; existing keys are not overwritten
            for (String entry : configSet) {
                // Example: entries "vip" and "ab:2" add f_vip="1" and f_ab="2", and "ab:" gives an
                // empty value. When two entries share a name, HashSet iteration order decides
                // which one is put first and wins.
                int index = entry.indexOf(":");
                if (index < 0) {
                    String name = "f_" + entry;
                    if (!res.has(name)) {
                        res.put(name, "1");
                    }
                    continue;
                }
                String name = "f_" + entry.substring(0, index);
                if (!res.has(name)) {
                    res.put(name, entry.substring(index + 1));
                }
            }

            json.put("extra", res);
            json.put("ts", System.currentTimeMillis());

            return json.toString();
        } catch (JSONException e) {
            logError(e);
            return null;
        }
    }

}
