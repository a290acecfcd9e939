// Stand-in for androidx.viewbinding (not served by any registry here): the one interface the
// generated-style bindings in app.ui.binding implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
