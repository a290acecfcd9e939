/*
 * Renders a CameraX preview with OpenGL ES 2.0 on a GLSurfaceView that is its own renderer.
 * onSurfaceCreated makes an external texture with a SurfaceTexture over it, builds the shader
 * program and fills the vertex and texture-coordinate buffers. bindCamera stores the camera's
 * SurfaceRequest, and startPreview hands the camera a Surface over that SurfaceTexture once both
 * exist. updateTransform refits the buffers to the surface and preview sizes, filling
 * (CENTER_CROP) or fitting (CENTER_INSIDE) the view. Each onDrawFrame draws the quad with the
 * current zoom and colour scales, then latches the next camera image.
 */
package com.app.micai.zhichi.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.view.Surface;

import app.util.GlUtil;
import app.util.Rotation;
import app.common.base.core.util.TextureCoords;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

import com.app.micai.zhichi.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class GLCameraView extends GLSurfaceView implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    /**
     * Compared with CameraSelector.LENS_FACING_FRONT in updateTransform; the AttributeSet
     * constructor leaves it at 0.
     */
    public int cameraFacing;
    /**
     * One thread for the provideSurface result callback, which shuts this executor down when it
     * runs.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public int textureId;
    public SurfaceTexture surfaceTexture;
    public EGL10 egl;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public EGLDisplay eglDisplay;
    public boolean active;
    public int programHandle;
    public int positionHandle;
    public int texCoordHandle;
    public int textureMatrixHandle;
    public int orthoMatrixHandle;
    public int redHandle;
    public int greenHandle;
    public int blueHandle;
    public SurfaceRequest surfaceRequest;
    public float[] textureMatrix = new float[16];
    public float zoom = 1.0f;
    public static float redScale = 1.0f;
    public float greenScale = 1.0f;
    public static float blueScale = 1.0f;
    public FloatBuffer vertexBuffer;
    /**
     * Two floats per corner of a four-vertex triangle strip spanning -1 to 1: bottom-left,
     * bottom-right, top-left, top-right.
     */
    public float[] vertexCoords = new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public FloatBuffer texCoordBuffer;
    public ScaleType scaleType = ScaleType.CENTER_CROP;
    /**
     * Set once the Surface is handed over, so later calls of startPreview from either path do
     * nothing.
     */
    public boolean previewStarted;
    public int surfaceWidth;
    public int surfaceHeight;
    public float previewWidth = 0;
    public float previewHeight = 0;
    /**
     * onDrawFrame takes at most one task from the front of this list per frame.
     */
    public LinkedList<Runnable> pendingTasks = new LinkedList<>();

    public enum ScaleType {
        CENTER_INSIDE,
        CENTER_CROP
    }

    public GLCameraView(Context context, int cameraFacing) {
        this(context, null);
        this.cameraFacing = cameraFacing;
    }

    public GLCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Requests an OpenGL ES 2.0 context, which the GLES20 calls need; it must come before
        // setRenderer.
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Continuous mode redraws frame after frame without waiting for requestRender.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    public void bindCamera(Preview preview) {
        preview.setSurfaceProvider(new Preview.SurfaceProvider() {
            @Override
            public void onSurfaceRequested(SurfaceRequest request) {
                // Preview starts once both the surface request and the surfaceTexture exist;
                // whichever arrives second triggers it.
                surfaceRequest = request;
                startPreview();
            }
        });
    }

    public void initEgl() {
        // Called from onSurfaceCreated on the GL thread, so the current display and context are
        // the ones GLSurfaceView set up.
        egl = (EGL10) EGLContext.getEGL();
        eglDisplay = egl.eglGetCurrentDisplay();
        eglContext = egl.eglGetCurrentContext();
    }

    public final void startPreview() {
        if (previewStarted) {
            return;
        }
        if (surfaceTexture == null || surfaceRequest == null) {
            return;
        }
        previewStarted = true;
        // Local references let the release callback free exactly this texture and surface.
        SurfaceTexture texture = surfaceTexture;
        Surface surface = new Surface(texture);
        // The camera's chosen resolution sizes the texture's buffers and becomes the preview size
        // that updateTransform fits to the view.
        int width = surfaceRequest.getResolution().getWidth();
        int height = surfaceRequest.getResolution().getHeight();
        surfaceTexture.setDefaultBufferSize(width, height);
        previewWidth = width;
        previewHeight = height;
        // Run on the GL thread, so the buffers are not refilled while drawFrame reads them.
        queueEvent(this::updateTransform);
        surfaceRequest.provideSurface(surface, executor, new Consumer<SurfaceRequest.Result>() {
            @Override
            public void accept(SurfaceRequest.Result result) {
                // When the camera releases the surface, both the Surface and the SurfaceTexture
                // it was made from are released, and this callback's thread ends.
                surface.release();
                texture.release();
                executor.shutdown();
            }
        });
    }

    public void makeEglCurrent(GL10 gl) {
        try {
            // Rebinds the display, draw surface and context captured in initEgl and
            // onSurfaceChanged; failures are only printed.
            egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUniform1f(int handle, float value) {
        GLES20.glUniform1f(handle, value);
    }

    public void drawFrame(GL10 gl) {
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(programHandle);
        surfaceTexture.getTransformMatrix(textureMatrix);
        float[] matrix = new float[16];
        // The textureMatrix uniform gets an identity matrix scaled by zoom on all three axes; zoom
        // 2 gives the diagonal 2, 2, 2, 1.
        Matrix.setIdentityM(matrix, 0);
        Matrix.scaleM(matrix, 0, zoom, zoom, zoom);
        GLES20.glUniformMatrix4fv(textureMatrixHandle, 1, false, matrix, 0);
        float[] orthographicMatrix = new float[16];
        // With bounds of -1 to 1 on every axis, this leaves x and y unchanged and negates z.
        Matrix.orthoM(orthographicMatrix, 0, -1.0F, 1.0F, -1.0F, 1.0F, -1.0F, 1.0F);
        GLES20.glUniformMatrix4fv(orthoMatrixHandle, 1, false, orthographicMatrix, 0);
        setUniform1f(redHandle, redScale);
        setUniform1f(greenHandle, greenScale);
        setUniform1f(blueHandle, blueScale);
        // Rewound before each draw, because put() in onSurfaceCreated and updateTransform leaves
        // the position at the end.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // Four vertices drawn as a strip make two triangles that cover the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    // Moves a texture coordinate inwards by the given offset from whichever edge it sits on
    public final float insetCoord(float coord, float offset) {
        // Any non-zero coordinate counts as the far edge: coord 1 with offset 0.05 gives 0.95, and
        // coord 0 gives 0.05.
        if (coord != 0) {
            return 1.0f - offset;
        }
        return offset;
    }

    public final void updateTransform() {
        // Needs the surface size from onSurfaceChanged, the preview size from startPreview and the
        // buffers from onSurfaceCreated; whichever call arrives last does the work.
        if (surfaceWidth == 0 || surfaceHeight == 0) {
            return;
        }
        if (previewWidth == 0 || previewHeight == 0) {
            return;
        }
        if (vertexBuffer == null || texCoordBuffer == null) {
            return;
        }
        // Preview width is paired with surface height, and preview height with surface width,
        // because the image is turned a quarter turn. For example, a 1280x720 preview on a
        // 1080x2160 surface gives maxScale = max(2160/1280, 1080/720) = 1.6875. That makes width
        // 2160 and height 1215, so widthRatio is 1 and heightRatio is 1.125.
        float maxScale = Math.max(surfaceHeight / previewWidth, surfaceWidth / previewHeight);
        int width = Math.round(previewWidth * maxScale);
        int height = Math.round(previewHeight * maxScale);
        float widthRatio = width / (float) surfaceHeight;
        float heightRatio = height / (float) surfaceWidth;
        float[] newVertexCoords = vertexCoords;
        float[] newTexCoords;
        // The front camera's texture is flipped horizontally as well as rotated.
        if (cameraFacing == CameraSelector.LENS_FACING_FRONT) {
            newTexCoords = TextureCoords.getCoords(Rotation.ROTATION_90, true, false);
        } else {
            newTexCoords = TextureCoords.getCoords(Rotation.ROTATION_90, false, false);
        }
        // Crop trims each texture edge by half the overflow. With the ratios above, distHorizontal
        // is 0 and distVertical is (1 - 1/1.125)/2 ≈ 0.056, so odd-index coordinates become 0.056
        // or 0.944. Otherwise the quad shrinks instead: x is divided by 1.125, giving ±0.889, and
        // y stays ±1.
        if (scaleType == ScaleType.CENTER_CROP) {
            float distHorizontal = (1 - 1 / widthRatio) / 2;
            float distVertical = (1 - 1 / heightRatio) / 2;
            newTexCoords = new float[]{insetCoord(newTexCoords[0], distHorizontal), insetCoord(newTexCoords[1], distVertical),
                    insetCoord(newTexCoords[2], distHorizontal), insetCoord(newTexCoords[3], distVertical),
                    insetCoord(newTexCoords[4], distHorizontal), insetCoord(newTexCoords[5], distVertical),
                    insetCoord(newTexCoords[6], distHorizontal), insetCoord(newTexCoords[7], distVertical)};
        } else {
            newVertexCoords = new float[]{
                    vertexCoords[0] / heightRatio, vertexCoords[1] / widthRatio,
                    vertexCoords[2] / heightRatio, vertexCoords[3] / widthRatio,
                    vertexCoords[4] / heightRatio, vertexCoords[5] / widthRatio,
                    vertexCoords[6] / heightRatio, vertexCoords[7] / widthRatio
            };
        }
        // clear() resets position and limit, so the eight new floats overwrite the old ones;
        // position(0) readies them for drawing.
        vertexBuffer.clear();
        vertexBuffer.put(newVertexCoords).position(0);
        texCoordBuffer.clear();
        texCoordBuffer.put(newTexCoords).position(0);
    }

    public void setState(boolean active) {
        this.active = active;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread, so the texture is generated in the renderer's context; the
        // SurfaceTexture then receives camera images into it.
        int[] textures = new int[1];
        GLES20.glGenTextures(textures.length, textures, 0);
        textureId = textures[0];
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {

            }
        });
        // post runs startPreview on the UI thread; this is the path that starts the preview if
        // bindCamera received its request first.
        post(new Runnable() {
            @Override
            public void run() {
                startPreview();
            }
        });
        programHandle = GlUtil.createProgram(GlUtil.readRawResource(getContext(), R.raw.vertex), GlUtil.readRawResource(getContext(), R.raw.fragment));
        positionHandle = GLES20.glGetAttribLocation(programHandle, "vPosition");
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, "vCoord");
        textureMatrixHandle = GLES20.glGetUniformLocation(programHandle, "textureMatrix");
        orthoMatrixHandle = GLES20.glGetUniformLocation(programHandle, "orthographicMatrix");
        // 8 floats × 32 bits / 8 = 32 bytes, in native byte order as OpenGL needs for client-side
        // arrays.
        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * Float.SIZE / 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.clear();
        vertexBuffer.put(vertexCoords);
        texCoordBuffer = ByteBuffer.allocateDirect(vertexCoords.length * Float.SIZE / 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer.clear();
        // Starting texture coordinates, used until updateTransform replaces them.
        texCoordBuffer.put(new float[]{1, 1, 1, 0, 0, 1, 0, 0});
        redHandle = GLES20.glGetUniformLocation(programHandle, "red");
        greenHandle = GLES20.glGetUniformLocation(programHandle, "green");
        blueHandle = GLES20.glGetUniformLocation(programHandle, "blue");
        initEgl();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Captures the draw surface that is current on the GL thread, which makeEglCurrent rebinds
        // every frame.
        this.eglSurface = egl.eglGetCurrentSurface(EGL10.EGL_DRAW);
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
        updateTransform();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Drawing comes before updateTexImage, so each frame shows the image latched on the
        // previous call. While active, errors from updateTexImage are caught and printed;
        // otherwise they propagate.
        drawFrame(gl);
        if (active) {
            try {
                surfaceTexture.updateTexImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            surfaceTexture.updateTexImage();
        }
        makeEglCurrent(gl);
        // At most one queued task runs per frame, after the draw and the EGL rebind.
        if (!pendingTasks.isEmpty()) {
            Runnable task = pendingTasks.removeFirst();
            if (task != null) {
                task.run();
            }
        }
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
