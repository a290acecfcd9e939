/*
 * View binding for the option list layout. inflate passes the inflated root to bind, which looks
 * up each required child in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. The instance exposes the root, two text views and six option views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.ui.view.CommonTitle;

public final class OptionListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View optionOne;

    @NonNull
    public final View optionTwo;

    @NonNull
    public final View optionThree;

    @NonNull
    public final View optionFour;

    @NonNull
    public final View optionFive;

    @NonNull
    public final View optionSix;

    /**
     * header comes from roll_text and desc from pitch_text. o1 to o6 come, in order, from bubble,
     * x_indicator, y_indicator, bubble_edge, x_indicator_end and y_indicator_end. title and
     * options are required but not stored.
     */
    public OptionListBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitle title,
                              @NonNull LinearLayout options, @NonNull TextView header,
                              @NonNull TextView desc, @NonNull View o1, @NonNull View o2, @NonNull View o3,
                              @NonNull View o4, @NonNull View o5, @NonNull View o6) {
        this.rootView = rootView;
        this.titleText = header;
        this.subtitleText = desc;
        this.optionOne = o1;
        this.optionTwo = o2;
        this.optionThree = o3;
        this.optionFour = o4;
        this.optionFive = o5;
        this.optionSix = o6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root receives no layout params until it is added to
        // one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating unattached makes the call return the layout root itself; attaching happens
        // separately afterwards.
        View root = inflater.inflate(R.layout.option_list, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionListBinding bind(@NonNull View rootView) {

        int id = R.id.title;
        // Lookups run in order, and each one first assigns its ID to id, so the first missing view
        // stops the checks and its ID is reported.
        missingId:
        {
            CommonTitle title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Must be a LinearLayout, because the typed lookup casts it.
            id = R.id.options_layout;
            LinearLayout options = rootView.findViewById(id);
            if (options == null) {
                break missingId;
            }

            id = R.id.roll_text;
            TextView header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.pitch_text;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.bubble;
            // o1 to o6 are looked up as plain View, so any view type with these IDs satisfies
            // them.
            View o1 = rootView.findViewById(id);
            if (o1 == null) {
                break missingId;
            }

            id = R.id.x_indicator;
            View o2 = rootView.findViewById(id);
            if (o2 == null) {
                break missingId;
            }

            id = R.id.y_indicator;
            View o3 = rootView.findViewById(id);
            if (o3 == null) {
                break missingId;
            }

            id = R.id.bubble_edge;
            View o4 = rootView.findViewById(id);
            if (o4 == null) {
                break missingId;
            }

            id = R.id.x_indicator_end;
            View o5 = rootView.findViewById(id);
            if (o5 == null) {
                break missingId;
            }

            id = R.id.y_indicator_end;
            View o6 = rootView.findViewById(id);
            if (o6 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new OptionListBinding((ConstraintLayout) rootView, title, options, header, desc, o1, o2, o3,
                    o4, o5, o6);
        }
        // The resource name in the message includes the package, for example ending in
        // "id/bubble".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
