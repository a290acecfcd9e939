/*
 * Reports each edit of the focused field. It stores the holder's position and the field's full
 * text in the adapter, then passes both to the adapter's ValueChangeListener. Nothing is recorded
 * when no listener is set.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

public class UnitTextWatcher implements TextWatcher {

    public final UnitFocusListener focusListener;

    public UnitTextWatcher(UnitFocusListener unitFocusListener) {
        this.focusListener = unitFocusListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(UnitAdapter.getListener(focusListener.adapter) != null){
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, when the holder
            // has no current position, and bind reads -1 as no focused row.
            UnitAdapter.setFocusedPosition(focusListener.adapter,focusListener.holder.getAdapterPosition());
            UnitAdapter.setFocusedText(focusListener.adapter,focusListener.binding.inputField.getText().toString());
            UnitAdapter.getListener(focusListener.adapter).onValueChanged(UnitAdapter.getFocusedText(focusListener.adapter),UnitAdapter.getFocusedPosition(focusListener.adapter));
        }
    }
}
