package androidx.camera.core;

import java.io.File;

/**
 * Stand-in for the camera library's ImageCapture (not served; the camera is a device): only the
 * listener by which a taken picture is reported, and its error kind.
 */
public final class ImageCapture {

    private ImageCapture() {
    }

    /**
     * Why a picture could not be saved.
     */
    public enum UseCaseError {
        WRITE_FAILED
    }

    /**
     * Told on the main thread once the picture is in its file, or why it is not.
     */
    public interface OnImageSavedListener {
        void onImageSaved(File file);

        void onError(UseCaseError useCaseError, String message, Throwable cause);
    }
}
