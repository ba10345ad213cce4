/*
 * Shows Centre models in a RecyclerView, one row per entry, each inflated from the item_centre
 * data-binding layout and filled by passing the model to the generated binding. setItems replaces
 * the backing list and clearItems empties it in place, both redrawing all rows. A tap on a row's
 * card reaches the view holder, which reads the model at its current position and passes it to the
 * public listener field, which callers assign directly; with the field left null, taps are
 * ignored.
 */
package app.investigation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.CentreItemBinding;
import app.model.Centre;

import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.List;

public class CentreAdapter extends RecyclerView.Adapter<CentreAdapter.CentreViewHolder> {

    public List<Centre> items = new ArrayList<>();
    /**
     * Assigned directly by callers; read at tap time, so it can be set or changed after rows
     * exist.
     */
    public OnCentreClickListener listener;

    public CentreAdapter() {
    }

    public void setItems(List<Centre> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Empties in place, so a list handed to setItems is emptied for its owner too.
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CentreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CentreItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_centre,
                parent,
                false);
        return new CentreViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CentreViewHolder holder, int position) {
        Centre model = items.get(position);
        holder.binding.setCentre(model);
        // Makes the row show the new centre immediately instead of on the next frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnCentreClickListener {
        void onCentreClick(Centre model);
    }

    public class CentreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CentreItemBinding binding;

        public CentreViewHolder(@NonNull CentreItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            this.binding.cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is taken when the tap happens, so it matches the tapped row even
                // after earlier rows were added or removed.
                listener.onCentreClick(items.get(getAdapterPosition()));
            }
        }
    }
}
