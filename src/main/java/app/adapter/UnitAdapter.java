/*
 * Adapter for unit conversion rows, each showing a name label, a unit label and an input field.
 * Typing in a row goes through UnitFocusListener and UnitTextWatcher, which record that row's
 * position and text in this adapter and pass them to the ValueChangeListener. Values supplied
 * later through setValues then fill the other rows on the next bind. The focused row is rebound
 * from focusedText rather than from values, so the text the user typed stays while the other rows
 * refresh.
 */
package app.adapter;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.binding.InputLayoutBinding;

import com.app.micai.zhichi.entity.UnitConversionEntity;

import java.math.BigDecimal;
import java.util.List;

public class UnitAdapter extends BindingAdapter<InputLayoutBinding, UnitConversionEntity> {

    public ValueChangeListener listener; // 用户输入变化监听器

    public void setListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * -1 means no row is focused; bind compares it with each position, and UnitTextWatcher sets it
     * from the holder's adapter position.
     */
    public int focusedPosition = -1; // 焦点位置
    public String focusedText = ""; // 焦点文本

    /**
     * Indexed by row position, so it needs at least as many entries as items; a null entry shows
     * an empty field.
     */
    public List<Double> values; // 数值列表

    /**
     * Watcher on the field that most recently gained focus; UnitFocusListener replaces it on each
     * focus gain and removes this one on focus loss.
     */
    public TextWatcher watcher; // 文本监听器

    // 供焦点监听器和文本监听器读写适配器状态的静态方法
    public static ValueChangeListener getListener(UnitAdapter adapter) {
        return adapter.listener;
    }

    public static int getFocusedPosition(UnitAdapter adapter) {
        return adapter.focusedPosition;
    }

    /**
     * Stores and returns the position, so a caller can set it and use the value in one expression.
     */
    public static int setFocusedPosition(UnitAdapter adapter, int focusedPosition) {
        adapter.focusedPosition = focusedPosition;
        return focusedPosition;
    }

    public static String getFocusedText(UnitAdapter adapter) {
        return adapter.focusedText;
    }

    public static String setFocusedText(UnitAdapter adapter, String focusedText) {
        adapter.focusedText = focusedText;
        return focusedText;
    }

    public static TextWatcher getWatcher(UnitAdapter adapter) {
        return adapter.watcher;
    }

    public static TextWatcher setWatcher(UnitAdapter adapter, TextWatcher watcher) {
        adapter.watcher = watcher;
        return watcher;
    }

    @Override
    public InputLayoutBinding inflateBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, int viewType) {
        return InputLayoutBinding.inflate(inflater, viewGroup, attachToParent);
    }

    /**
     * 绑定视图持有者
     */
    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {

        InputLayoutBinding binding = (InputLayoutBinding) holder.binding;

        binding.textLabel.setText(items.get(position).getName());
        binding.textAction.setText(items.get(position).getUnit());
        // A new listener on each bind ties focus events to this holder and binding. It replaces
        // any listener left from the row the recycled view showed before.
        binding.inputField.setOnFocusChangeListener(new UnitFocusListener(this, holder, binding));

        // 焦点项则设置焦点文本并请求焦点
        if (focusedPosition != -1 && focusedPosition == position) {
            // The focused row gets the raw typed text, so partial input such as "1." is not
            // reformatted from values. It then takes focus again after the rebind.
            binding.inputField.setText(focusedText);
            binding.inputField.setFocusable(true);
            binding.inputField.requestFocus();
        } else {
            // When no values are set, the field keeps whatever text it already holds.
            if (values != null) {
                Double result = values.get(position);
                if (result == null) {
                    binding.inputField.setText("");
                } else {
                    // Prints without trailing zeros or an exponent: 1.5 gives "1.5", and 100.0
                    // gives "100" because stripTrailingZeros yields 1E+2 and toPlainString expands
                    // it.
                    BigDecimal bigDecimal = BigDecimal.valueOf(result);
                    binding.inputField.setText(bigDecimal.stripTrailingZeros().toPlainString());
                }
            }
        }

        // 设置光标位置
        binding.inputField.setSelection(binding.inputField.getText().toString().length());

    }

    public void setValues(List<Double> values) {
        this.values = values;
    }

    /**
     * Receives the edited row's full text and its adapter position after every change in the
     * focused field.
     */
    public interface ValueChangeListener {
        void onValueChanged(String result, int position);
    }

}
