package unnamed;

/**
 * Told by a row when the data behind the list changes; MediaAdapter hands it to each row.
 */
public interface OnItemDataChangeListener {
}
