/*
 * Binds the scroll panel layout, whose root must be a NestedScrollView, and exposes all eight
 * views that bind looks up: four LinearLayout rows and four plain views. Nothing that is found is
 * discarded. Only the three-argument inflate is offered.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;

public final class ScrollPanelBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * menuHorizontal1 to menuHorizontal4 hold the views with IDs scroll_horizontal1 to
   * scroll_horizontal4, not menu_horizontal IDs.
   */
  @NonNull
  public final LinearLayout menuHorizontal1;

  @NonNull
  public final LinearLayout menuHorizontal2;

  @NonNull
  public final LinearLayout menuHorizontal3;

  @NonNull
  public final LinearLayout menuHorizontal4;

  /**
   * viewDivider1, view5, view6 and view7 keep the names of their IDs: view_divider1, view5, view6
   * and view7.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  public ScrollPanelBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout menuHorizontal1, @NonNull LinearLayout menuHorizontal2,
      @NonNull LinearLayout menuHorizontal3, @NonNull LinearLayout menuHorizontal4,
      @NonNull View viewDivider1, @NonNull View view5, @NonNull View view6, @NonNull View view7) {
    this.rootView = rootView;
    this.menuHorizontal1 = menuHorizontal1;
    this.menuHorizontal2 = menuHorizontal2;
    this.menuHorizontal3 = menuHorizontal3;
    this.menuHorizontal4 = menuHorizontal4;
    this.viewDivider1 = viewDivider1;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the scroll root; the parent, if any, still
    // provides layout params. There is no one-argument overload, so callers pass null and false
    // themselves to get a detached view.
    View root = inflater.inflate(R.layout.scroll_panel, parent, false);
    // A true flag needs a non-null parent. The root is added before bind, which can still throw
    // afterwards.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is updated before each lookup, so the throw reports exactly the view that broke the
    // chain; for example, view6 when it is missing.
    missingId: {
      id = R.id.scroll_horizontal1;
      LinearLayout menuHorizontal1 = rootView.findViewById(id);
      if (menuHorizontal1 == null) {
        break missingId;
      }

      id = R.id.scroll_horizontal2;
      LinearLayout menuHorizontal2 = rootView.findViewById(id);
      if (menuHorizontal2 == null) {
        break missingId;
      }

      id = R.id.scroll_horizontal3;
      LinearLayout menuHorizontal3 = rootView.findViewById(id);
      if (menuHorizontal3 == null) {
        break missingId;
      }

      id = R.id.scroll_horizontal4;
      LinearLayout menuHorizontal4 = rootView.findViewById(id);
      if (menuHorizontal4 == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = rootView.findViewById(id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a NestedScrollView.
      return new ScrollPanelBinding((NestedScrollView) rootView, menuHorizontal1, menuHorizontal2,
          menuHorizontal3, menuHorizontal4, viewDivider1, view5, view6, view7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
