/*
 * Shares one static 40960-byte heap buffer and a position index, both set once when the class
 * loads.
 */
package app.sync;

import java.nio.ByteBuffer;

import app.agent2.ReportRequests;

public final class ByteBufferPool
{
    public static ByteBuffer buffer;
    public static int position;

    static {
        boolean debugMode = ReportRequests.debugMode;
        buffer = ByteBuffer.wrap(new byte[40960]);
        position = 0;
    }
}
