// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves: only the members this app calls, under their published names.
package androidx.databinding;

/** The component handed to generated bindings; this app defines no binding adapters. */
public interface DataBindingComponent {
}
