// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not served on Maven Central).
// A build generates it with the instance binding adapters; this program's adapters are all static, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
