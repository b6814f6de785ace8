package android.databinding;

/**
 * The app's data binding component. The app has no instance binding adapters, so there is
 * nothing for a component to supply and the bindings never call into it.
 */
public interface DataBindingComponent {
}
