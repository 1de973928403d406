/*
 * Exercises the camera screen under Robolectric: taking a photo and opening it in the gallery, and
 * recording video with a progress ring that ticks each second. A second tap or the 120-second cap
 * ends recording and opens the trim screen. The flash, lens and hint controls are covered too.
 * Time moves only when the helpers idle the main looper, and swipes reports whether the pager
 * still takes a touch, which recording blocks.
 */
package com.lordevo.youxianzeling.huodongye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.camera.core.CameraX;

import com.lordevo.youxianzeling.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageAndVideoActivityTest {

    /**
     * Runs the main-looper tasks due within ms of virtual time; idle(0) runs only the tasks
     * already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Second by second: each redraw of the ring moves the test clock on by a frame. */
    private static void seconds(int n) {
        for (int i = 0; i < n; i++) {
            idle(1000);
        }
    }

    private static ImageAndVideoActivity open() {
        return Robolectric.buildActivity(ImageAndVideoActivity.class).setup().get();
    }

    /**
     * Page 1 is the video page. Idling after each step lets the page change and the click's posted
     * work finish before the test goes on.
     */
    private static ImageAndVideoActivity startRecording() {
        ImageAndVideoActivity a = open();
        a.viewPager.setCurrentItem(1);
        idle(0);
        a.videoTape.performClick();
        idle(0);
        return a;
    }

    private static boolean swipes(ImageAndVideoActivity a) {
        // A touch-down that the pager refuses means paging is blocked.
        return a.viewPager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void shutterSavesPhotoAndGalleryShowsIt() {
        ImageAndVideoActivity a = open();
        a.photoTape.performClick();
        idle(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityGallery.class.getName(), next.getComponent().getClassName());
        // The photo path travels as a string extra; a non-empty file there shows the image was
        // written before the gallery opened.
        File photo = new File(next.getStringExtra("PHOTO_GALLERY_IMAGE_FILE"));
        assertTrue(photo.length() > 0);
        assertTrue(a.isFinishing());
        ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class, next).setup().get();
        ImageView photoView = gallery.findViewById(R.id.image_photo);
        // The gallery's bitmap must come from exactly that path.
        assertEquals(photo.getPath(), shadowOf(((BitmapDrawable) photoView.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    @Test
    public void recordingTicksEverySecondAndSecondTapOpensVideo() {
        ImageAndVideoActivity a = startRecording();
        assertTrue(a.videoCameraView.isRecording());
        assertEquals(View.VISIBLE, a.videoSeek.getVisibility());
        assertFalse(swipes(a));
        seconds(3);
        assertEquals(4, a.videoSeek.getCurrentProgress());
        a.videoTape.performClick();
        idle(0);
        assertFalse(a.videoCameraView.isRecording());
        // Once recording stops, the pager takes touches again.
        assertTrue(swipes(a));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TrimVideoActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("PHOTO_GALLERY_VIDEO_TAG");
        assertTrue(new File(path).exists());
        TrimVideoActivity trim = Robolectric.buildActivity(TrimVideoActivity.class, next).setup().get();
        VideoView video = trim.findViewById(R.id.video_view);
        // The trim screen plays the recorded file at once.
        assertEquals(path, shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }

    @Test
    public void recordingStopsAt120Seconds() {
        ImageAndVideoActivity a = startRecording();
        // At 119 seconds recording goes on; the 120th second ends it and opens the trim screen
        // without a tap.
        seconds(119);
        assertTrue(a.videoCameraView.isRecording());
        seconds(1);
        assertFalse(a.videoCameraView.isRecording());
        assertEquals(TrimVideoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flashLensAndHint() {
        ImageAndVideoActivity a = open();
        assertEquals(View.VISIBLE, a.hintText.getVisibility());
        a.imageFlash.performClick();
        idle(0);
        assertTrue(a.imageFlash.isActivated());
        assertTrue(a.videoCameraView.torch);
        a.imageFace.performClick();
        idle(0);
        // The front lens hides the flash button, and switching back shows it again.
        assertEquals(CameraX.LensFacing.FRONT, a.videoCameraView.getCameraLensFacing());
        assertEquals(View.GONE, a.imageFlash.getVisibility());
        a.imageFace.performClick();
        idle(0);
        assertEquals(View.VISIBLE, a.imageFlash.getVisibility());
        a.viewPager.setCurrentItem(1);
        idle(0);
        // A new activity opened after the video page was shown starts with the hint hidden, so
        // that visit is remembered beyond the first activity.
        assertEquals(View.GONE, open().hintText.getVisibility());
    }
}
