/*
 * Two-phase hook pair implemented by the startup components: onInit to set up and onDestroy to
 * finish.
 */
package app.startup;

public interface Lifecycle2 {
    void onInit();
    void onDestroy();
}
