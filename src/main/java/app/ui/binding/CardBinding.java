/*
 * Wraps the card layout, whose root must be a CardView, and keeps its button and one text view
 * once bind has confirmed that all four required IDs are present. Only the three-argument inflate
 * exists, so callers always choose the parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;

/**
 * 卡片
 */
public final class CardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView text;

  public CardBinding(@NonNull CardView rootView, @NonNull Button button, @NonNull TextView cardText,
      @NonNull TextView textTitle1, @NonNull View view) {
    this.rootView = rootView;
    this.button = button;
    // text is the view with ID menu_name2. The text_text1 view and view18 are passed in and
    // checked by bind but not stored.
    this.text = cardText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by the addView below, so bind
    // receives the card root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.button_card;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.menu_name2;
      TextView cardText = rootView.findViewById(id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.text_text1;
      TextView textText5 = rootView.findViewById(id);
      if (textText5 == null) {
        break missingId;
      }

      id = R.id.view18;
      View view18 = rootView.findViewById(id);
      if (view18 == null) {
        break missingId;
      }

      // A missing text_text1 or view18 still makes binding fail, even though neither is kept.
      return new CardBinding((CardView) rootView, button, cardText, textText5, view18);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
