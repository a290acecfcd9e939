/*
 * Inflates or wraps the web page layout and exposes its title, divider and WebView. bind requires
 * the IDs title, view_divider17 and webpage under a ConstraintLayout root. All three found views
 * are stored, renamed as title, divider and webView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.ui.view.CommonTitle;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final View divider;

  @NonNull
  public final WebView webView;

  public WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitle titleWebpage,
      @NonNull View viewDivider17, @NonNull WebView webpage) {
    this.rootView = rootView;
    this.title = titleWebpage;
    this.divider = viewDivider17;
    this.webView = webpage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the page root. With attachToParent true, a
    // non-null parent is required for addView.
    View root = inflater.inflate(R.layout.web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The title is checked first, so a layout lacking every ID reports title.
      id = R.id.title;
      CommonTitle titleWebpage = rootView.findViewById(id);
      if (titleWebpage == null) {
        break missingId;
      }

      id = R.id.view_divider17;
      View viewDivider17 = rootView.findViewById(id);
      if (viewDivider17 == null) {
        break missingId;
      }

      id = R.id.webpage;
      WebView webpage = rootView.findViewById(id);
      if (webpage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new WebPageBinding((ConstraintLayout) rootView, titleWebpage, viewDivider17, webpage);
    }
    // Converts the ID held at the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
