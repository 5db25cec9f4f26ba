/*
 * Wipes every entry in the "private_info" preferences except the "sp_cleared" flag, then sets that
 * flag to true. A NullPointerException raised along the way is turned into an error record and
 * sent, but only while data reporting is enabled.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import at.ActivityStarter;
import app.agent.AgentCore;
import app.agent.LogBuilder;
import app.agent2.ReportRequests;
import app.report.DataUploader;

import java.util.Map;

import app.config.DataConfig;
import app.config.ErrorConfig;

public final class SharedPrefsCleaner {
    public static void clearPrivateInfo(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences("private_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Removals are only queued in the editor while the loop walks the map from getAll;
            // they take effect together with the flag when apply runs.
            for (Map.Entry<String, ?> item : sp.getAll().entrySet()) {
                if (item.getKey().equals("sp_cleared")) {
                    continue;
                }
                editor.remove(item.getKey());
            }
            editor.putBoolean("sp_cleared", true).apply();
        } catch (NullPointerException e) {
            String errorString = AgentCore.stackTraceToString(e);
            String stackTrace = ActivityStarter.getErrorCode(e);
            // With reporting turned off, the exception is dropped without a trace.
            if (!DataConfig.instance.isEnabled(context)) {
                return;
            }
            // An empty error code is sent as "0".
            if (TextUtils.isEmpty(stackTrace)) {
                stackTrace = "0";
            }

            if (ErrorConfig.instance.enabled) {
                String jsonStr = LogBuilder.buildErrorJson(context, errorString, stackTrace);
                // Debug mode posts the record through the debug path; otherwise it goes through
                // the regular upload with the context.
                if (ReportRequests.debugMode) {
                    DataUploader.postDebugAsync("error", jsonStr, null);
                } else {
                    DataUploader.sendDataAsync(context, "error", jsonStr);
                }
            }
        }
    }
}
