/*
 * Shows ReportInfo models in a RecyclerView, one row per entry, each inflated from the
 * item_appointment_report data-binding layout and filled by handing the model to the generated
 * binding. setItems replaces the backing list and clearItems empties it in place, and both redraw
 * every row. Each view holder registers a click on its card whose lambda reads the holder's
 * current position, fetches that report and passes it to the listener given to setListener, so the
 * listener has to be set before any card is tapped.
 */
package app.investigation.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.AppointmentReportItemBinding;
import app.model.ReportInfo;

import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.List;

public class AppointmentReportAdapter extends RecyclerView.Adapter<AppointmentReportAdapter.ReportViewHolder> {

    public List<ReportInfo> items = new ArrayList<>();
    public OnReportClickListener listener;

    public AppointmentReportAdapter() {
    }

    public void setItems(List<ReportInfo> items) {
        // The list is kept by reference, so clearItems later empties the very list passed in here.
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnReportClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here; the RecyclerView attaches the row when it lays it out.
        AppointmentReportItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_appointment_report,
                parent,
                false);
        return new ReportViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        ReportInfo model = items.get(position);
        holder.binding.setReport(model);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnReportClickListener {
        void onReportClick(ReportInfo model);
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {

        public AppointmentReportItemBinding binding;

        public ReportViewHolder(@NonNull AppointmentReportItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // The lambda captures the holder, not a position, so the position is read when the tap
            // happens and stays correct after the list changes.
            this.binding.cardView.setOnClickListener(view -> listener.onReportClick(items.get(getAdapterPosition())));

        }
    }
}
