// Stand-in for an R8-renamed file download library used by an ad SDK: the callback given the downloaded file.
package l2;

import java.io.File;

public final class e_2 {

    public interface a_2 {
        void a(File file);
    }
}
