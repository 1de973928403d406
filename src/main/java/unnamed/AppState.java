package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The bindings' click listener: ButterKnife's debounced listener, which calls doClick.
 */
public abstract class AppState extends DebouncingOnClickListener {
}
