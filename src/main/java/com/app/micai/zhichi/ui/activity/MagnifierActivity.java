/*
 * Shows a live camera preview inside a GLCameraView and lets the user magnify it with a seek bar
 * and two step buttons. Startup asks for camera permission. Once it is granted, setupPreview puts
 * a new GLCameraView into seekContainer and bindCamera binds the camera use cases to the activity
 * lifecycle on the main thread, storing the result in camera. setZoom splits a requested level
 * into the camera's own zoom ratio plus extra scaling done by the view. onRestart rebuilds the
 * view and the binding and then reapplies the saved zoomLevel.
 */
package com.app.micai.zhichi.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.SeekBar;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import app.ui.binding.SeekBarBinding;

import com.app.micai.zhichi.ui.view.GLCameraView;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class MagnifierActivity extends BaseActivity {

    public GLCameraView cameraView;
    public SeekBarBinding binding;
    /**
     * Used both by the GLCameraView constructor and by the camera selector, so a change only takes
     * effect on the next setupPreview and bindCamera pair.
     */
    public int lensFacing = CameraSelector.LENS_FACING_BACK;
    /**
     * Null until a binding completes, and null again during onRestart until the new binding
     * finishes; setZoom ignores all requests while it is null.
     */
    public Camera camera;
    /**
     * Last requested magnification after clamping to 1..50; bindCamera(true) reapplies it after a
     * restart.
     */
    public float zoomLevel = 1.0f; // 缩放大小
    /**
     * Factor the view applies on top of the camera's maximum ratio; it stays 1 while the camera
     * alone can reach zoomLevel.
     */
    public float zoomSize = 1.0f;

    @Override
    public View createView() {
        binding = SeekBarBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        checkCameraPermission();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListeners() {
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as the zoom level, so progress 0 is clamped up to 1.
                // This also runs for the button presses below, because fromUser is ignored.
                setZoom(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setProgress triggers onProgressChanged, which applies the zoom. The SeekBar
                // clamps progress to its own range, so presses at the end of the bar change
                // nothing.
                binding.seekBar.setProgress(binding.seekBar.getProgress() + 1);
            }
        });
        binding.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the right button. At progress 0 the value stays 0.
                binding.seekBar.setProgress(binding.seekBar.getProgress() - 1);
            }
        });
    }

    public final void setupPreview() {
        // A new view is created on every call. removeAllViews drops the earlier one, so only the
        // latest view is shown and receives the preview.
        cameraView = new GLCameraView(this, lensFacing);
        binding.seekContainer.removeAllViews();
        binding.seekContainer.addView(cameraView);
    }

    public final void checkCameraPermission() {
        PermissionUtils permissionRequest = PermissionUtils.permission("CAMERA");
        permissionRequest.rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequester) {
                // Continues with the system request without showing any explanation first.
                shouldRequester.again(true);
            }
        });
        permissionRequest.callback(new PermissionUtils.FullCallback() {

            @Override
            public void onGranted(List<String> permissionsGranted) {
                // The view must exist before bindCamera runs, because the binding callback hands
                // the preview to cameraView.
                setupPreview();
                // false means a fresh start with no saved zoom to restore.
                bindCamera(false);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // On denial, camera stays null, so the seek bar and buttons have no effect.
                ToastUtils.showShort("请开启相机权限");
            }
        });
        permissionRequest.request();
    }

    public final void bindCamera(boolean isRestart) {
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so view calls and setZoom inside it run on the
        // UI thread.
        future.addListener(new Runnable() {
            @SuppressLint("RestrictedApi")
            @Override
            public void run() {
                ProcessCameraProvider cameraProvider;
                try {
                    cameraProvider = future.get();
                    Preview preview = new Preview.Builder().build();
                    ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
                    imageCaptureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY);
                    ImageCapture imageCapture = imageCaptureBuilder.build();
                    VideoCapture videoCapture = new VideoCapture.Builder().build();
                    CameraSelector.Builder selectorBuilder = new CameraSelector.Builder();
                    selectorBuilder.requireLensFacing(lensFacing);
                    CameraSelector cameraSelector = selectorBuilder.build();
                    // Clears any use cases this provider still holds from an earlier binding
                    // before the new ones are bound.
                    cameraProvider.unbindAll();
                    cameraView.bindCamera(preview);
                    try {
                        camera = cameraProvider.bindToLifecycle(
                                MagnifierActivity.this,
                                cameraSelector,
                                preview,
                                imageCapture,
                                videoCapture);
                    } catch (Exception e) {
                        // Some devices reject this combination of use cases; the retry binds
                        // without videoCapture.
                        e.printStackTrace();
                        // Retry without the optional use case
                        camera = cameraProvider.bindToLifecycle(
                                MagnifierActivity.this,
                                cameraSelector,
                                preview,
                                imageCapture);
                    }
                    // The restart path made a new camera and view, so the saved level is applied
                    // to both of them.
                    if (isRestart) {
                        setZoom(zoomLevel);
                    }
                } catch (ExecutionException | InterruptedException e) {
                    // If the provider cannot be obtained, camera stays null and zooming is
                    // skipped.
                    e.printStackTrace();
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Clamps the level to 1..50. With a maximum ratio of 8, a level of 5 sets the camera to 5 with
     * zoomSize 1. A level of 20 sets the camera to 8 (skipped if it is already there) with
     * zoomSize 20/8 = 2.5 for the view.
     */
    public void setZoom(float newZoomLevel) {
        if (camera == null) return;
        if (newZoomLevel > 50.0f) {
            newZoomLevel = 50.0f;
        } else if (newZoomLevel < 1) {
            newZoomLevel = 1.0f;
        }

        zoomLevel = newZoomLevel;
        try {
            float maxZoom = camera.getCameraInfo().getZoomState().getValue().getMaxZoomRatio();
            if (zoomLevel > maxZoom) {
                if (camera.getCameraInfo().getZoomState().getValue().getZoomRatio() != maxZoom) {
                    camera.getCameraControl().setZoomRatio(maxZoom);
                }
            } else {
                camera.getCameraControl().setZoomRatio(zoomLevel);
            }
            // Zoom beyond the camera's maximum is applied by the view
            if (zoomLevel <= maxZoom) {
                zoomSize = 1.0f;
            } else {
                zoomSize = zoomLevel / maxZoom;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the try block failed; the view then gets the zoomSize from the previous
        // successful call.
        cameraView.setZoom(zoomSize);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraView != null) {
            // Paired with setState(false) in onResume.
            cameraView.setState(true);
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // Only rebuilds when a camera was bound before, which means permission had already been
        // granted.
        if (cameraView != null && camera != null) {
            // Clearing camera makes setZoom do nothing until the new binding stores its camera.
            camera = null;
            setupPreview();
            bindCamera(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraView != null) {
            cameraView.setState(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cameraView != null) {
            cameraView.onPause();
        }
    }
}
