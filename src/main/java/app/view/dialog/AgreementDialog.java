/*
 * Shows an agreement prompt that the user must answer with one of two buttons, while two other
 * texts open the user and privacy agreement pages in WebActivity. The chosen answer goes to the
 * AgreementClickListener set through setListener.
 */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TextListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run after super.onViewCreated, which sets cancelable and touch-outside from the
        // base hooks, so the false values here win and neither back nor an outside tap closes the
        // dialog.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        binding.firstText.setOnClickListener(v -> {
            // Without a listener the tap does nothing and the dialog stays open; with one, the
            // dialog is dismissed before the callback runs.
            if (listener != null) {
                dismiss();
                listener.onCancel(v);
            }
        });

        binding.secondText.setOnClickListener(v -> {
            if (listener != null) {
                dismiss();
                listener.onConfirm(v);
            }
        });
        binding.fourthText.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", UrlConfig.getUserAgreementUrl());
            startActivity(intent);
        });
        binding.thirdText.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", UrlConfig.getPrivateAgreementUrl());
            startActivity(intent);
        });
    }

    public void setListener(AgreementClickListener clickListener) {
        listener = clickListener;
    }
}
