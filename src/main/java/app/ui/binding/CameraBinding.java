/*
 * Inflates the camera layout, or wraps an already inflated root, and checks that its required
 * views exist before exposing them as final fields. Both inflate overloads lead to bind, which
 * looks up each ID in turn and calls the constructor only when every one is found. Otherwise it
 * throws with the resource name of the first ID that failed. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.ui.view.CommonTitle;

/**
 * Binds views from R.layout.camera. Only some looked-up views are kept as fields; title, textView2
 * and textView4 passed to the constructor are dropped after the lookup.
 */
public final class CameraBinding implements ViewBinding {
  /**
   * This is the view bind was given and is what getRoot returns. After inflate it is the layout's
   * own root, not the parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * firstView holds the view with ID view5 and secondView the one with ID view2, in the order bind
   * passes them.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  public CameraBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout layout, @NonNull CommonTitle title, @NonNull PreviewView preview,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.preview = preview;
    // firstText is R.id.text_view3 and secondText is R.id.text_view5, as bind() looks them up.
    this.firstText = textView;
    this.secondText = textView3;
    this.firstView = view;
    this.secondView = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent build layout params while
    // inflate still returns the layout root. Attaching here would make inflate return the parent
    // instead, and bind needs the layout root.
    View root = inflater.inflate(R.layout.camera, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added before binding, so a
    // later missing-ID exception leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets every failed lookup jump to the shared throw below. id is set before
    // each findViewById, so it names the failing view; for example, a missing preview leaves id at
    // the preview ID.
    missingId: {
      id = R.id.button_camera;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view6;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The lookup order matches the constructor's parameter order. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new CameraBinding((ConstraintLayout) rootView, button, layout, title, preview,
          textView, textView2, textView3, textView4, view, view2);
    }
    // getResourceName turns the int ID into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
