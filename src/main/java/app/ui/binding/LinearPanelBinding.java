/*
 * Inflates or wraps the linear panel layout and keeps its four horizontal LinearLayout rows as
 * menuHorizontal1 to menuHorizontal4, each taken from the ID with the same number. bind also
 * requires the menu_vertical ConstraintLayout and the title view, which reach the constructor but
 * are not stored. The root has to be a ConstraintLayout. Any missing ID, checked in the order
 * below, stops binding with that ID's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.ui.view.CommonTitle;

public final class LinearPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, never the parent given to inflate.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout menuHorizontal1;

  @NonNull
  public final LinearLayout menuHorizontal2;

  @NonNull
  public final LinearLayout menuHorizontal3;

  @NonNull
  public final LinearLayout menuHorizontal4;

  /**
   * menuVertical and menuTitle are accepted but never assigned; only the root and the four rows
   * are kept.
   */
  public LinearPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout menuVertical, @NonNull CommonTitle menuTitle,
      @NonNull LinearLayout menuHorizontal1, @NonNull LinearLayout menuHorizontal2,
      @NonNull LinearLayout menuHorizontal3, @NonNull LinearLayout menuHorizontal4) {
    this.rootView = rootView;
    this.menuHorizontal1 = menuHorizontal1;
    this.menuHorizontal2 = menuHorizontal2;
    this.menuHorizontal3 = menuHorizontal3;
    this.menuHorizontal4 = menuHorizontal4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is built without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, and the root is added before bind checks
    // it.
    View root = inflater.inflate(R.layout.linear_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID being looked up, so the break reaches the throw with the name of the
    // missing view. For example, it reports menu_horizontal3 if only that row is absent.
    missingId: {
      id = R.id.menu_vertical;
      ConstraintLayout menuVertical = rootView.findViewById(id);
      if (menuVertical == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle menuTitle = rootView.findViewById(id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.menu_horizontal1;
      LinearLayout menuHorizontal1 = rootView.findViewById(id);
      if (menuHorizontal1 == null) {
        break missingId;
      }

      id = R.id.menu_horizontal2;
      LinearLayout menuHorizontal2 = rootView.findViewById(id);
      if (menuHorizontal2 == null) {
        break missingId;
      }

      id = R.id.menu_horizontal3;
      LinearLayout menuHorizontal3 = rootView.findViewById(id);
      if (menuHorizontal3 == null) {
        break missingId;
      }

      id = R.id.menu_horizontal4;
      LinearLayout menuHorizontal4 = rootView.findViewById(id);
      if (menuHorizontal4 == null) {
        break missingId;
      }

      return new LinearPanelBinding((ConstraintLayout) rootView, menuVertical, menuTitle,
          menuHorizontal1, menuHorizontal2, menuHorizontal3, menuHorizontal4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
