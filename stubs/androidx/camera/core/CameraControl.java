// Stand-in for CameraX (not served here; the camera is a device), used so the app's screens run on the JVM.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    /** Clamps the ratio to [1, max zoom]; the returned future is already complete. */
    ListenableFuture<Void> setZoomRatio(float ratio);
}
