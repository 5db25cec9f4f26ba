/*
 * Callback that receives one string key and its string value per event.
 */
package app.notify;

public interface KeyValueListener {
    void onEvent(String key, String value);
}
