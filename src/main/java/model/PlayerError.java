package model;

/**
 * A player failure: 1101 when the source could not be read, 1103 for any other error.
 */
public class PlayerError {
    /**
     * The constructor keeps any int, not only the two codes listed above.
     */
    private final int code;

    public PlayerError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
