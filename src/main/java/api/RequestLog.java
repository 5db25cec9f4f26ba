/*
 * Holds a request log tag built the same way as HeaderInterceptor's.
 */
package api;

import util.Logger;

public final class RequestLog {
    public static final String tag = Logger.makeTag("Request");
}
