package c0;

/**
 * Parameter checks (R8-merged): {@link #g} rejects a null argument, naming the parameter.
 */
public final class e_2 {

    public static void g(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
