// Stand-in for Firebase datatransport (runtime.AutoValue_TransportContext) under its R8 name: the value class
// of SearchBar and its builder.
package transport;

import transportapi.Priority;

public final class AiPicToPicHost extends SearchBar {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    AiPicToPicHost(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public static final class Builder extends SearchBar.Builder {
        public String backendName;
        public byte[] extras;
        public Priority priority;

        @Override
        public SearchBar.Builder setBackendName(String name) {
            backendName = name;
            return this;
        }

        @Override
        public SearchBar build() {
            if (backendName == null || priority == null) {
                throw new IllegalStateException("Missing backend name or priority");
            }
            return new AiPicToPicHost(backendName, extras, priority);
        }
    }
}
