// Stand-in for the AppLovin SDK (its task manager) under its R8 name: runs a task.
package com.applovin.impl.sdk.e;

public class q_2 {
    public static void a(q_2 manager, Runnable task) {
        task.run();
    }
}
