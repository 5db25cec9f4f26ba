package frequency;

/** Decides, visit by visit, whether a feature shows; state holds the shown tag (null when hidden). */
public abstract class FrequencyRule {
    public Object state;

    public abstract void advance();

    public abstract boolean shouldShow();

    public abstract void reset();
}
