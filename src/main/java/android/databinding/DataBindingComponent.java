package android.databinding;

/**
 * The app's binding component, which the data-binding compiler writes for each app. It carries a
 * getter for every binding adapter that is an instance method; this app's bindings use static
 * adapters only, so it has none.
 */
public interface DataBindingComponent {
}
