/*
 * View binding for a layout holding a tab divider, a TabLayout and a CustomViewPager. inflate
 * hands the inflated root to bind, which checks the three children in order and throws a
 * NullPointerException naming the first one missing. Only the tabs and the pager are kept as
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.ui.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomViewPager viewPager;

    /**
     * divider is required by bind but not stored; tab becomes tabLayout.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull TabLayout tab,
                            @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tab;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The layout root is returned unattached so bind sees the root rather than the parent;
        // attaching happens below when requested.
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {

        int id = R.id.tab_divider;
        // id is updated before each lookup, so after a break it holds the ID of the missing view.
        missingId:
        {
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            // The view with ID tab_layout must be a TabLayout, because the typed lookup casts it.
            TabLayout tab = rootView.findViewById(id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // The view with this ID must be a CustomViewPager, or the lookup throws
            // ClassCastException.
            CustomViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new TabPagerBinding((ConstraintLayout) rootView, divider, tab, viewPager);
        }
        // The message names the view by its resource name, for example the package plus
        // "id/view_pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
