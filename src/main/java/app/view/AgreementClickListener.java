/*
 * Callbacks for the two answers of the agreement dialog, each given the clicked view.
 */
package app.view;

import android.view.View;

public interface AgreementClickListener {
    void onConfirm(View view);

    void onCancel(View view);
}
