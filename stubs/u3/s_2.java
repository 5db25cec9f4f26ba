// Stand-in for Firebase datatransport (runtime.TransportImpl) under its R8 name: a transport of one context.
package u3;

public class s_2<T> implements r3.f_2<T> {
    public final q_2 a;

    public s_2(q_2 context) {
        a = context;
    }
}
