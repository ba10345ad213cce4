/*
 * Shows test items in a RecyclerView and keeps beside them a flat list of the test ids those items
 * stand for. Adding or removing a row through addItem or removeItem also adds or removes its ids,
 * and getSelectedString joins them into one string. Each item contributes the comma-separated ids
 * in its tests field, or its type id when that field is empty. The key decides which view in each
 * row reports clicks to the listener, and showDelete decides whether the delete button is drawn.
 */
package app.investigation.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TestItemBinding;
import app.model.TestItem;

import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter for investigation items that also keeps the ids of the selected tests.
 */
public class UnselectedInvestigationAdapter extends RecyclerView.Adapter<UnselectedInvestigationAdapter.ViewHolder> {
    private List<TestItem> items;
    private String key;
    private OnItemClickListener listener;
    /**
     * Ids may repeat when two items list the same test, and each copy is kept.
     */
    private List<String> selectedNames;
    private boolean showDelete;

    public UnselectedInvestigationAdapter(String key, boolean showDelete) {
        items = new ArrayList<>();
        setKey(key);
        this.showDelete = showDelete;
        selectedNames = new ArrayList<>();
    }

    /**
     * Splits on bare commas without trimming, so tests "12,15" adds "12" and "15", while "12, 15"
     * adds "12" and " 15".
     */
    private void addSelection(TestItem item) {
        if (!item.getTests().isEmpty()) {
            List<String> toAdd = new ArrayList<>(Arrays.asList(item.getTests().split(",")));
            selectedNames.addAll(toAdd);
        } else {
            selectedNames.add(item.getTypeId());
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the ids in insertion order joined by commas, so ["12","15","7"] gives "12,15,7";
     * with nothing selected it returns an empty string.
     */
    public String getSelectedString() {
        return TextUtils.join(",", selectedNames);
    }

    public List<TestItem> getItems() {
        return items;
    }

    /**
     * Replaces the list reference without touching the selected ids, which follow only addItem and
     * removeItem calls.
     */
    public void setItems(List<TestItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * removeAll drops every copy of each listed id, so a test also listed by another shown item
     * leaves the selection too; the type-id branch removes only the first occurrence.
     */
    private void removeSelection(TestItem item) {
        if (!item.getTests().isEmpty()) {
            List<String> toRemove = new ArrayList<>(Arrays.asList(item.getTests().split(",")));
            selectedNames.removeAll(toRemove);
        } else {
            selectedNames.remove(item.getTypeId());
        }
    }

    public void removeItem(int position) {
        // The selection is removed first because it reads the item that the next line takes out of
        // the list.
        removeSelection(items.get(position));
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TestItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_unselected_investigation, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestItem item = items.get(position);
        holder.binding.setItem(item);
        holder.binding.amountView.setText(String.valueOf(item.getRate()));
        holder.binding.deleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // Applies the binding at once so a recycled row does not show the previous item's values
        // until the next frame.
        holder.binding.executePendingBindings();
    }

    /**
     * An item counts as selected when any one of its ids is in the selection: tests "3,4" with
     * selection ["9","4"] returns true on the second selected id.
     */
    public boolean isSelected(TestItem item) {
        if (!item.getTests().isEmpty()) {
            // Selected if any of the item's tests is selected
            List<String> toCheck = new ArrayList<>(Arrays.asList(item.getTests().split(",")));
            for (String name : selectedNames) {
                boolean isSelected = false;
                for (String testName : toCheck) {
                    if (testName.equals(name)) {
                        isSelected = true;
                        break;
                    }
                }
                if (isSelected) {
                    return true;
                }
            }
            return false;
        } else {
            return selectedNames.contains(item.getTypeId());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void addItem(TestItem item) {
        items.add(item);
        addSelection(item);
        // The new row is always appended, so its position is the last index.
        notifyItemInserted(items.size() - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TestItemBinding binding;

        ViewHolder(TestItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            // The key is read only here, so setKey affects only rows created after the call; an
            // empty key makes only the delete button clickable, any other key the whole row.
            if (key.isEmpty()) {
                binding.deleteButton.setOnClickListener(this);
            } else {
                binding.container.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored until a listener is set, and on a row that is being removed.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(items.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TestItem item, int position);
    }
}
