// Stand-in for Firebase datatransport (runtime.TransportContext) under its R8 name: where events go
// (backend, extras, priority).
package transport;

import transportapi.Priority;

public abstract class SearchBar {
    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    public static Builder builder() {
        AiPicToPicHost.Builder builder = new AiPicToPicHost.Builder();
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    public abstract static class Builder {
        public abstract Builder setBackendName(String name);

        public abstract SearchBar build();
    }
}
