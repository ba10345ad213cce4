/*
 * Shows HealthTip models in a RecyclerView, one row per entry, each inflated from the
 * item_health_tips layout through the ItemHeaderBinding type and filled by passing the model to
 * that binding. setItems replaces the backing list and redraws all rows. A tap anywhere on a row's
 * root layout reaches the view holder, which looks up the tip at its current position and passes
 * it to the listener field; when no listener is set, taps do nothing.
 */
package app.investigation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ItemHeaderBinding;
import app.model.HealthTip;

import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.List;

public class HealthTipsAdapter extends RecyclerView.Adapter<HealthTipsAdapter.HealthTipsViewHolder> {

    public List<HealthTip> items = new ArrayList<>();
    public OnHealthTipClickListener listener;

    public HealthTipsAdapter() {
    }

    public void setItems(List<HealthTip> items) {
        // The list is held by reference, so it must stay unchanged between notify calls for counts
        // to match.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HealthTipsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding type's name differs from the layout's; it is the class generated for
        // item_health_tips.
        ItemHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_health_tips,
                parent,
                false);
        return new HealthTipsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HealthTipsViewHolder holder, int position) {
        HealthTip model = items.get(position);
        holder.binding.setItemModel(model);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnHealthTipClickListener {
        void onHealthTipClick(HealthTip model);
    }

    public class HealthTipsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemHeaderBinding binding;

        public HealthTipsViewHolder(@NonNull ItemHeaderBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // The whole row is clickable because the handler sits on the root layout.
            this.binding.rootLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Position is read at tap time, so inserts or removals since binding still map to
                // the tapped tip.
                listener.onHealthTipClick(items.get(getAdapterPosition()));
            }
        }
    }
}
