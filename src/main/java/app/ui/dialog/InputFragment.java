/*
 * Dialog that, when its button is pressed, reads the trimmed text of its field, hands it to the
 * listener set through setListener and then closes.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.InputBinding;
import app.view.dialog.BaseDialogFragment;

/**
 * Dialog for entering the camera height in metres; an empty entry is not passed on.
 */
public class InputFragment extends BaseDialogFragment {

    public InputBinding binding;
    public InputListener listener;

    public interface InputListener {
        void onInput(String str);
    }

    public static InputFragment newInstance() {
        return new InputFragment();
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InputBinding.inflate(inflater, container, false);
        // Trimming first means a field holding only spaces counts as empty.
        binding.button.setOnClickListener(v -> {
            String text = binding.editTextTextMultiLine.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                // Returning here keeps the dialog open so the user can still type something.
                return;
            }
            // The listener may be unset; the dialog still closes after a non-empty entry.
            if (listener != null) {
                listener.onInput(text);
            }
            dismiss();
        });
        return binding.getRoot();
    }
}
