/*
 * Inflates or wraps the panel grid layout: a ConstraintLayout holding two nested
 * ConstraintLayouts, a title, five FrameLayouts and three text views. bind finds all eleven IDs in
 * a fixed order and passes them to the constructor. The constructor keeps eight of them under
 * ordinal or generic names and drops the title, panel_vertical1 and text_title3. A missing ID
 * anywhere, whether kept or not, makes bind throw with that ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.ui.view.CommonTitle;

/**
 * 面板
 */
public final class PanelGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * headerLayout is the panel_default view and footerLayout is the panel_image view.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * The four frames are panel_vertical2 through panel_vertical5, in order; panel_vertical1 is
   * never stored.
   */
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final FrameLayout fourthFrame;

  /**
   * firstText is text_text14 and secondText is text_title2.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Each panelVertical parameter name is one lower than the ID it receives; for example,
   * panelVertical4 receives panel_vertical5. Check bind before rewiring.
   */
  public PanelGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout panelDefault, @NonNull ConstraintLayout panelImage,
      @NonNull CommonTitle panelTitle, @NonNull FrameLayout panelVertical,
      @NonNull FrameLayout panelVertical1, @NonNull FrameLayout panelVertical2,
      @NonNull FrameLayout panelVertical3, @NonNull FrameLayout panelVertical4,
      @NonNull TextView textText14, @NonNull TextView textTitle2, @NonNull TextView textTitle3) {
    this.rootView = rootView;
    this.headerLayout = panelDefault;
    this.footerLayout = panelImage;
    this.firstFrame = panelVertical1;
    this.secondFrame = panelVertical2;
    this.thirdFrame = panelVertical3;
    this.fourthFrame = panelVertical4;
    this.firstText = textText14;
    this.secondText = textTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, and inflate returns the panel root. addView
    // attaches it when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.panel_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run top to bottom, so a layout missing both panel_image and text_title3 reports
    // panel_image.
    missingId: {
      id = R.id.panel_default;
      ConstraintLayout panelDefault = rootView.findViewById(id);
      if (panelDefault == null) {
        break missingId;
      }

      id = R.id.panel_image;
      ConstraintLayout panelImage = rootView.findViewById(id);
      if (panelImage == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle panelTitle = rootView.findViewById(id);
      if (panelTitle == null) {
        break missingId;
      }

      id = R.id.panel_vertical1;
      FrameLayout panelVertical = rootView.findViewById(id);
      if (panelVertical == null) {
        break missingId;
      }

      id = R.id.panel_vertical2;
      FrameLayout panelVertical1 = rootView.findViewById(id);
      if (panelVertical1 == null) {
        break missingId;
      }

      id = R.id.panel_vertical3;
      FrameLayout panelVertical2 = rootView.findViewById(id);
      if (panelVertical2 == null) {
        break missingId;
      }

      id = R.id.panel_vertical4;
      FrameLayout panelVertical3 = rootView.findViewById(id);
      if (panelVertical3 == null) {
        break missingId;
      }

      id = R.id.panel_vertical5;
      FrameLayout panelVertical4 = rootView.findViewById(id);
      if (panelVertical4 == null) {
        break missingId;
      }

      id = R.id.text_text14;
      TextView textText14 = rootView.findViewById(id);
      if (textText14 == null) {
        break missingId;
      }

      id = R.id.text_title2;
      TextView textTitle2 = rootView.findViewById(id);
      if (textTitle2 == null) {
        break missingId;
      }

      id = R.id.text_title3;
      TextView textTitle3 = rootView.findViewById(id);
      if (textTitle3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PanelGridBinding((ConstraintLayout) rootView, panelDefault, panelImage, panelTitle,
          panelVertical, panelVertical1, panelVertical2, panelVertical3, panelVertical4, textText14,
          textTitle2, textTitle3);
    }
    // Builds the message from the name of the ID held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
