package sdk;

/** Set once the statistics start-up has run. */
public final class InitGuard {

    public boolean activated;
}
