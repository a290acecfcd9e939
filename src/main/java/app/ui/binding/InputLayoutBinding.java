/*
 * Holds typed references to the input layout's root, its edit field and two text views; inflate
 * creates the layout and hands it to bind, which looks up each child by id and fails on the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;

public final class InputLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final EditText inputField;

    public final TextView textLabel;

    public final TextView textAction;

    public InputLayoutBinding(ConstraintLayout rootView,
                              EditText inputField,
                              TextView textLabel,
                              TextView textAction) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.textLabel = textLabel;
        this.textAction = textAction;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InputLayoutBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        // The layout is inflated detached and added by hand, so the parent only supplies layout
        // parameters unless attachToParent is true, in which case parent must not be null.
        View view = inflater.inflate(R.layout.input_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InputLayoutBinding bind(View rootView) {
        // Holds the id of the first missing view, checked in the order input_field, text_label,
        // text_action, so the error names only that one.
        int id;
        EditText inputField = rootView.findViewById(R.id.input_field);
        if (inputField != null) {
            TextView textLabel = rootView.findViewById(R.id.text_label);
            if (textLabel != null) {
                TextView textAction = rootView.findViewById(R.id.text_action);
                if (textAction != null) {
                    // The cast requires the root passed in to be a ConstraintLayout; any other
                    // root type throws ClassCastException.
                    return new InputLayoutBinding((ConstraintLayout) rootView, inputField, textLabel, textAction);
                }
                id = R.id.text_action;
            } else {
                id = R.id.text_label;
            }
        } else {
            id = R.id.input_field;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
