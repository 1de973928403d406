package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced click listener that reports the click to onViewClick.
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {

    @Override
    public final void doClick(View view) {
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
