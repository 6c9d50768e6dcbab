package androidx.databinding;

/**
 * The data-binding component of this app; its layouts use no binding adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
