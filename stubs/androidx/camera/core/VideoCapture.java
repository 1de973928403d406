package androidx.camera.core;

import java.io.File;

/**
 * Stand-in for the camera library's VideoCapture (not served; the camera is a device): only the
 * listener by which a finished recording is reported, and its error kind.
 */
public final class VideoCapture {

    private VideoCapture() {
    }

    /**
     * Why a recording could not be saved.
     */
    public enum UseCaseError {
        WRITE_FAILED
    }

    /**
     * Told on the main thread once the recording is in its file, or why it is not.
     */
    public interface OnVideoSavedListener {
        void onVideoSaved(File file);

        void onError(UseCaseError useCaseError, String message, Throwable cause);
    }
}
