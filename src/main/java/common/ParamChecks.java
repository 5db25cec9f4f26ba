package common;

/** Non-null checks of parameters (one instance is handed to the observers AppStartup makes). */
public final class ParamChecks {

    public ParamChecks() {
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
