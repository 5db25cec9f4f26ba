// Stand-in for Firebase datatransport (runtime.TransportRuntime) under its R8 name: its uploader.
package u3;

public final class u_2 {
    private static final u_2 INSTANCE = new u_2();
    public final a4.j_2 d = new a4.j_2();

    public static u_2 a() {
        return INSTANCE;
    }
}
