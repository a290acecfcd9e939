// Stand-in for CameraX (not served here; the camera is a device), used so the app's screens run on the JVM.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.SimulatedDevice;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;

/** One provider, with its own simulated device, per application (so each Robolectric test starts fresh). */
public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;
    private final Context application;
    private final SimulatedDevice device = new SimulatedDevice();

    private ProcessCameraProvider(Context application) { this.application = application; }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.application != application) {
            instance = new ProcessCameraProvider(application);
        }
        return SimulatedDevice.completedFuture(instance);
    }

    public void unbindAll() { device.unbindAll(); }

    /** Binds at once (a Preview with a provider gets its request now); they unbind when the owner is destroyed. */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return device.bind(selector); // a destroyed owner gets the camera but binds nothing
        }
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                for (UseCase useCase : useCases) {
                    device.unbind(useCase);
                }
            }
        });
        // This stub streams as soon as it binds, whatever the owner's state; CameraX opens the
        // camera only while the owner is started.
        return device.bind(selector, useCases);
    }
}
