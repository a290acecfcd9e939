/*
 * Binds the menu layout: a LinearLayout root with a close button, a title, four FrameLayouts and a
 * text label. The fields are renamed from their IDs: button is button_close, firstFrame to
 * thirdFrame are menu_vertical2 to menu_vertical4, and label is text_title6. bind also requires
 * title and menu_vertical1, which are dropped after the check, so removing either from the layout
 * still breaks binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.ui.view.CommonTitle;
import androidx.viewbinding.ViewBinding;

public final class MenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final TextView label;

  /**
   * The parameter names are off by one against the IDs: menuVertical receives menu_vertical1 and
   * menuLayoutItem1 receives menu_vertical2.
   */
  public MenuBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClose,
      @NonNull CommonTitle menuTitle, @NonNull FrameLayout menuVertical, @NonNull FrameLayout menuLayoutItem1,
      @NonNull FrameLayout menuLayoutItem2, @NonNull FrameLayout menuLayoutItem3,
      @NonNull TextView textTitle6) {
    this.rootView = rootView;
    this.button = buttonClose;
    this.firstFrame = menuLayoutItem1;
    this.secondFrame = menuLayoutItem2;
    this.thirdFrame = menuLayoutItem3;
    this.label = textTitle6;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to size the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed to inflate so the returned view is the menu root. Attaching, if requested,
    // is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.button_close;
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle menuTitle = rootView.findViewById(id);
      if (menuTitle == null) {
        break missingId;
      }

      // Although not stored, this ID must exist, or binding fails here and reports menu_vertical1.
      id = R.id.menu_vertical1;
      FrameLayout menuVertical = rootView.findViewById(id);
      if (menuVertical == null) {
        break missingId;
      }

      id = R.id.menu_vertical2;
      FrameLayout menuLayoutItem1 = rootView.findViewById(id);
      if (menuLayoutItem1 == null) {
        break missingId;
      }

      id = R.id.menu_vertical3;
      FrameLayout menuLayoutItem2 = rootView.findViewById(id);
      if (menuLayoutItem2 == null) {
        break missingId;
      }

      id = R.id.menu_vertical4;
      FrameLayout menuLayoutItem3 = rootView.findViewById(id);
      if (menuLayoutItem3 == null) {
        break missingId;
      }

      id = R.id.text_title6;
      TextView textTitle6 = rootView.findViewById(id);
      if (textTitle6 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MenuBinding((LinearLayout) rootView, buttonClose, menuTitle, menuVertical,
          menuLayoutItem1, menuLayoutItem2, menuLayoutItem3, textTitle6);
    }
    // Converts the failed int ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
