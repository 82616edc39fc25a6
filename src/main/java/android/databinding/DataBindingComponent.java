package android.databinding;

/**
 * The component that hands binding adapters with instance methods to the bindings. No binding of
 * this app calls an instance binding adapter, so it has no getters.
 */
public interface DataBindingComponent {
}
