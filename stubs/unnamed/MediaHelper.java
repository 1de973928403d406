package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad hook that the home screen starts when the user comes back from a feature.
 * Ads are not rebuilt: start() and release() only keep the state, so the home screen's code runs.
 */
public class MediaHelper {

    public final Activity activity;
    public boolean started;

    public MediaHelper(Activity activity, boolean showOnStart, boolean fullScreen) {
        this.activity = activity;
    }

    public void start() {
        started = true;
    }

    public void release() {
        started = false;
    }
}
