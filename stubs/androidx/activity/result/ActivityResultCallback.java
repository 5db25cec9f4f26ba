/* Stand-in for AndroidX Activity (activity-result API): receives the parsed result. */
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
