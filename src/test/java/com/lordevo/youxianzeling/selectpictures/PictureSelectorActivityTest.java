/*
 * Robolectric tests of PictureSelectorActivity against a fake media store. Media stands in for the
 * device's provider: it keeps the inserted rows per content URI and answers a query with those
 * rows, cut to the columns asked for. open() fills the store, sets the chooser's options and
 * starts the activity. tick() taps one grid cell and lets the main looper run. Each test then
 * confirms and reads the picked items back from the result Intent with PictureResultParser.
 */
package com.lordevo.youxianzeling.selectpictures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.recyclerview.widget.RecyclerView;
import com.lordevo.youxianzeling.selectpictures.config.PictureSelectionConfig;
import com.lordevo.youxianzeling.selectpictures.entity.LocalMedia;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.PictureResultParser;

@RunWith(RobolectricTestRunner.class)
public class PictureSelectorActivityTest {

    /** The device's media store: rows inserted through the ContentResolver, queried back. */
    public static class Media extends ContentProvider {
        /**
         * Rows are kept per URI, so images and videos land in separate lists, as they would under
         * MediaStore's separate content URIs.
         */
        final Map<Uri, List<ContentValues>> rows = new HashMap<>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri u, ContentValues v) {
            // It hands back the table URI rather than a row URI with an id.
            rows.computeIfAbsent(u, k -> new ArrayList<>()).add(v);
            return u;
        }
        /**
         * Selection, its arguments and the sort order are ignored: every row for the URI comes
         * back in insertion order.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            // A URI with no inserted rows gives an empty cursor.
            for (ContentValues v : rows.getOrDefault(u, new ArrayList<>())) {
                Object[] row = new Object[p.length];
                // A column missing from the stored values comes back as null.
                for (int i = 0; i < p.length; i++) row[i] = v.get(p[i]);
                c.addRow(row);
            }
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private PictureSelectorActivity open(int chooseMode, int max, String... files) {
        // "media" is MediaStore's authority, so the activity's queries on the external content
        // URIs reach this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        for (String f : files) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.MediaColumns.DATA, f);
            // The MIME type follows the extension: .mp4 is video/mp4, anything else image/jpeg.
            v.put(MediaStore.MediaColumns.MIME_TYPE, f.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
            // Every row carries a 3000 ms duration, images included.
            v.put(MediaStore.Video.VideoColumns.DURATION, 3000L);
            // .mp4 files go under the video URI and the rest under the images URI.
            RuntimeEnvironment.getApplication().getContentResolver().insert(
                    f.endsWith(".mp4") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
        // The options are set before setup() creates the activity.
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        // With mode 1 the first test picks pictures; with mode 2 the second test's grid lists only
        // the two videos.
        config.chooseMode = chooseMode;
        config.maxSelectNum = max;
        config.spanCount = 4;
        config.themeStyleId = R.style.picture_default_style;
        return Robolectric.buildActivity(PictureSelectorActivity.class).setup().get();
    }

    private void tick(Activity a, int position) {
        RecyclerView grid = a.findViewById(R.id.picture_recycler);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs the work the click posted, such as a toast or a grid update, before the next
        // step.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ticksTwoPicturesAndHandsThemBack() {
        // Four files with room for up to 30 picks; grid positions 2 and 0 turn out to be c.jpg and
        // a.jpg.
        PictureSelectorActivity a = open(1, 30, "/p/a.jpg", "/p/b.jpg", "/p/c.jpg", "/v/d.mp4");
        // c is ticked before a.
        tick(a, 2);
        tick(a, 0);
        a.findViewById(R.id.picture_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<String> paths = new ArrayList<>();
        for (LocalMedia m : PictureResultParser.parseResult(shadowOf(a).getResultIntent())) {
            paths.add(m.getPath());
        }
        // The result keeps the order of ticking, not the order of the grid.
        assertEquals(Arrays.asList("/p/c.jpg", "/p/a.jpg"), paths);
    }

    @Test
    public void listsVideosOnlyAndRefusesATickPastTheMax() {
        // Only one pick is allowed, among one picture and two videos.
        PictureSelectorActivity a = open(2, 1, "/p/a.jpg", "/v/d.mp4", "/v/e.mp4");
        // The picture is left out, so there are two cells.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.picture_recycler)).getAdapter().getItemCount());
        tick(a, 0);
        // A second tick would exceed the maximum of 1, so it is refused with a toast.
        tick(a, 1);
        // The text is the default-locale string.
        assertEquals("You can pick up to 1", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.picture_confirm).performClick();
        List<LocalMedia> picked = PictureResultParser.parseResult(shadowOf(a).getResultIntent());
        assertEquals(1, picked.size());
        // The first tick is the one kept.
        assertEquals("/v/d.mp4", picked.get(0).getPath());
    }
}
