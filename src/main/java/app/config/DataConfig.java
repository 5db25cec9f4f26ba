package app.config;

import android.content.Context;

import org.json.JSONObject;

import app.agent.AgentCore;

/** The master switch of all statistics and the id of the strategy in force. */
public final class DataConfig extends StatConfig {

    public static final DataConfig instance = new DataConfig();

    public int configId;

    public DataConfig() {
        super("data", 0);
    }

    @Override
    public void update(Context context, JSONObject json) {
        super.update(context, json);
        configId = json.optInt("config_id", configId);
        context.getSharedPreferences("META_INFO", 0).edit().putInt("data_config_id", configId).apply();
    }

    public boolean isEnabled(Context context) {
        return enabled;
    }

    /** Whether statistics may be collected and sent now. */
    public boolean isAllowed(Context context) {
        return enabled && AgentCore.isNetworkUsable(context, "coredata");
    }
}
