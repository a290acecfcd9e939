/*
 * Base for dialog fragments: once the view exists, it makes the window a transparent, unpadded,
 * centered frame and applies the cancel settings, with size and cancel behaviour taken from
 * overridable hooks.
 */
package app.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BaseDialogFragment extends androidx.fragment.app.DialogFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyCancelableOption();
        applyWindowLayout();
        setCancelable(shouldBeCancelable());
    }

    /**
     * Leaves settings unchanged when getDialog returns null; otherwise the touch-outside flag
     * comes from shouldCancelOnTouchOutside.
     */
    public final void applyCancelableOption() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            boolean isTouch = shouldCancelOnTouchOutside();
            dialog.setCanceledOnTouchOutside(isTouch);
        }
    }

    /**
     * Padding is cleared and the background made transparent so the inflated layout alone shapes
     * the window; width and height come from the hooks, both WRAP_CONTENT unless a subclass
     * overrides them.
     */
    public void applyWindowLayout() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layParams = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        layParams.gravity = Gravity.CENTER;
        layParams.width = getDialogWidth();
        layParams.height = getDialogHeight();
        window.setAttributes(layParams);
    }

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public boolean shouldBeCancelable() {
        return true;
    }

    public boolean shouldCancelOnTouchOutside() {
        return true;
    }
}
