package unnamed;

import android.view.View;

/**
 * The look-ups ShiPinZuoFang's binding uses, under ViewFinder's names.
 */
public final class ViewBindUtils {

    private ViewBindUtils() {
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return ViewFinder.findViewAsType(source, id, who, cls);
    }

    public static View findView(View source, int id, String who) {
        return ViewFinder.findView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return ViewFinder.castView(view, id, who, cls);
    }
}
