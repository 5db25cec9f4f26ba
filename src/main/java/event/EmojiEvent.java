package event;

/** An EventBus message: what happened ({@link #type}) and its value. */
public class EmojiEvent {

    public final int type;
    public final Object data;

    public EmojiEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
