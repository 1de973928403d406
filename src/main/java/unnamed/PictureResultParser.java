/*
 * Reads a picker result Intent into a list of LocalMedia, taking the serialized list stored under
 * PictureSelectorActivity.EXTRA_RESULT.
 */
package unnamed;

import android.content.Intent;

import com.lordevo.youxianzeling.selectpictures.PictureSelectorActivity;
import com.lordevo.youxianzeling.selectpictures.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the items that PictureSelectorActivity hands back in its result Intent.
 */
public final class PictureResultParser {

    private PictureResultParser() {
    }

    /** The ticked items in the order they were ticked; empty for a null Intent or no result. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> parseResult(Intent data) {
        List<LocalMedia> list = null;
        if (data != null) {
            // The cast is unchecked, and a missing extra yields null.
            list = (List<LocalMedia>) data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        }
        // Callers get an empty mutable list instead of null.
        return list != null ? list : new ArrayList<>();
    }
}
