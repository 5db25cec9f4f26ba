/*
 * Chain link: dispatch forwards to next when shouldRun is true and otherwise calls request unless
 * finished is set; shouldRun runs first, so it can update finished.
 */
package app.schedule;

public abstract class RequestChainHandler {
    public boolean finished;
    public RequestChainHandler next;

    public abstract boolean shouldRun();

    public abstract void request();

    public RequestChainHandler(RequestChainHandler requestChainHandler) {
        this.next = requestChainHandler;
    }

    public final void dispatch() {
        if (shouldRun()) {
            if (this.next == null) {
                return;
            }
            this.next.dispatch();
            return;
        }
        if (this.finished) {
            return;
        }
        request();
    }
}
