/*
 * Reads the text before the cursor when a WorkMan job completes and stores it in a shared
 * ResultBox. It then counts down a latch so a thread waiting on that latch can pick up the value.
 * The offset passed along is always 0.
 */
package app.input2;

import com.zalrara.modulesystem.workman.WorkMan;

import concurrent.LatchBox;
import concurrent.ResultBox;

import java.util.concurrent.CountDownLatch;

public final class TextBeforeCursorCallback implements WorkMan.WorkSubmitCallback {
    public final TextInputSession session;
    public final int maxLength;
    public final int offset;
    public final ResultBox result;
    public final LatchBox latch;

    @Override
    public final void done(Object output) {
        TextInputSession session = this.session;
        int maxLength = this.maxLength;
        int offset = this.offset;
        ResultBox result = this.result;
        LatchBox latch = this.latch;
        Class clazz = (Class) output;
        // The connection is fetched again at completion time and stored on the session. When it is
        // null, result.value stays as it was.
        session.inputConnection = session.getInputConnection();
        if (session.inputConnection != null) {
            result.value = session.inputConnection.getTextBeforeCursor(maxLength, offset);
        }
        // The latch is released whether or not text was read, so the waiter resumes even without a
        // connection. Any exception from countDown is discarded.
        synchronized (latch) {
            try {
                CountDownLatch count = latch.latch;
                count.countDown();
            } catch (Exception e) {
            }
        }
    }

    public TextBeforeCursorCallback(TextInputSession session, int maxLength, ResultBox result, LatchBox latch) {
        super();
        this.session = session;
        this.maxLength = maxLength;
        this.offset = 0;
        this.result = result;
        this.latch = latch;
    }
}
