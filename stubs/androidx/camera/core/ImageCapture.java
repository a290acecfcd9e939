// Stand-in for CameraX (not served here; the camera is a device), used so the app's screens run on the JVM.
package androidx.camera.core;

/** Still-capture use case; the simulated camera takes no pictures, so the mode is only accepted. */
public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    ImageCapture() { }

    public static final class Builder {
        /**
         * The mode is dropped here, while CameraX keeps it and applies it to captures.
         */
        public Builder setCaptureMode(int captureMode) { return this; }

        public ImageCapture build() { return new ImageCapture(); }
    }
}
