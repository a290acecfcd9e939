/*
 * View binding for a layout holding a title bar and a RecyclerView. inflate hands the inflated
 * root to bind, which finds both children by ID and throws a NullPointerException naming whichever
 * one is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.ui.view.CommonTitle;

public final class ListTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTitle titleBar;

    /**
     * title becomes titleBar and list becomes recyclerView.
     */
    public ListTitleBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitle title,
                             @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.recyclerView = list;
        this.titleBar = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The root is inflated unattached and added below only on request, so bind always receives
        // the layout root.
        View root = inflater.inflate(R.layout.list_title, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListTitleBinding bind(@NonNull View rootView) {

        int id = R.id.title;
        // Before each lookup, id is set to the ID being checked, so after a break it identifies
        // the missing view.
        missingId:
        {
            CommonTitle title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new ListTitleBinding((ConstraintLayout) rootView, title, list);
        }
        // The message carries the resource name, such as "id/title" prefixed with the package.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
