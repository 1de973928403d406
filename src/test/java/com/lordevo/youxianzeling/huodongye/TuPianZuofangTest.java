/*
 * Robolectric tests of the TuPianZuofang screen. Each test builds the activity, feeds it pictures
 * through the picker's result and taps its create button. It then reads the outcome from the
 * latest toast, the screen's item list and the newest GIF listed by Zhongxinzhugan.getDatabase().
 * picture() writes tiny solid-colour JPEGs to the cache folder, and the failure test passes paths
 * to files that are never written. awaitToast() waits for create to report, and newestGif() opens
 * the last stored path to read its frame count and first delay.
 */
package com.lordevo.youxianzeling.huodongye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.Zhongxinzhugan;
import com.lordevo.youxianzeling.selectpictures.PictureSelectorActivity;
import com.lordevo.youxianzeling.selectpictures.entity.LocalMedia;
import com.lordevo.youxianzeling.shitiduixiang.AIImageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TuPianZuofangTest {

    @After
    public void tearDown() {
        // Glide keeps one process-wide instance, so it is torn down after every test to keep it
        // from carrying over into the next test's fresh application.
        Glide.tearDown();
    }

    /** Idles the main looper until the latest toast is the given string, for up to 30 s. */
    static void awaitToast(Activity a, int string) throws InterruptedException {
        // The expected text is resolved once, from the activity's resources and locale.
        String want = a.getString(string);
        // Each round idles the main looper, then sleeps 20 ms so that work posted later has time
        // to arrive; 1500 rounds cap the wait at about 30 s, and the loop ends early once the
        // toast matches.
        for (int i = 0; i < 1500 && !want.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the wait ran out, this fails and shows the toast that was actually last.
        assertEquals(want, ShadowToast.getTextOfLatestToast());
    }

    /** The newest GIF the store lists: its frame count and its first frame's delay (1/100 s). */
    static int[] newestGif() throws Exception {
        // The last row is taken as the newest, which relies on initAds() listing rows in the order
        // they were saved.
        List<AIImageInfo> saved = Zhongxinzhugan.getDatabase().initAds();
        byte[] gif = Files.readAllBytes(new File(saved.get(saved.size() - 1).getStringPath()).toPath());
        int delay = -1;
        // The scan looks for the first graphic control block: byte 0x21, then 0xF9, then a block
        // size of 4.
        for (int i = 0; delay < 0; i++) {
            if (gif[i] == 0x21 && gif[i + 1] == (byte) 0xF9 && gif[i + 2] == 4) {
                // The delay is little-endian at offsets 4 and 5 from the block start, so bytes
                // 0x0A 0x00 give 10, that is 100 ms.
                delay = (gif[i + 4] & 0xFF) | (gif[i + 5] & 0xFF) << 8;
            }
        }
        // Glide's GifHeaderParser reads through all the frame blocks to count them, so the array
        // holds {frames, delay}.
        return new int[]{new GifHeaderParser().setData(gif).parseHeader().getNumFrames(), delay};
    }

    /**
     * The file is named after the colour's int value, so 0xFFFF0000 becomes "-65536.jpg" and
     * distinct colours never share a file.
     */
    static LocalMedia picture(Activity a, int color) throws Exception {
        File file = new File(a.getCacheDir(), color + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // All four pixels of the 2 by 2 bitmap take the one colour, and only the path is set
            // on the LocalMedia.
            Bitmap.createBitmap(new int[]{color, color, color, color}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        return media;
    }

    @Test
    public void createJoinsTwoPickedPicturesIntoAGifTheStoreLists() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist.
        TuPianZuofang a = Robolectric.buildActivity(TuPianZuofang.class).setup().get();
        ArrayList<LocalMedia> picks = new ArrayList<>();
        picks.add(picture(a, 0xFFFF0000));
        picks.add(picture(a, 0xFF0000FF));
        // Idling lets the list lay out its items; without it, findViewHolderForAdapterPosition
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        // With no pictures yet, position 0 is the only item, the add slot, and tapping it starts
        // the picker.
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The two pictures come back through the activity's own onActivityResult, with the request
        // code it used to start the picker.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelectorActivity.EXTRA_RESULT, picks));
        // The count is the two pictures plus the add slot.
        assertEquals(3, a.recyclerView.getAdapter().getItemCount());

        // A tap two labels right of the selected "2" selects 4: 1000 / ((4 + 1) * 2) = 100 ms.
        float x = a.wheelView.getWidth() / 2f + 2 * 48 * a.getResources().getDisplayMetrics().density;
        // Down and up share one time and x, so the wheel sees no swipe and treats the touch as a
        // tap.
        long t = SystemClock.uptimeMillis();
        a.wheelView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        a.wheelView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
        // frameRate shows the selected wheel label.
        assertEquals("4", a.frameRate.getText().toString());

        a.createBtn.performClick();
        awaitToast(a, R.string.create_success);
        int[] gif = newestGif();
        // One frame per picked picture.
        assertEquals(2, gif[0]);
        // A delay of 10 hundredths of a second is the 100 ms worked out above.
        assertEquals(10, gif[1]);
        // After a success, only the add slot is left in the list.
        assertEquals(1, a.mediaList.size());
    }

    @Test
    public void createWithOnePictureAsksForMore() throws Exception {
        TuPianZuofang a = Robolectric.buildActivity(TuPianZuofang.class).setup().get();
        ArrayList<LocalMedia> picks = new ArrayList<>();
        picks.add(picture(a, 0xFF00FF00));
        // The picker is skipped: its result is passed straight in with 188, the request code this
        // test relies on the activity accepting.
        a.onActivityResult(188, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelectorActivity.EXTRA_RESULT, picks));
        a.createBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-enables the bindings' debounced clicks
        // One picture is too few, so create asks for more.
        assertEquals(a.getString(R.string.enough_image), ShadowToast.getTextOfLatestToast());
        // The list is untouched: the one picture and the add slot.
        assertEquals(2, a.mediaList.size());
    }

    @Test
    public void picturesGoneBeforeCreateKeepThemAndTheAddSlot() throws Exception {
        TuPianZuofang a = Robolectric.buildActivity(TuPianZuofang.class).setup().get();
        ArrayList<LocalMedia> picks = new ArrayList<>();
        // The paths point into the cache folder but nothing is written there, so the files do not
        // exist when create runs.
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            LocalMedia media = new LocalMedia();
            media.setPath(new File(a.getCacheDir(), name).getPath());
            picks.add(media);
        }
        a.onActivityResult(188, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelectorActivity.EXTRA_RESULT, picks));
        a.createBtn.performClick();
        awaitToast(a, R.string.create_failure);
        // The failed create keeps both entries and puts the add slot back last, so its path is
        // null and the adapter still shows three items.
        assertEquals(3, a.mediaList.size());
        assertNull(a.mediaList.get(2).getPath());
        assertEquals(3, a.recyclerView.getAdapter().getItemCount());
    }
}
