// Stand-in for CameraX (not served here; the camera is a device), used so the app's screens run on the JVM.
package androidx.camera.core;

/** Video use case; binding it has no further effect on the simulated camera. */
public final class VideoCapture extends UseCase {
    VideoCapture() { }

    public static final class Builder {
        public VideoCapture build() { return new VideoCapture(); }
    }
}
