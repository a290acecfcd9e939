// Stand-in for CameraX (not served here; the camera is a device), used so the app's screens run on the JVM.
package androidx.camera.core;

/** Base of the use cases; remembers the simulated camera it is bound to, if any. */
public abstract class UseCase {
    SimulatedDevice.Lens camera;

    UseCase() { }
}
