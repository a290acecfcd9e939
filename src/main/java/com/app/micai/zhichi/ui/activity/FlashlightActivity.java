package com.app.micai.zhichi.ui.activity;

import android.view.View;

import app.ui.binding.SingleImageBinding;
import c.c.a.d.j;
import c.c.a.d.t;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.List;

/**
 * Toggles the torch from a single image button, asking for camera permission on each tap.
 */
public class FlashlightActivity extends BaseActivity {

    private SingleImageBinding binding;

    @Override
    public View createView() {
        binding = SingleImageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When j.c() is false the tap does nothing, with no message.
                if (!j.c()) {
                    return;
                }
                toggleFlashlight();
            }
        });
    }

    @Override
    public void initListeners() {

    }

    private void toggleFlashlight() {
        t request = t.B("CAMERA");
        request.D(new t.d_2() {
            @Override
            public void a(UtilsTransActivity activity, t.d_2.a_2 callback) {
                callback.a(true);
            }
        });
        request.q(new t.b_2() {
            @Override
            public void a(List<String> permissions) {
                // enable holds the state before the toggle, so the icon is set for the new state
                // and then j.e flips it.
                boolean enable = j.d();
                // 2131165312 为关闭图标，2131165313 为打开图标
                binding.imageView.setImageResource(enable ? 2131165312 : 2131165313);
                j.e(!enable);
            }

            @Override
            public void b(List<String> cannotApply, List<String> deniedList) {
                ToastUtils.r("请开启相机权限");
            }
        });
        request.E();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Called on every stop so the torch is not left on in the background, and the icon is
        // reset to match.
        j.a();
        binding.imageView.setImageResource(2131165312);
    }
}
