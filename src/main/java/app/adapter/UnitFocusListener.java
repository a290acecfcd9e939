/*
 * Attaches a fresh UnitTextWatcher to a row's input field whenever that field gains focus, and
 * detaches the watcher when focus leaves. The watcher is kept in the adapter's shared watcher
 * field, and losing focus removes whichever watcher that field holds at the time.
 */
package app.adapter;

import android.view.View;

import app.ui.binding.InputLayoutBinding;

/**
 * 焦点监听器
 */
public class UnitFocusListener implements View.OnFocusChangeListener {
    public final UnitAdapter adapter;
    public final BindingAdapter.BindingHolder holder;
    public final InputLayoutBinding binding;

    public UnitFocusListener(UnitAdapter unitAdapter, BindingAdapter.BindingHolder holder, InputLayoutBinding binding) {
        this.adapter = unitAdapter;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            UnitAdapter.setWatcher(adapter,new UnitTextWatcher(this));
            binding.inputField.addTextChangedListener(UnitAdapter.getWatcher(adapter));
        } else {
            // 失去焦点时，移除TextWatcher
            if (UnitAdapter.getWatcher(adapter) != null) {
                binding.inputField.removeTextChangedListener(UnitAdapter.getWatcher(adapter));
            }
        }
    }
}
