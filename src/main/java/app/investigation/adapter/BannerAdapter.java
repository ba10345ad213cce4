/*
 * Shows ImageInfo banners in a RecyclerView, one row per entry, each inflated from the item_banner
 * data-binding layout and filled by giving the model to the generated binding. setItems replaces
 * the backing list and redraws every row. Taps on a row's banner image reach the view holder,
 * which finds the model at its current position and passes it to the listener field; with no
 * listener set, taps are ignored.
 */
package app.investigation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.BannerItemBinding;
import app.model.ImageInfo;

import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    public List<ImageInfo> items = new ArrayList<>();
    public OnBannerClickListener listener;

    public BannerAdapter() {
    }

    public void setItems(List<ImageInfo> items) {
        // Kept by reference; changes the caller makes to this list show only after another notify
        // call.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BannerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_banner,
                parent,
                false);
        return new BannerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        ImageInfo model = items.get(position);
        holder.binding.setBanner(model);
        // Forces the binding to apply now, so a recycled row shows the new banner before it is
        // drawn.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnBannerClickListener {
        void onBannerClick(ImageInfo model);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BannerItemBinding binding;

        public BannerViewHolder(@NonNull BannerItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            this.binding.bannerImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Lets the adapter be used with no listener, in which case tapping a banner has no
            // effect.
            if (listener != null) {
                listener.onBannerClick(items.get(getAdapterPosition()));
            }
        }
    }
}
