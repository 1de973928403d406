package unnamed;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps a RecyclerView to one item at a time.
 */
public class RecyclerSnapper extends PagerSnapHelper {
}
