package trigger;

import frequency.FrequencyRule;

/** A frequency rule of the given kind. */
public abstract class AbstractTrigger extends FrequencyRule {
    public final int kind;

    public AbstractTrigger(int kind) {
        this.kind = kind;
    }
}
