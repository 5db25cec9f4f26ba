// Stand-in for AndroidX Data Binding runtime: the component interface the generated bindings receive
// (the app declares no binding adapters of its own, so it has no members).
package androidx.databinding;

public interface DataBindingComponent {
}
