/*
 * Carries a screen's Toolbar and the ActionBar it backs as one immutable pair, so both can be
 * passed together.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar of a screen together with the action bar it backs.
 */
public class ToolbarHelper {
    public final Toolbar toolbar;
    public final ActionBar actionBar;

    public ToolbarHelper(Toolbar toolbar, ActionBar actionBar) {
        this.toolbar = toolbar;
        this.actionBar = actionBar;
    }
}
