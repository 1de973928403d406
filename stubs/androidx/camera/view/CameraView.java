package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.CameraX;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.VideoCapture;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the camera library's CameraView (not served; the camera is a device, not rebuilt):
 * a plain dark view. A picture is a plain JPEG of one colour written to the given file; a
 * recording is a plain file written when it stops. Torch, lens and capture mode are kept as set.
 * Results are reported on the main thread.
 */
public class CameraView extends FrameLayout {

    /**
     * What the next capture is: a picture or a recording.
     */
    public enum CaptureMode {
        IMAGE,
        VIDEO
    }

    public CaptureMode captureMode = CaptureMode.IMAGE;
    public CameraX.LensFacing lensFacing = CameraX.LensFacing.BACK;
    public boolean torch = false;
    public boolean recording = false;
    public File videoFile;
    public VideoCapture.OnVideoSavedListener videoListener;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    /**
     * There is no camera to open or close, so the lifecycle owner is not needed.
     */
    public void bindToLifecycle(LifecycleOwner owner) {
    }

    public void setCaptureMode(CaptureMode captureMode) {
        this.captureMode = captureMode;
    }

    public CaptureMode getCaptureMode() {
        return captureMode;
    }

    public void setCameraLensFacing(CameraX.LensFacing lensFacing) {
        this.lensFacing = lensFacing;
    }

    public CameraX.LensFacing getCameraLensFacing() {
        return lensFacing;
    }

    /**
     * The flag is only stored; no torch is lit, unlike CameraView.
     */
    public void enableTorch(boolean torch) {
        this.torch = torch;
    }

    /**
     * Writes a JPEG of the view's size (one grey colour) to the file.
     */
    public void takePicture(File file, ImageCapture.OnImageSavedListener listener) {
        // Unlike CameraView, no lens is read: the picture is a grey bitmap the size of the view,
        // and at least 1 by 1 pixel while the view has no size yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            mainHandler.post(() -> listener.onImageSaved(file));
        } catch (IOException e) {
            mainHandler.post(() -> listener.onError(ImageCapture.UseCaseError.WRITE_FAILED, e.toString(), e));
        } finally {
            bitmap.recycle();
        }
    }

    public void startRecording(File file, VideoCapture.OnVideoSavedListener listener) {
        videoFile = file;
        videoListener = listener;
        recording = true;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Ends the recording and writes its file (an empty plain file).
     */
    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        File file = videoFile;
        VideoCapture.OnVideoSavedListener listener = videoListener;
        try {
            // The recording is left as an empty file, where CameraView writes the camera's video
            // into it.
            new FileOutputStream(file).close();
            mainHandler.post(() -> listener.onVideoSaved(file));
        } catch (IOException e) {
            mainHandler.post(() -> listener.onError(VideoCapture.UseCaseError.WRITE_FAILED, e.toString(), e));
        }
    }
}
