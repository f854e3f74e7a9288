/*
 * Shows tracks in rows that can be dragged into a new order. It reuses AudiosAdapter's holder and
 * bindTrack, with the play and lyrics buttons hidden. An item touch callback calls onItemMoved,
 * which swaps the tracks in the held list, moves the row on screen and passes the list to the
 * AudioViewModel taken from the activity.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.solreria.quran.tardid_tabaraka.ui.audio.AudioViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.binding.AudioItemBinding;
import app.misc.ItemTouchCallback;
import model.AudioTrack;

/**
 * Rows of the reorder screen. Each move swaps the two tracks and hands the list to the player,
 * which saves the new order.
 */
public class ReorderAdapter extends RecyclerView.Adapter<AudiosAdapter.Holder> implements ItemTouchCallback.ItemActionListener {
    private final Context context;
    private final AudioViewModel viewModel;
    private List<AudioTrack> tracks = new ArrayList<>();

    public ReorderAdapter(Context context, FragmentActivity activity) {
        this.context = context;
        // A ViewModelProvider built on the activity returns the same AudioViewModel to every
        // screen of that activity, so the new order reaches them.
        this.viewModel = new ViewModelProvider(activity).get(AudioViewModel.class);
    }

    public void submitTracks(List<AudioTrack> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    @Override
    public AudiosAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AudiosAdapter.Holder holder = new AudiosAdapter.Holder(AudioItemBinding.inflate(LayoutInflater.from(context), parent, false));
        // Hidden once, when the holder is created. Binding does not touch these buttons, so they
        // stay hidden when rows are reused.
        holder.binding.playButton.setVisibility(View.GONE);
        holder.binding.lyricsButton.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(AudiosAdapter.Holder holder, int position) {
        AudiosAdapter.bindTrack(context, holder.binding, tracks.get(position));
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    @Override
    public void onItemSwiped(int dir, int layoutPosition) {
    }

    @Override
    public void onItemMoved(int from, int to) {
        // Swaps exactly the two positions: moving from 0 to 1 in [A, B, C] gives [B, A, C].
        // notifyItemMoved then moves the row without rebinding the whole list.
        Collections.swap(tracks, from, to);
        notifyItemMoved(from, to);
        viewModel.setPlaylist(tracks);
    }
}
