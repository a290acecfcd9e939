/*
 * View binding for the camera preview layout. inflate builds the view tree and hands it to bind,
 * which looks up each required child by ID and throws a NullPointerException naming the first one
 * that is missing. The resulting instance exposes the root RelativeLayout along with the capture
 * text, flash icon, hint and status texts, controls layout and PreviewView. Because every inflate
 * path ends in bind, a layout missing a listed view fails at inflation rather than when a field is
 * first used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;

public final class CameraPreviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView captureText;

    @NonNull
    public final ImageView flashIcon;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final PreviewView previewView;

    /**
     * Arguments map to fields as captureLabel→captureText, light→flashIcon, hint→hintText,
     * detailText→statusText, shutterContainer→controlsLayout and viewFinder→previewView.
     */
    public CameraPreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView captureLabel,
                                 @NonNull FrameLayout frameLayout, @NonNull ImageView lightBackground,
                                 @NonNull ImageView light, @NonNull LinearLayout linearLayout,
                                 @NonNull LinearLayout shutterContainer, @NonNull TextView hint,
                                 @NonNull TextView detailText, @NonNull PreviewView viewFinder) {
        this.rootView = rootView;
        this.captureText = captureLabel;
        this.flashIcon = light;
        this.hintText = hint;
        this.statusText = detailText;
        this.controlsLayout = shutterContainer;
        this.previewView = viewFinder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root gets no layout params from a container until it is added
        // to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root rather than the parent, and
        // bind needs that root. Passing parent still lets the root get layout params.
        View root = inflater.inflate(R.layout.camera_preview, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraPreviewBinding bind(@NonNull View rootView) {

        int id = R.id.capture_text;
        // Each lookup stores its ID in id first, so breaking out of this block leaves id naming
        // the missing view for the message below. Every listed view must exist, including those
        // the constructor does not keep.
        missingId:
        {
            TextView captureLabel = rootView.findViewById(id);
            if (captureLabel == null) {
                break missingId;
            }

            id = R.id.preview_frame;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.flash_background;
            ImageView lightBackground = rootView.findViewById(id);
            if (lightBackground == null) {
                break missingId;
            }

            id = R.id.flash_icon;
            ImageView light = rootView.findViewById(id);
            if (light == null) {
                break missingId;
            }

            id = R.id.top_bar;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.controls_layout;
            LinearLayout shutterContainer = rootView.findViewById(id);
            if (shutterContainer == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hint = rootView.findViewById(id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView detailText = rootView.findViewById(id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.preview_view;
            // The view with this ID must be a PreviewView in the layout, or the lookup throws
            // ClassCastException.
            PreviewView viewFinder = rootView.findViewById(id);
            if (viewFinder == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
            return new CameraPreviewBinding((RelativeLayout) rootView, captureLabel, frameLayout, lightBackground,
                    light, linearLayout, shutterContainer, hint, detailText, viewFinder);
        }
        // getResourceName returns the full entry name, which includes the package and
        // "id/capture_text" for the first lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
