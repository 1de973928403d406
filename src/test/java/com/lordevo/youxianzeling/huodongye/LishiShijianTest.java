/*
 * Tests the GIF viewer opened from the home gallery. It starts at the tapped item, deletes the
 * shown GIF from the database, the adapter and its list, and finishes when none are left. Its bar
 * hides after 2500 ms without touches and comes back on a touch, with the countdown restarting
 * from that touch.
 */
package com.lordevo.youxianzeling.huodongye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.Zhongxinzhugan;
import com.lordevo.youxianzeling.shitiduixiang.AIImageInfo;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.MediaAdapter;

@RunWith(RobolectricTestRunner.class)
public class LishiShijianTest {

    /** Opens the viewer as the home gallery does, on the second of three saved GIFs. */
    private LishiShijian open() {
        // Three paths are saved first so that initAds returns a, b and c; their JSON plus index 1
        // opens the viewer on b.
        for (String name : new String[]{"a", "b", "c"}) {
            Zhongxinzhugan.getDatabase().addImagePath("/gifs/" + name + ".gif");
        }
        Intent intent = new Intent(Zhongxinzhugan.instance, LishiShijian.class)
                .putExtra("PHOTO_GALLERY_IMAGE_DATA_258369", new Gson().toJson(Zhongxinzhugan.getDatabase().initAds()))
                .putExtra("PHOTO_GALLERY_IMAGE_POINT_258369", 1);
        LishiShijian activity = Robolectric.buildActivity(LishiShijian.class, intent).setup().get();
        // Idling runs the work the screen posted during setup before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the delete button of the GIF on screen. */
    private void delete(LishiShijian activity) {
        // The shown GIF is the one fully on screen, and its holder exists only because the list
        // has been laid out.
        int shown = ((LinearLayoutManager) activity.mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        activity.mRecyclerView.findViewHolderForAdapterPosition(shown).itemView
                .findViewById(R.id.img_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensAtTappedGifAndDeletesUntilEmpty() {
        LishiShijian activity = open();
        assertEquals("My GIFs", activity.textTitle.getText().toString());
        delete(activity);
        MediaAdapter<?> adapter = (MediaAdapter<?>) activity.mRecyclerView.getAdapter();
        List<AIImageInfo> left = Zhongxinzhugan.getDatabase().initAds();
        // Deleting b leaves a and c in their order, and the database, the adapter and imageList
        // all drop to two.
        assertEquals(2, left.size());
        assertEquals("/gifs/a.gif", left.get(0).getStringPath());
        assertEquals("/gifs/c.gif", left.get(1).getStringPath());
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, activity.imageList.size());
        assertEquals("The GIF is deleted", ShadowToast.getTextOfLatestToast());

        // The next two deletes remove the rest, and the empty viewer finishes itself.
        delete(activity);
        delete(activity);
        assertEquals(0, Zhongxinzhugan.getDatabase().initAds().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void barHidesAfterIdleAndShowsOnTouch() {
        LishiShijian activity = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.GONE, activity.baseBar.getVisibility());

        // Down and up share one clock time, so the 2400 ms and 100 ms waits show that the bar
        // hides exactly 2500 ms after the touch.
        long now = SystemClock.uptimeMillis();
        activity.onInterceptTouchEvent(activity.mRecyclerView, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, activity.baseBar.getVisibility());
        activity.onInterceptTouchEvent(activity.mRecyclerView, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(View.VISIBLE, activity.baseBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, activity.baseBar.getVisibility());
    }
}
