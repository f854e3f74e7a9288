package model;

/**
 * One line of a track's lyrics or translation; the times are in milliseconds, 0 when not given.
 */
public class LyricLine {
    /**
     * Starts as "" so that getText returns null only after an explicit setText(null).
     */
    private String text = "";
    private int index;
    /**
     * The times are int milliseconds, so the largest time that fits is 2147483647 ms, about 24.8
     * days.
     */
    private int startTime;
    private int endTime;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
