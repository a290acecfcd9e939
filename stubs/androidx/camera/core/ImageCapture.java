// Stand-in for CameraX (not served here; the camera is a device), used so the app's screens run on the JVM.
package androidx.camera.core;

/** Still-capture use case; the simulated camera takes no pictures, so the mode is only accepted. */
public final class ImageCapture extends UseCase {
    ImageCapture() { }

    public static final class Builder {
        public Builder setCaptureMode(int captureMode) { return this; }

        public ImageCapture build() { return new ImageCapture(); }
    }
}
