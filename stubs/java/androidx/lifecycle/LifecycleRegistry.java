// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime is not served): holds a
// state, and tells each observer every event that moves it.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final List<LifecycleEventObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** A new observer is brought up to the current state, one event at a time. */
    @Override
    public void addObserver(LifecycleObserver observer) {
        // Other observer kinds throw ClassCastException here; AndroidX also takes
        // DefaultLifecycleObserver.
        LifecycleEventObserver eventObserver = (LifecycleEventObserver) observer;
        observers.add(eventObserver);
        for (State step : new State[] {State.CREATED, State.STARTED, State.RESUMED}) {
            if (state.isAtLeast(step) && observers.contains(eventObserver)) {
                eventObserver.onStateChanged(owner, Event.upTo(step));
            }
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        if (state == State.DESTROYED || state == event.getTargetState()) {
            return;
        }
        state = event.getTargetState();
        for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(owner, event);
        }
    }
}
