/*
 * Base RecyclerView adapter whose rows are view bindings: onCreateViewHolder asks the subclass's
 * inflateBinding for a binding built with the parent's context, then wraps it in a BindingHolder
 * whose item view is the binding root. Subclasses fill rows in onBindViewHolder by casting
 * holder.binding back to their own binding type, and setItems supplies the list whose size
 * getItemCount reports.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

//BindingAdapter 类继承自 RecyclerView.Adapter<BindingAdapter.BindingHolder>
public abstract class BindingAdapter<T extends ViewBinding, E> extends RecyclerView.Adapter<BindingAdapter.BindingHolder> {

    /**
     * Held by reference and read directly by subclasses; it must be set through setItems before
     * the RecyclerView asks for the count, since getItemCount calls size on it.
     */
    public List<E> items;

    //获取项目数量
    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingHolder(inflateBinding(LayoutInflater.from(parent.getContext()), parent, false, viewType));
    }

    /**
     * onCreateViewHolder always passes false for attachToParent.
     */
    public abstract T inflateBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, int viewType);

    /**
     * Keeps the binding so onBindViewHolder can reach the row's views without lookups; the item
     * view passed to ViewHolder is the binding's root.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder {
        public ViewBinding binding;
        public BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setItems(List<E> items) {
        this.items = items;
    }
}
