/*
 * Wraps the text list layout, a ConstraintLayout root that must contain a menu_horizontal
 * LinearLayout and six text views. bind requires all seven IDs, yet the constructor keeps only
 * four text views under ordinal names. Only the three-argument inflate exists.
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

public final class TextListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field to ID: firstText is menu_name, secondText is menu_name3, thirdText is menu_name4, and
   * fourthText is text_text2.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * menuHorizontal, menuName2 and textText1 are received but not assigned, so those views can only
   * be reached through the root.
   */
  public TextListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout menuHorizontal,
      @NonNull TextView menuName, @NonNull TextView menuName2, @NonNull TextView menuName3,
      @NonNull TextView menuName4, @NonNull TextView textText1, @NonNull TextView textText2) {
    this.rootView = rootView;
    this.firstText = menuName;
    this.secondText = menuName3;
    this.thirdText = menuName4;
    this.fourthText = textText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the list root. addView attaches it when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.menu_horizontal;
      LinearLayout menuHorizontal = rootView.findViewById(id);
      if (menuHorizontal == null) {
        break missingId;
      }

      id = R.id.menu_name;
      TextView menuName = rootView.findViewById(id);
      if (menuName == null) {
        break missingId;
      }

      // Required although dropped later: without menu_name2, binding throws here.
      id = R.id.menu_name2;
      TextView menuName2 = rootView.findViewById(id);
      if (menuName2 == null) {
        break missingId;
      }

      id = R.id.menu_name3;
      TextView menuName3 = rootView.findViewById(id);
      if (menuName3 == null) {
        break missingId;
      }

      id = R.id.menu_name4;
      TextView menuName4 = rootView.findViewById(id);
      if (menuName4 == null) {
        break missingId;
      }

      id = R.id.text_text1;
      TextView textText1 = rootView.findViewById(id);
      if (textText1 == null) {
        break missingId;
      }

      id = R.id.text_text2;
      TextView textText2 = rootView.findViewById(id);
      if (textText2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the arguments follow the lookup order above.
      return new TextListBinding((ConstraintLayout) rootView, menuHorizontal, menuName, menuName2,
          menuName3, menuName4, textText1, textText2);
    }
    // Gives the name of the failing ID for the message; for example, text_text2 if only the last
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
