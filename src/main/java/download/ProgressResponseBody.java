/*
 * Wraps a response body, passing content type and length straight through while routing reads via
 * ProgressSource, which receives this body and so its listener.
 */
package download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.RealBufferedSource;

public final class ProgressResponseBody extends ResponseBody {

    public final ResponseBody delegate;

    public final ProgressListener listener;
    public RealBufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        delegate = responseBody;
        listener = progressListener;
    }

    @Override
    public final MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public final long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public final BufferedSource source() {
        // Built on the first call and reused afterwards, so every caller reads the same buffered
        // stream and the delegate's source is wrapped only once.
        if (bufferedSource == null) {
            BufferedSource bufferedSource = delegate.source();
            ProgressSource progressSource = new ProgressSource(this, bufferedSource);
            this.bufferedSource = (RealBufferedSource) Okio.buffer(progressSource);
        }
        return bufferedSource;
    }

}
