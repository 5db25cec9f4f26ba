// Stand-in for Glide (com.github.bumptech.glide): the main-thread executor under the short name the app's code uses.
package w1;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = com.bumptech.glide.util.Executors.MAIN_THREAD_EXECUTOR;
}
