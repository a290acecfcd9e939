// Stand-in for CameraX (not served here; the camera is a device), used so the app's screens run on the JVM.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;
import androidx.core.util.Consumer;
import java.util.concurrent.Executor;

/** A request for a preview surface; when it ends (unbind, or a newer request) the listener is told. */
public final class SurfaceRequest {
    private final Size resolution;
    private Runnable notifyEnded; // set once a surface is provided
    private boolean ended;

    SurfaceRequest(Size resolution) { this.resolution = resolution; }

    public Size getResolution() { return resolution; }

    /** The listener runs on the executor once the surface is no longer used; at once if the request is over. */
    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        Runnable notify = () -> executor.execute(() -> resultListener.accept(new Result(surface)));
        if (ended || notifyEnded != null) {
            notify.run();
        } else {
            notifyEnded = notify;
        }
    }

    void end() {
        if (!ended && notifyEnded != null) {
            notifyEnded.run();
        }
        ended = true;
    }

    /** Tells that the camera no longer uses this surface, which may now be released. */
    public static final class Result {
        private final Surface surface;

        Result(Surface surface) { this.surface = surface; }

        public Surface getSurface() { return surface; }
    }
}
