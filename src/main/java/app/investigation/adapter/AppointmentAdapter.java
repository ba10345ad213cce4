/*
 * Shows AppointmentInfo models in a RecyclerView, one row per list entry, each inflated from the
 * item_appointment data-binding layout and filled by passing the model to the generated binding.
 * setItems swaps in a new backing list and clearItems empties the current one, and both redraw
 * every row. A tap on a row's card goes to its view holder, which looks up the model at the
 * holder's current position and passes it to the listener from setListener, so setListener needs
 * to be called before rows are tapped.
 */
package app.investigation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.AppointmentItemBinding2;
import app.model.AppointmentInfo;

import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.List;

public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.AppointmentViewHolder> {

    public List<AppointmentInfo> items = new ArrayList<>();
    public OnAppointmentClickListener listener;

    public AppointmentAdapter() {
    }

    public void setItems(List<AppointmentInfo> items) {
        // The caller's list is kept by reference, so a later clearItems also empties that same
        // list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnAppointmentClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AppointmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to its parent itself.
        AppointmentItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_appointment,
                parent,
                false);

        return new AppointmentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AppointmentViewHolder holder, int position) {
        AppointmentInfo model = items.get(position);
        holder.binding.setAppointment(model);
        // Applies the new model at once, so a recycled row does not show its old appointment for a
        // frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnAppointmentClickListener {
        void onAppointmentClick(AppointmentInfo model);
    }

    public class AppointmentViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public AppointmentItemBinding2 binding;

        public AppointmentViewHolder(@NonNull AppointmentItemBinding2 binding) {
            super(binding.getRoot());

            this.binding = binding;
            this.binding.cardView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's position at tap time, so the model looked up
            // matches the tapped row even after items shift.
            listener.onAppointmentClick(items.get(getAdapterPosition()));
        }
    }
}
