package app.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.TextListBinding;
import app.util.UrlConfig;
import app.view.AgreementClickListener;

import com.app.micai.zhichi.ui.activity.WebActivity;

public class AgreementDialog extends BaseDialogFragment {
    public TextListBinding binding;
    public AgreementClickListener listener;

    @Override
    public View s0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TextListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void N0(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);
        V1(false);
        O1().setCanceledOnTouchOutside(false);
        binding.firstText.setOnClickListener(v -> {
            if (listener != null) {
                M1();
                listener.onCancel(v);
            }
        });

        binding.secondText.setOnClickListener(v -> {
            if (listener != null) {
                M1();
                listener.onConfirm(v);
            }
        });
        binding.fourthText.setOnClickListener(v -> {
            Intent intent = new Intent(o(), WebActivity.class);
            intent.putExtra("url", UrlConfig.getUserAgreementUrl());
            G1(intent);
        });
        binding.thirdText.setOnClickListener(v -> {
            Intent intent = new Intent(o(), WebActivity.class);
            intent.putExtra("url", UrlConfig.getPrivateAgreementUrl());
            G1(intent);
        });
    }

    public void setListener(AgreementClickListener clickListener) {
        listener = clickListener;
    }
}
