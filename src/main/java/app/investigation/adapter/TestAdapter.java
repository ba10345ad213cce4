/*
 * Shows TestItem models in a RecyclerView, one row per entry, each inflated from the item_test
 * layout through the TwoTextBinding type and filled by passing the model to that binding's card
 * model. setItems replaces the backing list and clearItems empties it in place, both redrawing
 * every row. Rows register no click handling, and setListener keeps no reference to the listener
 * it receives.
 */
package app.investigation.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TwoTextBinding;
import app.model.TestItem;

import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestViewHolder> {

    public List<TestItem> items = new ArrayList<>();

    public TestAdapter() {
    }

    public void setItems(List<TestItem> items) {
        // Held by reference, so clearItems later empties the list the caller passed in.
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false: the RecyclerView attaches each row itself.
        TwoTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_test,
                parent,
                false);

        return new TestViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TestViewHolder holder, int position) {
        TestItem testItem = items.get(position);
        holder.binding.setCardModel(testItem);
        // Binds immediately so a recycled row shows the new test rather than the previous one for
        // a frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TestViewHolder extends RecyclerView.ViewHolder {
        public TwoTextBinding binding;

        public TestViewHolder(@NonNull TwoTextBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public interface OnTestClickListener {
    }

    /**
     * The body is empty, so the listener passed in is not stored.
     */
    public void setListener(OnTestClickListener listener) {
    }
}
