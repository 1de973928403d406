package unnamed;

/**
 * A screen's listener for changes to its rows of T; rows receive it as their
 * OnItemDataChangeListener.
 */
public interface ItemListener<T> extends OnItemDataChangeListener {
}
