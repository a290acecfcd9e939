// Stand-in for CameraX (not served here; the camera is a device), used so the app's screens run on the JVM.
package androidx.camera.core;

import android.os.Looper;
import android.util.Size;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** Not a CameraX class: the simulated back and front cameras, public only for ProcessCameraProvider. */
public final class SimulatedDevice {
    /**
     * Every preview request gets this one fixed size on both lenses, whereas CameraX picks a
     * resolution the device camera supports.
     */
    public static final int PREVIEW_WIDTH = 1920;
    public static final int PREVIEW_HEIGHT = 1080;
    /**
     * The top zoom ratio is fixed at 8 for both lenses here, whereas CameraX reports each device
     * camera's own maximum.
     */
    public static final float MAX_ZOOM = 8f;
    private final Lens back = new Lens();
    private final Lens front = new Lens();

    /** Binds the use cases to the selected camera (moving any bound elsewhere) and returns it. */
    public Camera bind(CameraSelector selector, UseCase... useCases) {
        int facing = selector.lensFacing;
        if (facing != CameraSelector.LENS_FACING_BACK && facing != CameraSelector.LENS_FACING_FRONT) {
            throw new IllegalArgumentException("No camera with lens facing " + facing);
        }
        Lens lens = facing == CameraSelector.LENS_FACING_BACK ? back : front;
        for (UseCase useCase : useCases) {
            lens.attach(useCase);
        }
        return lens;
    }

    public void unbind(UseCase useCase) {
        if (useCase.camera != null) {
            useCase.camera.detach(useCase);
        }
    }

    public void unbindAll() {
        for (Lens lens : new Lens[] {back, front}) {
            for (UseCase useCase : lens.bound.toArray(new UseCase[0])) {
                lens.detach(useCase);
            }
        }
    }

    public static <V> ListenableFuture<V> completedFuture(V value) { return new Done<>(value); }

    /** One camera: a fixed preview resolution and a zoom ratio from 1 to MAX_ZOOM. */
    static final class Lens implements Camera, CameraInfo, CameraControl {
        final Size resolution = new Size(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        final List<UseCase> bound = new ArrayList<>();
        private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new Zoom(1f));

        void attach(UseCase useCase) {
            if (useCase.camera == this) {
                return;
            }
            if (useCase.camera != null) {
                useCase.camera.detach(useCase);
            }
            if (bound.isEmpty()) {
                publish(1f); // a camera that opens afresh starts unzoomed
            }
            bound.add(useCase);
            useCase.camera = this;
            if (useCase instanceof Preview) {
                ((Preview) useCase).requestSurface();
            }
        }

        void detach(UseCase useCase) {
            if (bound.remove(useCase)) {
                useCase.camera = null;
                if (useCase instanceof Preview) {
                    ((Preview) useCase).endRequest();
                }
            }
        }

        @Override public CameraInfo getCameraInfo() { return this; }
        @Override public CameraControl getCameraControl() { return this; }
        @Override public LiveData<ZoomState> getZoomState() { return zoomState; }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            // Here a ratio outside 1 to 8 is clamped (NaN becomes 1) and the returned future
            // always succeeds, whereas CameraX fails the future with IllegalArgumentException for
            // a ratio out of range.
            publish(Float.isNaN(ratio) ? 1f : Math.max(1f, Math.min(MAX_ZOOM, ratio)));
            return new Done<>(null);
        }

        private void publish(float ratio) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                zoomState.setValue(new Zoom(ratio));
            } else {
                zoomState.postValue(new Zoom(ratio));
            }
        }
    }

    private static final class Zoom implements ZoomState {
        private final float ratio;
        Zoom(float ratio) { this.ratio = ratio; }
        @Override public float getZoomRatio() { return ratio; }
        @Override public float getMaxZoomRatio() { return MAX_ZOOM; }
    }

    /** A future that is done from the start; each listener runs on its executor straight away. */
    private static final class Done<V> implements ListenableFuture<V> {
        private final V value;
        Done(V value) { this.value = value; }
        @Override public void addListener(Runnable listener, Executor executor) { executor.execute(listener); }
        @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
        @Override public boolean isCancelled() { return false; }
        @Override public boolean isDone() { return true; }
        @Override public V get() { return value; }
        @Override public V get(long timeout, TimeUnit unit) { return value; }
    }
}
