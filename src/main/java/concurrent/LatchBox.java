package concurrent;

import java.util.concurrent.CountDownLatch;

/** A one-shot latch a worker counts down when its answer is in. */
public final class LatchBox {
    public final CountDownLatch latch = new CountDownLatch(1);
}
