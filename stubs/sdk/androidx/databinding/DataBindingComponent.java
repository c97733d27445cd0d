/*
 * Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, which no registry
 * serves here): the component a binding is built with. The app declares no binding adapters, so
 * it has no members; the bindings pass null.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
