/*
 * Binds the scroll layout: a NestedScrollView root with a container, three frames, a banner image,
 * a content list and two text views. inflate builds the layout and passes it to bind, which finds
 * each child by id in a fixed order and throws NullPointerException naming the first missing id; a
 * binding is made only when all eight children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;

public final class ScrollLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts its argument to NestedScrollView, so any other root type
     * fails with ClassCastException.
     */
    public final NestedScrollView rootView;

    public final FrameLayout frameTop;

    public final FrameLayout frameMiddle;

    public final FrameLayout frameBottom;

    public final ImageView imageBanner;

    public final LinearLayout linearContent;

    public final TextView textTitle;

    public final TextView textSubtitle;

    /**
     * Of the children, only the seven stored below are exposed as fields; container is passed in
     * but not kept.
     */
    public ScrollLayoutBinding(NestedScrollView rootView,
                               ConstraintLayout container,
                               FrameLayout frameTop,
                               FrameLayout frameMiddle,
                               FrameLayout frameBottom,
                               ImageView imageBanner,
                               LinearLayout linearContent,
                               TextView textTitle,
                               TextView textSubtitle) {
        this.rootView = rootView;
        this.frameTop = frameTop;
        this.frameMiddle = frameMiddle;
        this.frameBottom = frameBottom;
        this.imageBanner = imageBanner;
        this.linearContent = linearContent;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static ScrollLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand when attachToParent is true, so parent
        // must then be non-null; otherwise it only supplies layout parameters.
        View view = inflater.inflate(R.layout.scroll_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ScrollLayoutBinding bind(View rootView) {
        // Records which lookup failed; the nesting checks container first and text_subtitle last,
        // so if both frame_top and text_title are absent the error names frame_top.
        int id;
        ConstraintLayout container = rootView.findViewById(R.id.container);
        if (container != null) {
            FrameLayout frameTop = rootView.findViewById(R.id.frame_top);
            if (frameTop != null) {
                FrameLayout frameMiddle = rootView.findViewById(R.id.frame_middle);
                if (frameMiddle != null) {
                    FrameLayout frameBottom = rootView.findViewById(R.id.frame_bottom);
                    if (frameBottom != null) {
                        // findViewById searches the root and all its descendants, so a view nested
                        // anywhere below counts as present.
                        ImageView imageBanner = rootView.findViewById(R.id.image_banner);
                        if (imageBanner != null) {
                            LinearLayout linearContent = rootView.findViewById(R.id.linear_content);
                            if (linearContent != null) {
                                TextView textTitle = rootView.findViewById(R.id.text_title);
                                if (textTitle != null) {
                                    TextView textSubtitle = rootView.findViewById(R.id.text_subtitle);
                                    if (textSubtitle != null) {
                                        // Reached only when all eight lookups returned a view.
                                        return new ScrollLayoutBinding((NestedScrollView) rootView, container, frameTop, frameMiddle, frameBottom, imageBanner, linearContent, textTitle, textSubtitle);
                                    }
                                    id = R.id.text_subtitle;
                                } else {
                                    id = R.id.text_title;
                                }
                            } else {
                                id = R.id.linear_content;
                            }
                        } else {
                            id = R.id.image_banner;
                        }
                    } else {
                        id = R.id.frame_bottom;
                    }
                } else {
                    id = R.id.frame_middle;
                }
            } else {
                id = R.id.frame_top;
            }
        } else {
            id = R.id.container;
        }
        // getResourceName turns the numeric id into its full resource name for the message, for
        // example one ending in image_banner when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
