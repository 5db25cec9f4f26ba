package keystate;

/** The press state of a modifier key (shift, symbols): released, pressed, chording with another key, pressed while shifted, ignored. */
public final class ActionState {
    public static final int RELEASING = 0;
    public static final int PRESSING = 1;
    public static final int CHORDING = 2;
    public static final int PRESSING_ON_SHIFTED = 3;
    public static final int IGNORING = 4;

    public int value = RELEASING;

    // another key was typed while this one was held
    public boolean hasAction() {
        return value == CHORDING;
    }

    public boolean isPending() {
        return value == RELEASING;
    }
}
