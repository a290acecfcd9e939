/*
 * View binding for a layout whose ConstraintLayout root holds one ImageView. inflate hands the
 * inflated root to bind, which requires the image_view child and stores it as imageView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;

public final class SingleImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    public SingleImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageResult) {
        this.rootView = rootView;
        this.imageView = imageResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating unattached returns the layout root, which bind requires, whether or not the
        // parent is attached afterwards.
        View root = inflater.inflate(R.layout.single_image, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleImageBinding bind(@NonNull View rootView) {

        int id = R.id.image_view;
        // There is only one lookup, so the exception is thrown directly here rather than through a
        // labeled block.
        ImageView imageResult = rootView.findViewById(id);
        if (imageResult == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new SingleImageBinding((ConstraintLayout) rootView, imageResult);
    }
}
