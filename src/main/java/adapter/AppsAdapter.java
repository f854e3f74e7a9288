/*
 * Shows promoted apps as rows, each with the app's name. A tap on a row goes to an optional
 * listener with the row's current position and its app. The caller sets the listener and replaces
 * the whole list through submitApps, which redraws every row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binding.AppItemBinding;
import model.OtherApp;

/**
 * Rows of the promoted apps, showing each app's name; a tap reports the app to the listener.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before the first submit. submitApps keeps the caller's
     * list itself, and getItemCount calls size on it, so that list must not be null.
     */
    private List<OtherApp> apps = new ArrayList<>();
    private AppsAdapterListener listener;

    public AppsAdapter(Context context) {
        this.context = context;
    }

    public void setListener(AppsAdapterListener listener) {
        this.listener = listener;
    }

    public void submitApps(List<OtherApp> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(AppItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.binding.titleView.setText(apps.get(position).getName());
        // Reads the position when the tap happens, not when the row was bound, so a row that moved
        // since binding reports its current place and app. With no listener set, a tap does
        // nothing.
        holder.binding.container.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAppAction(view, holder.getLayoutPosition(), apps.get(holder.getLayoutPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final AppItemBinding binding;

        Holder(AppItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface AppsAdapterListener {
        void onAppAction(View view, int position, OtherApp app);
    }
}
