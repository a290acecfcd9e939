/*
 * View binding for the form layout. inflate builds the view tree and bind looks up each required
 * child by ID, throwing a NullPointerException that names the first missing view. The instance
 * exposes the root ConstraintLayout plus the label, agreement checkbox, code and name inputs,
 * submit button and two hint texts. Every inflate path goes through bind, so a layout missing any
 * listed view fails at inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.ui.view.CommonTitle;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView hintOne;

    @NonNull
    public final TextView hintTwo;

    @NonNull
    public final EditText nameInput;

    /**
     * Arguments map to fields as label→labelText, checkBox→agreeCheckBox, contact→codeInput,
     * done→submitButton, hint1→hintOne, hint2→hintTwo and name→nameInput. title and both
     * separators are required by bind but kept in no field.
     */
    public FormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label, @NonNull Button done,
                        @NonNull CheckBox checkBox, @NonNull CommonTitle title, @NonNull EditText contact,
                        @NonNull EditText name, @NonNull TextView hint1, @NonNull TextView hint2,
                        @NonNull View separator1, @NonNull View separator2) {
        this.rootView = rootView;
        this.labelText = label;
        this.agreeCheckBox = checkBox;
        this.codeInput = contact;
        this.submitButton = done;
        this.hintOne = hint1;
        this.hintTwo = hint2;
        this.nameInput = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout params to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // attachToParent is applied by hand below, so the inflater always returns the layout root,
        // which bind expects.
        View root = inflater.inflate(R.layout.form, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {

        int id = R.id.label_text;
        // id is updated before each lookup, so a break leaves it holding the ID of the view that
        // was not found.
        missingId:
        {
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button done = rootView.findViewById(id);
            if (done == null) {
                break missingId;
            }

            id = R.id.agree_check_box;
            CheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.title;
            // The view with ID title must be a CommonTitle, because the typed lookup casts it.
            CommonTitle title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.code_input;
            EditText contact = rootView.findViewById(id);
            if (contact == null) {
                break missingId;
            }

            id = R.id.name_input;
            EditText name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.hint_one;
            TextView hint1 = rootView.findViewById(id);
            if (hint1 == null) {
                break missingId;
            }

            id = R.id.hint_two;
            TextView hint2 = rootView.findViewById(id);
            if (hint2 == null) {
                break missingId;
            }

            id = R.id.separator_one;
            View separator1 = rootView.findViewById(id);
            if (separator1 == null) {
                break missingId;
            }

            id = R.id.separator_two;
            View separator2 = rootView.findViewById(id);
            if (separator2 == null) {
                break missingId;
            }

            // rootView must be the layout's ConstraintLayout root, or this cast throws
            // ClassCastException.
            return new FormBinding((ConstraintLayout) rootView, label, done, checkBox, title, contact,
                    name, hint1, hint2, separator1, separator2);
        }
        // Converts the numeric ID into its resource name so the exception message names the view,
        // for example "id/submit_button" with the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
