package push;

/** Cross-push state: status 1 when no partner keyboard is installed, else the package of the installed one. */
public final class PushConfig {
    public int status = 1;
    public String packageName = "";
}
