package core.util;

/**
 * A class to get static flags.
 */
public class FeatureFlags {
    /**
     * Always returns false; there is no per-flag lookup.
     */
    public static boolean isEnabled() {
        return false;
    }
}
