/*
 * Shows ImageResponse models in a RecyclerView, one row per entry, each inflated from the
 * item_health_offer data-binding layout and filled by handing the model to the generated binding.
 * setItems replaces the backing list and redraws every row; rows register no click handling.
 */
package app.investigation.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.HealthOfferItemBinding;
import app.model.ImageResponse;

import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.List;

public class HealthOfferAdapter extends RecyclerView.Adapter<HealthOfferAdapter.HealthOfferViewHolder> {

    public List<ImageResponse> items = new ArrayList<>();

    public void setItems(List<ImageResponse> items) {
        // Kept by reference, not copied; later edits to the caller's list appear only after
        // another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HealthOfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false: the RecyclerView attaches each row view itself.
        HealthOfferItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_health_offer,
                parent,
                false);

        return new HealthOfferViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HealthOfferViewHolder holder, int position) {
        ImageResponse model = items.get(position);
        holder.binding.setItem(model);
        // Applies the new item now so a recycled row never briefly shows the previous offer.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HealthOfferViewHolder extends RecyclerView.ViewHolder {

        public HealthOfferItemBinding binding;

        public HealthOfferViewHolder(@NonNull HealthOfferItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
