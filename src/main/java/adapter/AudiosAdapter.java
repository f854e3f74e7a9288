/*
 * Renders audio tracks as rows and sends taps on each row's play and lyrics buttons to one
 * listener, which tells the two apart by the clicked view. bindTrack fills the row fields that
 * both this adapter and ReorderAdapter show, and it is static so ReorderAdapter can call it.
 * submitTracks replaces the list whole, and each bind reads it by position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solreria.quran.tardid_tabaraka.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.AudioItemBinding;
import model.AudioTrack;

/**
 * Playlist rows: title, message, image and a play or pause button by the track's playing state.
 * The play and lyrics buttons report to the listener.
 */
public class AudiosAdapter extends RecyclerView.Adapter<AudiosAdapter.Holder> {
    private final Context context;
    private List<AudioTrack> tracks = new ArrayList<>();
    private AudiosAdapterListener listener;

    public AudiosAdapter(Context context) {
        this.context = context;
    }

    public void setListener(AudiosAdapterListener listener) {
        this.listener = listener;
    }

    public void submitTracks(List<AudioTrack> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(AudioItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AudioTrack track = tracks.get(position);
        bindTrack(context, holder.binding, track);
        // The icon follows isPlaying as it was when the row was bound. A changed state shows once
        // the row is bound again, for example after submitTracks.
        holder.binding.playButton.setImageResource(track.isPlaying()
                ? R.drawable.ic_medium_media_pause_player : R.drawable.ic_medium_media_play_player);
        // One listener serves both buttons. The position is read at click time, so a row that
        // moved since binding reports its current track.
        View.OnClickListener click = view -> {
            if (listener != null) {
                listener.onTrackAction(view, holder.getLayoutPosition(), tracks.get(holder.getLayoutPosition()));
            }
        };
        holder.binding.playButton.setOnClickListener(click);
        holder.binding.lyricsButton.setOnClickListener(click);
    }

    /** Title, message (hidden when empty) and the drawable named by the track's image. */
    static void bindTrack(Context context, AudioItemBinding binding, AudioTrack track) {
        binding.titleView.setText(track.getTitle());
        binding.authorView.setText(track.getMessage());
        // The message line shows only when the track reports an error. Otherwise it is GONE and
        // takes no space in the layout.
        binding.authorView.setVisibility(track.hasError() ? View.VISIBLE : View.GONE);
        // getIdentifier looks up a drawable named by the image string in this app's package and
        // returns 0 when none matches. A null image also gives 0, and 0 falls back to ic_audio.
        // For example, an image of "x" with no drawable named x shows ic_audio.
        int image = track.getImage() == null ? 0
                : context.getResources().getIdentifier(track.getImage(), "drawable", context.getPackageName());
        binding.audioIcon.setImageResource(image != 0 ? image : R.drawable.ic_audio);
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final AudioItemBinding binding;

        Holder(AudioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface AudiosAdapterListener {
        void onTrackAction(View view, int position, AudioTrack track);
    }
}
