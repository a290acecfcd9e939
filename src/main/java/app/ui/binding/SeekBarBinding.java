/*
 * View binding for a layout with two buttons, a title and a SeekBar inside a FrameLayout. inflate
 * hands the inflated root to bind, which checks each child by ID and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.micai.zhichi.R;
import com.app.micai.zhichi.ui.view.CommonTitle;

public final class SeekBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final FrameLayout seekContainer;

    @NonNull
    public final SeekBar seekBar;

    /**
     * cut→leftButton from left_button, crop→rightButton from right_button, votes→seekContainer
     * from seek_container, voteSeek→seekBar from seek_bar. title is checked but not stored.
     */
    public SeekBarBinding(@NonNull ConstraintLayout rootView, @NonNull Button cut, @NonNull Button crop,
                           @NonNull CommonTitle title, @NonNull FrameLayout votes,
                           @NonNull SeekBar voteSeek) {
        this.rootView = rootView;
        this.leftButton = cut;
        this.rightButton = crop;
        this.seekContainer = votes;
        this.seekBar = voteSeek;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeekBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // The root is inflated unattached, and added afterwards only if requested, so bind always
        // gets the layout root.
        View root = inflater.inflate(R.layout.seek_bar_layout, parent, false);
        if (attachToParent) {
            // Fails with NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeekBarBinding bind(@NonNull View rootView) {

        int id = R.id.left_button;
        // id is always the ID currently being looked up, so breaking out leaves the ID that was
        // not found.
        missingId:
        {
            Button cut = rootView.findViewById(id);
            if (cut == null) {
                break missingId;
            }

            id = R.id.right_button;
            Button crop = rootView.findViewById(id);
            if (crop == null) {
                break missingId;
            }

            id = R.id.title;
            CommonTitle title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.seek_container;
            FrameLayout votes = rootView.findViewById(id);
            if (votes == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            // The seek_bar view must be a SeekBar, because the typed lookup casts it.
            SeekBar voteSeek = rootView.findViewById(id);
            if (voteSeek == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new SeekBarBinding((ConstraintLayout) rootView, cut, crop, title, votes, voteSeek);
        }
        // Builds the error from the resource name, for example the package plus "id/seek_bar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
