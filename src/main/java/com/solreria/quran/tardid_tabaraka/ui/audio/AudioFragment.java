/*
 * Displays the title and lyric lines of one audio track. While that same track plays, it
 * highlights the line at the current position and adds a counter or the remaining time to the
 * title. Four LiveData streams of the activity-scoped AudioViewModel feed it: the selected track
 * (what to display), the current track (what is playing), the buffered position (stored as the
 * playing track's duration) and the current position (drives the highlight). renderTrack draws a
 * static version when the displayed track arrives, when playback switches away or stops, and when
 * translation is toggled. updateLyrics rebuilds the whole text on each position update, but only
 * when the playing and displayed ids match; in that live version, lines with a nonzero end time
 * can be tapped to seek to their start.
 */
package com.solreria.quran.tardid_tabaraka.ui.audio;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import java.text.NumberFormat;
import java.util.Locale;

import app.binding.AudioBinding;
import app.misc.AppPreferences;
import app.misc.TimeFormatter;

import model.AudioTrack;
import model.LyricLine;

public class AudioFragment extends Fragment implements View.OnClickListener {
    private AudioBinding binding;
    private AudioViewModel viewModel;
    /**
     * Uses the English locale with at least two integer digits, so 5 formats as "05"; it is
     * created in onViewCreated and handed to TimeFormatter for the remaining time.
     */
    private NumberFormat timeFormat;
    /**
     * Supplies the show-translate flag, which both render paths read on every pass, so a toggle
     * affects the static and live text alike.
     */
    private AppPreferences settings;

    // states
    private AudioTrack displayedTrack;
    /**
     * Comes from getCurrentAudio and is null when nothing plays. Its id is compared with
     * displayedTrack to decide whether live updates apply, and updateDuration writes its duration.
     */
    private AudioTrack playingTrack;

    private void goBack() {
        Navigation.findNavController(requireView()).popBackStack();
    }

    /**
     * A null selection clears displayedTrack without touching the views, so earlier text stays on
     * screen.
     */
    private void showTrack(AudioTrack track) {
        displayedTrack = track;
        if (displayedTrack != null)
            renderTrack(track);
    }

    private void onPlayingTrackChanged(AudioTrack track) {
        playingTrack = track;
        // Redraws the static version when playback moves to a different track or stops, clearing
        // the highlight and the counter left in the title by updateLyrics. If the new playing
        // track has the same id, nothing is redrawn here and the next position update refreshes
        // the view.
        if ((track != null && displayedTrack != null && track.getId() != displayedTrack.getId()) ||
                playingTrack == null && displayedTrack != null)
            renderTrack(displayedTrack);
    }

    /**
     * Each buffered-position value is stored as the playing track's duration, which updateLyrics
     * subtracts from to get the time left; the value is ignored when nothing plays.
     */
    private void updateDuration(Long position) {
        if (playingTrack != null)
            playingTrack.setDuration(position);
    }

    private void updateLyrics(Long position) {
        // Live updates apply only when the track being played is the one shown and it has lines;
        // otherwise the static render stays.
        if (playingTrack == null || displayedTrack == null || playingTrack.getId() != displayedTrack.getId() || displayedTrack.getLines().isEmpty())
            return;

        // The use_timer resource chooses between showing the raw position and showing the time
        // left. For example, with duration 180000 and position 60000, timeLeft is 120000 before
        // formatting.
        if (getResources().getBoolean(com.solreria.quran.tardid_tabaraka.R.bool.use_timer))
            binding.titleView.setText(String.format("(%s) %s", position.intValue(), displayedTrack.getTitle()));
        else {
            long timeLeft = playingTrack.getDuration() - position;
            binding.titleView.setText(String.format("(%s) %s", TimeFormatter.formatDuration(timeLeft, timeFormat, false), displayedTrack.getTitle()));
        }

        SpannableStringBuilder lyricsBuilder = new SpannableStringBuilder();

        // Translations are used only when their count equals the line count, so
        // translations.get(i) lines up with line i; any mismatch falls back to lines alone. The
        // condition is checked on displayedTrack while the loop reads playingTrack; the guard
        // above ensures both share an id.
        if (!displayedTrack.getTranslations().isEmpty() && displayedTrack.getTranslations().size() == displayedTrack.getLines().size()) {
            for (int i = 0; i < playingTrack.getLines().size(); i++) {
                LyricLine line = playingTrack.getLines().get(i);

                lyricsBuilder.append(line.getText());

                Object colorSpan;
                // The start is inclusive and the end exclusive, so a line from 1000 to 2000 is
                // active for 1000..1999, and at 2000 a line starting there takes over.
                if (position >= line.getStartTime() && position < line.getEndTime()) {
                    // select selected color
                    colorSpan = line.getIndex() % 2 == 0 ?
                                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_even_active_color)) :
                                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_odd_active_color));
                } else {
                    // select unselected color
                    colorSpan = line.getIndex() % 2 == 0 ?
                                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_even_color)) :
                                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_odd_color));
                }

                // Like every span here, it covers only the text just appended: start is current
                // length minus that text's length.
                lyricsBuilder.setSpan(
                        colorSpan,
                        lyricsBuilder.length() - line.getText().length(),
                        lyricsBuilder.length(),
                        0);

                // Lines with end time 0 get no seek span. The empty updateDrawState stops
                // ClickableSpan from applying its default link color and underline, so the color
                // span stays visible.
                if (line.getEndTime() != 0)
                    lyricsBuilder.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Each iteration's line is captured by its own span, so a tap
                                // seeks to that line's start.
                                viewModel.seekTo(line.getStartTime());
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) { }
                        },
                        lyricsBuilder.length() - line.getText().length(),
                        lyricsBuilder.length(),
                        0);

                // A newline follows the line when a translation will be appended or when more
                // lines remain, so the text never ends with a newline when translations are
                // hidden.
                if (settings.isShowTranslate() || i < playingTrack.getLines().size() - 1)
                    lyricsBuilder.append("\n");

                if (settings.isShowTranslate()) {
                    LyricLine translation = playingTrack.getTranslations().get(i);

                    lyricsBuilder.append(translation.getText());
                    lyricsBuilder.setSpan(
                            new ForegroundColorSpan(
                                    ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_translate_color)),
                            lyricsBuilder.length() - translation.getText().length(),
                            lyricsBuilder.length(),
                            0);

                    // The translation is drawn bold in addition to the translate color.
                    lyricsBuilder.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            lyricsBuilder.length() - translation.getText().length(),
                            lyricsBuilder.length(),
                            0);

                    // The translation is tappable too and seeks to the start time of the original
                    // line.
                    if (line.getEndTime() != 0)
                        lyricsBuilder.setSpan(
                            new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    viewModel.seekTo(line.getStartTime());
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) { }
                            },
                            lyricsBuilder.length() - translation.getText().length(),
                            lyricsBuilder.length(),
                            0);

                    // A newline follows the translation only if it is non-empty and not last. For
                    // example, lines "a","b" with translations "","y" produce "a\nb\ny", with no
                    // blank line for the empty translation.
                    if (!TextUtils.isEmpty(translation.getText()) && i < playingTrack.getLines().size() - 1)
                        lyricsBuilder.append("\n");
                }
            }
        } else {
            // Without matching translations, the same coloring and seek spans are built from the
            // lines alone.
            for (int i = 0; i < playingTrack.getLines().size(); i++) {
                LyricLine line = playingTrack.getLines().get(i);

                lyricsBuilder.append(line.getText());

                Object colorSpan;
                if (position >= line.getStartTime() && position < line.getEndTime()) {
                    // select selected color
                    colorSpan = line.getIndex() % 2 == 0 ?
                                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_even_active_color)) :
                                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_odd_active_color));
                } else {
                    // select unselected color
                    colorSpan = line.getIndex() % 2 == 0 ?
                                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_even_color)) :
                                    new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_odd_color));
                }

                lyricsBuilder.setSpan(
                        colorSpan,
                        lyricsBuilder.length() - line.getText().length(),
                        lyricsBuilder.length(),
                        0);

                if (line.getEndTime() != 0)
                    lyricsBuilder.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                viewModel.seekTo(line.getStartTime());
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) { }
                        },
                        lyricsBuilder.length() - line.getText().length(),
                        lyricsBuilder.length(),
                        0);

                if (i < playingTrack.getLines().size() - 1)
                    lyricsBuilder.append("\n");
            }
        }

        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it, seeking by
        // tapping a line would not work.
        binding.lyricsView.setMovementMethod(LinkMovementMethod.getInstance());
        // The whole text is replaced on every position update rather than just moving the
        // highlight.
        binding.lyricsView.setText(lyricsBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Builds the static text, with no highlight, no seek spans and a plain title. It also sets the
     * translate button's visibility and its icon to match the current setting.
     */
    private void renderTrack(AudioTrack track) {
        binding.titleView.setText(track.getTitle());

        // A track without lines hides the lyrics view instead of building text.
        if (!track.getLines().isEmpty()) {
            SpannableStringBuilder lyricsBuilder = new SpannableStringBuilder();

            if (!track.getTranslations().isEmpty() && track.getTranslations().size() == track.getLines().size()) {
                // show translate button
                if (settings.isShowTranslate())
                    binding.translateButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), com.solreria.quran.tardid_tabaraka.R.drawable.ic_medium_round_translate_toolbar_enabled));
                else
                    binding.translateButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), com.solreria.quran.tardid_tabaraka.R.drawable.ic_medium_round_translate_toolbar));
                binding.translateButton.setVisibility(View.VISIBLE);

                for (int i = 0; i < track.getLines().size(); i++) {
                    LyricLine line = track.getLines().get(i);

                    lyricsBuilder.append(line.getText());
                    lyricsBuilder.setSpan(
                            line.getIndex() % 2 == 0 ?
                                new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_even_color)) :
                                new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_odd_color)),
                            lyricsBuilder.length() - line.getText().length(),
                            lyricsBuilder.length(),
                            0);

                    // The newline rules match those in updateLyrics, so the static and live text
                    // have the same layout.
                    if (settings.isShowTranslate() || i < track.getLines().size() - 1)
                        lyricsBuilder.append("\n");

                    if (settings.isShowTranslate()) {
                        LyricLine translation = track.getTranslations().get(i);

                        lyricsBuilder.append(translation.getText());
                        lyricsBuilder.setSpan(
                                new ForegroundColorSpan(
                                        ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_translate_color)),
                                lyricsBuilder.length() - translation.getText().length(),
                                lyricsBuilder.length(),
                                0);

                        lyricsBuilder.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                lyricsBuilder.length() - translation.getText().length(),
                                lyricsBuilder.length(),
                                0);

                        if (!TextUtils.isEmpty(translation.getText()) && i < track.getLines().size() - 1)
                            lyricsBuilder.append("\n");
                    }
                }
            } else {
                // hide translate button
                binding.translateButton.setVisibility(View.GONE);

                for (int i = 0; i < track.getLines().size(); i++) {
                    LyricLine line = track.getLines().get(i);

                    lyricsBuilder.append(line.getText());
                    lyricsBuilder.setSpan(
                            line.getIndex() % 2 == 0 ?
                                new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_even_color)) :
                                new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.lyrics_viewer_line_odd_color)),
                            lyricsBuilder.length() - line.getText().length(),
                            lyricsBuilder.length(),
                            0);

                    if (i < track.getLines().size() - 1)
                        lyricsBuilder.append("\n");
                }
            }

            binding.lyricsView.setMovementMethod(LinkMovementMethod.getInstance());
            binding.lyricsView.setText(lyricsBuilder, TextView.BufferType.SPANNABLE);
        } else
            binding.lyricsView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AudioBinding.inflate(inflater);

        // hook
        binding.backButton.setOnClickListener(this);
        binding.translateButton.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // keep displaying
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Created here, so onClick and both render paths depend on onViewCreated having run before
        // any emission or tap.
        settings = new AppPreferences(requireActivity());

        // time formatter
        timeFormat = NumberFormat.getInstance(Locale.ENGLISH);
        timeFormat.setMinimumIntegerDigits(2);

        // bind view model
        viewModel = new ViewModelProvider(requireActivity()).get(AudioViewModel.class);
        // The selected track decides what is displayed, independent of what is playing.
        viewModel.getSelectedAudio().observe(getViewLifecycleOwner(), track -> showTrack(track));
        viewModel.getCurrentAudio().observe(getViewLifecycleOwner(), track -> onPlayingTrackChanged(track));
        // Buffered positions become the playing track's duration through updateDuration.
        viewModel.getBufferedPosition().observe(getViewLifecycleOwner(), position -> updateDuration(position));
        // Each current-position emission rebuilds the live lyrics via updateLyrics.
        viewModel.getCurrentPosition().observe(getViewLifecycleOwner(), position -> updateLyrics(position));
    }

    @Override
    public void onDestroyView() {
        // The screen may turn off again once the lyrics are no longer shown.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backButton)
            goBack();
        else if (view == binding.translateButton) {
            // The flag is flipped and persisted first, then the static version is redrawn; the
            // highlight returns on the next position update if the track is playing.
            settings.setShowTranslate(!settings.isShowTranslate());
            if (displayedTrack != null)
                renderTrack(displayedTrack);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Back pops the navigation stack; the callback is bound to this fragment's lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
