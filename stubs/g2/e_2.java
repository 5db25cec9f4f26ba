// Stand-in for the Facebook SDK's codeless ViewIndexer callback (R8 name e_2): ignores the response.
package g2;

import com.facebook.GraphRequest;

public final class e_2 implements GraphRequest.b {
    public static final e_2 a = new e_2();

    @Override
    public void a(c2.q_2 response) {
    }
}
