// Stand-in for androidx.databinding.DataBindingComponent, the interface Android's build tool
// generates for an app that uses data binding (it is in no published artifact). The app's
// layouts declare no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
