/*
 * Holds one playlist track: its file and display data, the player's state flags, and the lyric and
 * translation lines that are appended one at a time. Tracks are ordered by position alone, so
 * sorting a list of them gives queue order whatever their ids are.
 */
package model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * One recitation of the playlist. It sorts by its position, its place in the player's queue.
 */
public class AudioTrack implements Comparable<AudioTrack> {
    /**
     * Both lists start empty and are never null. Their getters return the lists themselves, so
     * code that changes a returned list changes the track, just as addLine and addTranslation do.
     */
    private final List<LyricLine> lines = new ArrayList<>();
    private final List<LyricLine> translations = new ArrayList<>();
    private int id;
    private int position;
    private String file;
    private String title;
    private String image;
    private String message;
    private Uri uri;
    private long duration;
    private boolean playing;
    private boolean repeat;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /** The list_audio_info text; a track that has one is shown with an error. */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * An empty message counts as no error, the same as null: "" gives false, while any non-empty
     * text gives true.
     */
    public boolean hasError() {
        return message != null && !message.isEmpty();
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public List<LyricLine> getLines() {
        return lines;
    }

    public void addLine(LyricLine line) {
        lines.add(line);
    }

    public List<LyricLine> getTranslations() {
        return translations;
    }

    public void addTranslation(LyricLine line) {
        translations.add(line);
    }

    @Override
    public int compareTo(AudioTrack other) {
        // Integer.compare avoids the overflow that subtracting two ints can cause. Positions 3 and
        // 1 give a positive value, so the track at position 1 sorts first, and equal positions
        // compare as 0.
        return Integer.compare(position, other.position);
    }
}
