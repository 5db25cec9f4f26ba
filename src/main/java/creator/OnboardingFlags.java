package creator;

/** Set once the classic DIY editor has been laid out and shown to the user. */
public final class OnboardingFlags {
    public static boolean active;

    private OnboardingFlags() {
    }
}
