package event;

/** An EventBus message: what happened ({@link #type}) and its value. */
public class EmojiEvent {

    public final int type;
    public final Object data;

    public EmojiEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /** A key sent through the bus to the keyboard's input handler (codes 14, 15, 16 and 18). */
    public static final class EventPayload {
        public int keyCode;
        public String text;
        public int index;
        public int count;
        public int flags;
        public boolean repeat;
        public boolean fromHardware;
    }
}
