// Stand-in for CameraX (not served here; the camera is a device), used so the app's screens run on the JVM.
package androidx.camera.core;

public interface Camera {
    CameraInfo getCameraInfo();

    CameraControl getCameraControl();
}
