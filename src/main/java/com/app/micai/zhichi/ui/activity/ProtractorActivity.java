/*
 * Shows the back camera's preview with a draggable arm overlaid as a protractor, and can save the
 * preview combined with the overlay into the photo album. initData starts the camera permission
 * request and setupProtractor together. setupProtractor waits for layout through post. The camera
 * is bound only after permission is granted and the provider future completes. Each touch on the
 * arm rotates it and rewrites the two angle labels, which always add up to 360.
 */
package com.app.micai.zhichi.ui.activity;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import app.ui.binding.CameraBinding;
import app.util.DecimalMath;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class ProtractorActivity extends BaseActivity {

    public CameraBinding binding;
    /**
     * Starting rotation in degrees. 180 + (-110) and 180 - (-110) put 70° and 290° on the two
     * labels.
     */
    public int initialAngle = -110;

    /**
     * Runs as the future's listener, so future.get returns at once instead of blocking.
     */
    private void bindPreview(ListenableFuture<ProcessCameraProvider> future) {
        try {
            ProcessCameraProvider cameraProvider = future.get();
            Preview preview = new Preview.Builder().build();
            ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
            // Unlike the magnifier, this binds for low latency and only these two use cases.
            imageCaptureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
            ImageCapture imageCapture = imageCaptureBuilder.build();
            CameraSelector.Builder selectorBuilder = new CameraSelector.Builder();
            selectorBuilder.requireLensFacing(CameraSelector.LENS_FACING_BACK);
            CameraSelector cameraSelector = selectorBuilder.build();
            // The returned Camera is not kept, because this screen uses no zoom or other camera
            // controls.
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
            preview.setSurfaceProvider(binding.preview.getSurfaceProvider());
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View createView() {
        binding = CameraBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        requestCameraPermission();
        setupProtractor();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListeners() {
        binding.secondView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Offset of the raw touch point from the arm's X and Y, which atan2 turns into a
                // direction for the arm.
                float y = event.getRawY() - binding.secondView.getY();
                float x = event.getRawX() - binding.secondView.getX();
                // atan2 gives -180..180 degrees. Screen y grows downward, so touching straight
                // left gives 180 and straight up gives -90.
                double angle = Math.toDegrees(Math.atan2(y, x));
                int angleIntValue = DecimalMath.roundToInt(angle, 0);
                // At 180 the general formulas would give 360 and 0. This case shows them the other
                // way round, as 0° and 360°.
                if (angleIntValue == 180) {
                    binding.secondText.setText("0°");
                    binding.firstText.setText("360°");
                } else {
                    // For example, -90 gives 90° on the second label and 270° on the first.
                    int a = 180 + angleIntValue;
                    int b = 180 - angleIntValue;
                    binding.secondText.setText(a + "°");
                    binding.firstText.setText(b + "°");
                }
                // Rotates about the pivot set in setupProtractor: left end, vertical middle.
                binding.secondView.setRotation(angleIntValue);
                return true;
            }
        });
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils permissionRequest = PermissionUtils.permission("STORAGE");
                permissionRequest.rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequester) {
                        shouldRequester.again(true);
                    }
                });
                permissionRequest.callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Taken on the main thread before the worker starts, because
                        // PreviewView.getBitmap has to be called on the UI thread.
                        Bitmap preview = binding.preview.getBitmap();
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // Renders the overlay layout on the worker thread so it can be
                                // laid over the camera frame.
                                Bitmap screenshot = ImageUtils.view2Bitmap(binding.layout);
                                // Draws the overlay at 0,0 with full alpha on top of the preview
                                // bitmap. The final true lets the library recycle the preview
                                // bitmap.
                                Bitmap newBitmap = ImageUtils.addImageWatermark(preview, screenshot, 0, 0, 255, true);
                                // insertImage returns the new image's URI string, or null if the
                                // album did not store it.
                                String saved = MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap, null, null);
                                if(!screenshot.isRecycled()){
                                    screenshot.recycle();
                                }
                                // Shown from the worker thread, and only when the album took the picture.
                                if (saved != null) {
                                    ToastUtils.showShort("图片已保存至相册");
                                }
                            }
                        }.start();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        ToastUtils.showShort("请检查存储权限是否正常开启");
                    }
                });
                permissionRequest.request();
            }
        });
    }

    public final void requestCameraPermission() {
        PermissionUtils permissionRequest = PermissionUtils.permission("CAMERA");
        permissionRequest.rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequester) {
                shouldRequester.again(true);
            }
        });
        permissionRequest.callback(new PermissionUtils.FullCallback() {

            @Override
            public void onGranted(List<String> permissionsGranted) {
                // The camera is bound only after the grant. If permission is denied, the preview
                // stays empty while the protractor still works.
                bindCamera();
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                ToastUtils.showShort("请开启相机权限");
            }
        });
        permissionRequest.request();
    }

    public final void bindCamera() {
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The lambda runs on the main executor, so bindPreview can attach the surface provider on
        // the UI thread.
        future.addListener(() -> bindPreview(future), ContextCompat.getMainExecutor(this));
    }

    public final void setupProtractor() {
        // Posting defers the setup until the views are laid out, so getWidth and getHeight return
        // real sizes.
        binding.firstView.post(new Runnable() {
            @Override
            public void run() {
                // Widens the thin arm's touch area by half of firstView's width, so the arm is
                // easier to grab.
                ClickUtils.expandClickArea(binding.secondView, binding.firstView.getWidth() / 2);
                // A pivot at the left edge and vertical middle makes the arm turn around its left
                // end.
                binding.secondView.setPivotX(0);
                binding.secondView.setPivotY(binding.secondView.getHeight() / 2);
                binding.secondView.setRotation(initialAngle);

                // Same label formulas as the touch handler, applied to the starting angle.
                int a = 180 + initialAngle;
                int b = 180 - initialAngle;
                binding.secondText.setText(a + "°");
                binding.firstText.setText(b + "°");
            }
        });
    }
}
