// Stand-in for androidx.activity.OnBackPressedDispatcher (not served). The newest enabled callback
// whose owner is started handles back; with none, the fallback (the activity's default) runs.
// A callback goes away when its owner is destroyed.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;
    private final List<Object[]> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Object[] entry = {owner, callback};
        callbacks.add(entry);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                callbacks.remove(entry);
            }
        });
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            LifecycleOwner owner = (LifecycleOwner) callbacks.get(i)[0];
            OnBackPressedCallback callback = (OnBackPressedCallback) callbacks.get(i)[1];
            if (callback.isEnabled()
                    && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                callback.handleOnBackPressed();
                return;
            }
        }
        // A null fallback throws here; the androidx dispatcher skips it.
        fallback.run();
    }
}
