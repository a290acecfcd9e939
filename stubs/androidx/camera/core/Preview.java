// Stand-in for CameraX (not served here; the camera is a device), used so the app's screens run on the JVM.
package androidx.camera.core;

/** Preview use case: while bound with a SurfaceProvider, the camera asks that provider for a surface. */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;
    private SurfaceRequest request;

    Preview() { }

    /** Replaces the provider; when bound, the new one gets a fresh request at once, on this thread. */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        // Runs the provider synchronously, on the caller's thread; CameraX calls it on the main
        // thread.
        requestSurface();
    }

    /** Ends any open request, then sends a new one if both a camera and a provider are present. */
    void requestSurface() {
        endRequest();
        if (camera != null && surfaceProvider != null) {
            request = new SurfaceRequest(camera.resolution);
            surfaceProvider.onSurfaceRequested(request);
        }
    }

    void endRequest() {
        if (request != null) {
            request.end();
            request = null;
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        public Preview build() { return new Preview(); }
    }
}
