package client;

import android.content.Context;

/** Creates clients from the application context and a {@link ClientConfig}. */
public final class ClientFactory {
    public final Context context;
    public final ClientConfig config;

    public ClientFactory(Context context, ClientConfig config) {
        this.context = context;
        this.config = config;
    }
}
