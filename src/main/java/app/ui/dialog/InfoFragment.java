/*
 * Dialog fragment that only inflates an image card layout and returns its root. It sets no
 * listeners and reads no arguments.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.ImageCardBinding;
import app.view.dialog.BaseDialogFragment;

/**
 * Help dialog showing the picture that explains how distance is measured.
 */
public class InfoFragment extends BaseDialogFragment {

    public ImageCardBinding binding;

    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attach leaves it to the dialog framework to add the view. The binding
        // stays reachable through the public field.
        binding = ImageCardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
