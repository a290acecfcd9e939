/*
 * Single-method callback that receives the clicked view, so a lambda can implement it.
 */
package app.ui.dialog;

import android.view.View;

public interface ClickListener {
    void onClick(View view);
}
