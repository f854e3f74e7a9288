package navigation;

import com.solreria.quran.tardid_tabaraka.R;

/**
 * The playlist's navigation actions, as ids of res/xml/nav_graph.xml.
 */
public final class AudioNavigation {
    /**
     * Holds only static ids, so it is never instantiated.
     */
    private AudioNavigation() {}

    /**
     * These are actions of the playlist destination. Navigate with them only while the playlist is
     * current.
     */
    public static int toLyrics() {
        return R.id.action_audios_to_audio;
    }

    public static int toAppDetails() {
        return R.id.action_audios_to_app;
    }

    /** The playlist's add button opens the rating sheet. */
    public static int toVote() {
        return R.id.action_audios_to_vote;
    }

    public static int toReorder() {
        return R.id.action_audios_to_reorder;
    }
}
