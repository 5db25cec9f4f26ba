// Stand-in for an R8-renamed file download library used by an ad SDK: a download task, its model and file.
package m2;

import java.io.File;

public final class c {

    public static class b_2 {
        public m2.b_2 g;
        public File f;
        /** Run once the file is downloaded. */
        public Runnable h;
    }
}
