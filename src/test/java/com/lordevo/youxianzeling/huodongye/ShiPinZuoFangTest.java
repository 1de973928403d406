/*
 * Tests the video-to-GIF screen: picking one clip through the picker, cutting its frames into the
 * grid, making a GIF from them, and closing the progress dialog early. The video helper registers
 * a fake clip with Robolectric's retriever, each second a one-pixel frame in its own colour, so
 * the saved frames can be told apart. Some tests swap RxJava's computation scheduler for a
 * trampoline so the work runs inside onActivityResult. tearDown resets that and Glide.
 */
package com.lordevo.youxianzeling.huodongye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.selectpictures.PictureSelectorActivity;
import com.lordevo.youxianzeling.selectpictures.config.PictureSelectionConfig;
import com.lordevo.youxianzeling.selectpictures.entity.LocalMedia;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShiPinZuoFangTest {
    /**
     * Frame colours for seconds 0 to 3; a frame's colour shows which second it came from.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        Glide.tearDown();
    }

    /** A clip known to the retriever: its length, and a frame of its own colour at each second. */
    static Intent video(long durationMs) {
        String path = "/v/clip.mp4";
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
        for (int s = 0; s < COLORS.length; s++) {
            // Frame times are in microseconds, so second s is at s * 1000000.
            ShadowMediaMetadataRetriever.addFrame(path, s * 1000000L,
                    Bitmap.createBitmap(new int[]{COLORS[s]}, 1, 1, Bitmap.Config.ARGB_8888));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        ArrayList<LocalMedia> picks = new ArrayList<>();
        picks.add(media);
        // The one-item list goes under EXTRA_RESULT, the shape PictureResultParser reads back.
        return new Intent().putExtra(PictureSelectorActivity.EXTRA_RESULT, picks);
    }

    static ShiPinZuoFang open() {
        return Robolectric.buildActivity(ShiPinZuoFang.class).setup().get();
    }

    @Test
    public void threeAndAHalfSecondClipGivesThreeFramesAndAThreeFrameGif() throws Exception {
        ShiPinZuoFang a = open();
        shadowOf(Looper.getMainLooper()).idle();
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is set for one item in choose mode 2.
        assertEquals(2, PictureSelectionConfig.getInstance().chooseMode);
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, video(3500));
        TuPianZuofangTest.awaitToast(a, R.string.jiexiwancheng);
        // Before the pick the grid held one entry, the cell tapped at position 0, so four entries
        // means three frames from the 3500 ms clip.
        assertEquals(4, a.recyclerView.getAdapter().getItemCount());

        a.createBtn.performClick();
        TuPianZuofangTest.awaitToast(a, R.string.creat_gif_seccess);
        assertEquals(3, TuPianZuofangTest.newestGif()[0]);

        shadowOf(Looper.getMainLooper()).idle();
        // A second Create right after the first is expected to show the frame_less toast instead
        // of making a second GIF.
        a.createBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-enables the bindings' debounced clicks
        assertEquals(a.getString(R.string.frame_less), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void framesAreTheClipsWholeSecondsInOrder() throws Exception {
        // With a trampoline, frame extraction finishes inside onActivityResult, so no waiting is
        // needed.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        ShiPinZuoFang a = open();
        a.onActivityResult(188, Activity.RESULT_OK, video(3000));
        // 0, 1 and 2 s; the frame at 3.0 s is the clip's end, not inside it.
        assertEquals(4, a.mediaList.size());
        for (int s = 0; s < 3; s++) {
            int pixel = BitmapFactory.decodeStream(new FileInputStream(a.mediaList.get(s).getPath())).getPixel(0, 0);
            // The mask keeps the top two bits of each colour channel and drops alpha, so small
            // shifts after saving still match: Color.RED masked is 0xC00000, as is a saved
            // 0xFE0100.
            assertEquals(COLORS[s] & 0xC0C0C0, pixel & 0xC0C0C0);
        }
    }

    @Test
    public void framesJoinTheGridOnTheMainThread() throws Exception {
        ActivityController<ShiPinZuoFang> controller = Robolectric.buildActivity(ShiPinZuoFang.class);
        List<Thread> writers = Collections.synchronizedList(new ArrayList<>());
        // This list is set before setup so the screen starts with it, and each add records the
        // thread that made it.
        controller.get().mediaList = new ArrayList<LocalMedia>() {
            @Override
            public boolean add(LocalMedia media) {
                writers.add(Thread.currentThread());
                return super.add(media);
            }
        };
        ShiPinZuoFang a = controller.setup().get();
        // Without a trampoline the frames are made on RxJava's own threads, yet every add must
        // still come from the main thread.
        a.onActivityResult(188, Activity.RESULT_OK, video(3500));
        TuPianZuofangTest.awaitToast(a, R.string.jiexiwancheng);
        assertEquals(4, a.mediaList.size());
        for (Thread writer : writers) {
            assertSame(Looper.getMainLooper().getThread(), writer);
        }
    }

    @Test
    public void closingTheDialogEarlyKeepsTheFramesTakenSoFar() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        ShiPinZuoFang a = open();
        // onChanged fires only for whole-data notifications, so the dialog is cancelled at the
        // first one, after one frame.
        a.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                a.progressDialog.cancel();
            }
        });
        a.onActivityResult(188, Activity.RESULT_OK, video(3500));
        // Cancelling stops extraction but keeps what was made: one frame plus the first entry,
        // along with the jiexiwancheng1 toast.
        assertEquals(2, a.mediaList.size());
        assertEquals(a.getString(R.string.jiexiwancheng1), ShadowToast.getTextOfLatestToast());
        assertFalse(a.progressDialog.isShowing());
    }
}
