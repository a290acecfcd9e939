/*
 * View binding for the unit result layout. inflate hands the inflated root to bind, which checks
 * ten child views in order and throws a NullPointerException naming the first missing one. The
 * instance exposes the root, six value texts and the view stored as divider.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.ui.view.CommonTitle;

public final class UnitResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final TextView sixthValue;

    @NonNull
    public final TextView thirdValue;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final TextView fourthValue;

    @NonNull
    public final TextView fifthValue;

    /**
     * valueOne to valueSix become firstValue to sixthValue, and the divider argument becomes the
     * divider field. root, title and view are required but not stored.
     */
    public UnitResultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
                              @NonNull CommonTitle title, @NonNull TextView valueOne, @NonNull TextView valueTwo,
                              @NonNull TextView valueThree, @NonNull TextView valueFour, @NonNull TextView valueFive,
                              @NonNull TextView valueSix, @NonNull View divider, @NonNull View view) {
        this.rootView = rootView;
        this.divider = divider;
        this.firstValue = valueOne;
        this.sixthValue = valueSix;
        this.thirdValue = valueThree;
        this.secondValue = valueTwo;
        this.fourthValue = valueFour;
        this.fifthValue = valueFive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnitResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root has no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnitResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The root is inflated unattached so bind always gets the layout root; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.unit_result, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnitResultBinding bind(@NonNull View rootView) {

        int id = R.id.content_layout;
        // Each lookup first writes its ID to id, so a break leaves the ID of the view that was not
        // found.
        missingId:
        {
            // A ConstraintLayout child with ID content_layout, separate from rootView, which is
            // the layout root itself.
            ConstraintLayout root = rootView.findViewById(id);
            if (root == null) {
                break missingId;
            }

            id = R.id.title;
            CommonTitle title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.first_value;
            TextView valueOne = rootView.findViewById(id);
            if (valueOne == null) {
                break missingId;
            }

            id = R.id.second_value;
            TextView valueTwo = rootView.findViewById(id);
            if (valueTwo == null) {
                break missingId;
            }

            id = R.id.third_value;
            TextView valueThree = rootView.findViewById(id);
            if (valueThree == null) {
                break missingId;
            }

            id = R.id.fourth_value;
            TextView valueFour = rootView.findViewById(id);
            if (valueFour == null) {
                break missingId;
            }

            id = R.id.fifth_value;
            TextView valueFive = rootView.findViewById(id);
            if (valueFive == null) {
                break missingId;
            }

            id = R.id.sixth_value;
            TextView valueSix = rootView.findViewById(id);
            if (valueSix == null) {
                break missingId;
            }

            // The view with ID compass_dial is the one passed as divider and stored in the divider
            // field.
            id = R.id.compass_dial;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.compass_center;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new UnitResultBinding((ConstraintLayout) rootView, root, title, valueOne, valueTwo, valueThree,
                    valueFour, valueFive, valueSix, divider, view);
        }
        // The message uses the resource name, for example the package plus "id/first_value".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
