// Stand-in for Firebase Installations (FirebaseInstallations) under its R8 name: works out the installation id.
package t8;

public class d_2 {
    /** Lock of the installation's state. */
    public static final Object m = new Object();

    /** Refreshes the installation id (forced: [forceRefresh]); nothing to refresh here. */
    public void b(boolean forceRefresh) {
    }
}
