/*
 * Counts the bytes read from a wrapped okio source and, after each read, sends the download
 * percentage to the task that owns the response body's listener.
 */
package download;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ProgressSource extends ForwardingSource {

    public long totalBytesRead = 0L;
    public final ProgressResponseBody responseBody;

    public ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        responseBody = body;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // A result of -1 marks the end of the stream and adds nothing to the total.
        totalBytesRead += bytesRead != -1L ? bytesRead : 0L;
        ProgressListener listener = responseBody.listener;
        long contentLength = responseBody.contentLength();
        // For example, 512 of 2048 bytes gives 25, while an unknown or zero length gives 0.
        int progress = contentLength > 0L ? (int) (totalBytesRead * 100L / contentLength) : 0;
        // The listener must be a ListenerTask, or the cast throws.
        BackgroundDownloadTask.publish(((BackgroundDownloadTask.ListenerTask) listener).task, new Integer[]{progress});
        return bytesRead;
    }

}
