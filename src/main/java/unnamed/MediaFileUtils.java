/*
 * Static helpers over the app-specific external folders. createGifFile and createMediaFile both
 * make the folder and name the file with generateFileName plus the caller's suffix. encodeGif
 * writes frames through gifencoder and reports the path through an RxJava emitter.
 * isFastDoubleClick keeps one timestamp shared by the whole process.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.Image;
import com.squareup.gifencoder.ImageOptions;

import io.reactivex.ObservableEmitter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Files of the app's media: new files for GIFs, photos and videos in the app's own storage, GIF
 * writing, and the guard against a repeated tap.
 */
public final class MediaFileUtils {
    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_MS = 500;
    /**
     * Starts one interval back, so the first call never counts as fast: now minus -500 is at least
     * 500.
     */
    private static long lastClickTime = -FAST_CLICK_MS;

    private MediaFileUtils() {
    }

    /** A new file for a GIF, in the app's pictures folder. */
    public static File createGifFile(Context context, String suffix) {
        return newFile(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), suffix);
    }

    /** A new file for a photo or a video, in the app's camera folder. */
    public static File createMediaFile(Context context, String suffix) {
        return newFile(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), suffix);
    }

    private static File newFile(File dir, String suffix) {
        // mkdirs also creates missing parents; it returns false when the folder already exists,
        // and the result is not used.
        dir.mkdirs();
        return new File(dir, generateFileName() + suffix);
    }

    /** A new unique file name, without a suffix. */
    public static String generateFileName() {
        // Builds a second-precision timestamp, an underscore, then 32 hex digits, so two files
        // made in the same second still differ. Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_"
                + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Writes the bitmaps to file as a looping GIF, each shown for delayMs, then emits the file's
     * path. The GIF takes the first bitmap's size; other sizes are scaled to it.
     */
    public static void encodeGif(ObservableEmitter<String> emitter, File file, int delayMs,
                                 List<Bitmap> bitmaps) throws IOException {
        // The first bitmap fixes the size; an empty list throws here, before the file is opened.
        int width = bitmaps.get(0).getWidth();
        int height = bitmaps.get(0).getHeight();
        ImageOptions options = new ImageOptions().setDelay(delayMs, TimeUnit.MILLISECONDS);
        // One buffer is reused for every frame, and each frame fills all width × height entries.
        int[] pixels = new int[width * height];
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            GifEncoder encoder = new GifEncoder(out, width, height, 0);
            for (Bitmap bitmap : bitmaps) {
                Bitmap frame = bitmap.getWidth() == width && bitmap.getHeight() == height
                        ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
                // Stride equals width, so rows are packed with no gaps.
                frame.getPixels(pixels, 0, width, 0, 0, width, height);
                encoder.addImage(Image.fromRgb(pixels, width), options);
            }
            encoder.finishEncoding();
        }
        // Emitted only after the stream is closed and the file is complete; an IOException skips
        // this and goes to the caller.
        emitter.onNext(file.getPath());
    }

    /** True when called again within FAST_CLICK_MS of the last call. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // lastClickTime is updated even on a fast tap, so the gap is measured from the last tap,
        // not the last accepted one. Taps every 400 ms all count as fast after the first.
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }
}
