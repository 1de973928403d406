package androidx.camera.core;

/**
 * Stand-in for the camera library's CameraX (not served; the camera is a device): only the lens
 * choice that the camera screen names.
 */
public final class CameraX {

    private CameraX() {
    }

    /**
     * Which lens the camera view uses.
     */
    public enum LensFacing {
        FRONT,
        BACK
    }
}
