// Stand-in for androidx.activity.OnBackPressedCallback (not served).
package androidx.activity;

public abstract class OnBackPressedCallback {
    /**
     * Fixed at construction in this stub; the library's callback can be toggled with setEnabled.
     */
    private final boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public abstract void handleOnBackPressed();
}
