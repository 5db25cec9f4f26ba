package ks;

/** A callback without arguments or result, run by a posted task. */
public interface Action {
    void invoke();
}
