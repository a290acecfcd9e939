// Stand-in for CameraX (not served here; the camera is a device), used so the app's screens run on the JVM.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.widget.FrameLayout;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.core.content.ContextCompat;

/** Camera preview view; here it tracks whether a stream is on and shows and hands out a placeholder frame. */
public class PreviewView extends FrameLayout {
    private static final int FRAME_COLOR = 0xFF404040;
    private final Preview.SurfaceProvider surfaceProvider = this::onSurfaceRequested;
    private Surface surface; // non-null while streaming
    private Size resolution;

    public PreviewView(Context context) { this(context, null); }

    public PreviewView(Context context, AttributeSet attrs) { super(context, attrs); }

    public Preview.SurfaceProvider getSurfaceProvider() { return surfaceProvider; }

    /** Null until streaming; then a frame of the view's size (else the resolution) in one solid colour. */
    public Bitmap getBitmap() {
        if (surface == null) {
            return null;
        }
        boolean sized = getWidth() > 0 && getHeight() > 0;
        Bitmap frame = Bitmap.createBitmap(sized ? getWidth() : resolution.getWidth(),
                sized ? getHeight() : resolution.getHeight(), Bitmap.Config.ARGB_8888);
        // This stub returns a solid placeholder colour; CameraX's PreviewView returns the
        // preview's current content.
        frame.eraseColor(FRAME_COLOR);
        return frame;
    }

    private void onSurfaceRequested(SurfaceRequest request) {
        resolution = request.getResolution();
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
        Surface provided = new Surface(texture);
        surface = provided;
        setBackgroundColor(FRAME_COLOR); // the frame on screen while streaming
        request.provideSurface(provided, ContextCompat.getMainExecutor(getContext()), result -> {
            if (surface == provided) {
                surface = null; // the stream stopped
                setBackground(null);
            }
            provided.release();
            texture.release();
        });
    }
}
