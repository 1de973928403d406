/*
 * Checks the splash screen: the hour and minute in 24-hour form, a dot animation driven by the
 * main looper, and a move to MainActivity after three seconds of RxJava computation time, with
 * back ignored meanwhile. The test takes over the JVM's default time zone and RxJava's schedulers,
 * and tearDown restores both.
 */
package com.lordevo.youxianzeling.huodongye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        TimeZone.setDefault(zone);
    }

    @Test
    public void splashShowsTheHourOfDayCyclesDotsAndOpensHomeAfterThreeSeconds() {
        // A zone where it is now about 15:00, past noon, where a 12-hour clock would show 03.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // This is the offset that makes the local hour 15. UTC hour 3 gives GMT+12. UTC hour 0
        // would need +15, which is out of range, so 24 is subtracted to give GMT-9, which is 15:00
        // on the previous day.
        int offset = 15 - utcHour > 14 ? 15 - utcHour - 24 : 15 - utcHour;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        TestScheduler clock = new TestScheduler();
        // Timed Rx work on the computation scheduler waits until advanceTimeBy moves this clock;
        // io work runs inline.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());

        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        assertEquals(String.format("%02d", now.get(Calendar.HOUR_OF_DAY)), splash.t_h.getText().toString());
        assertEquals(String.format("%02d", now.get(Calendar.MINUTE)), splash.t_m.getText().toString());
        assertEquals(".", splash.textLoading.getText().toString());
        // Each 450 ms of main-looper time adds one dot, independently of the Rx clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertEquals(". .", splash.textLoading.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertEquals(". . .", splash.textLoading.getText().toString());

        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // At 2900 ms nothing has happened yet. The last 100 ms reach 3000, and idling the main
        // looper lets the queued work start MainActivity.
        clock.advanceTimeBy(2900, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
