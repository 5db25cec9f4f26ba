package logging;

/** The format stored events are written in (e.g. "proto"). */
public final class LogSink {
    public final String name;

    public LogSink(String name) {
        this.name = name;
    }
}
