package dialog;

/** The buttons of a {@link NeonDialog}. */
public enum DialogButton {
    POSITIVE, NEUTRAL, NEGATIVE
}
