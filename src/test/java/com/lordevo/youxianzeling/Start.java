/*
 * Drives the app inside Robolectric the way a device would start it, beginning with the package's
 * launcher activity. It then steps the main looper and real time together in 50 ms slices,
 * following every explicit activity start the showing screen makes. At the end it prints the
 * showing activity's class and renders its window to a PNG. The run length and file path come from
 * the start.seconds and start.png system properties.
 */
package com.lordevo.youxianzeling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): Robolectric is the Android host. This does the host's part and
 * no more: it launches the manifest's launcher activity, lets the main looper's clock run
 * -Dstart.seconds seconds (wall-clock time runs alongside it for the app's background timers),
 * starts each activity the showing one asks for, then prints the class of the activity showing
 * and writes a PNG of its window to -Dstart.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        double seconds = Double.parseDouble(System.getProperty("start.seconds", "4"));
        String png = System.getProperty("start.png", "target/start.png");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity showing = launch(launch);
        // Each step is 50 ms, so there are seconds*20 steps: the default 4 s gives 80 steps, and
        // 2.5 s gives 50.
        for (long step = 0; step < seconds * 20; step++) {
            // The real sleep gives background threads wall time to match each 50 ms of looper
            // time.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each started intent is taken off the queue once; intents without a component are not
            // followed.
            Intent next = shadowOf(showing).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                showing = launch(next);
            }
        }
        System.out.println("Showing: " + showing.getClass().getName());
        View window = showing.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw real pixels into the bitmap.
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: " + png);
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
