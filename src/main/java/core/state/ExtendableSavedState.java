/*
 * Bundles a view's parent saved state with a map of named Bundles so that several independent
 * pieces of state survive together. Callers fill the public states map before saving.
 * writeToParcel writes the parent state, the entry count, the keys and then the Bundles. The
 * private parcel constructor reads them back in that same order and rebuilds the map, and CREATOR
 * hands it the class loader used to restore the parent state.
 */
package core.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.collection.SimpleArrayMap;

/**
 * Class to encapsulate multiple saved states.
 */
public class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states
                + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        final int size = states.size();
        // The count goes first so the reader can allocate arrays of exactly this size before
        // filling them.
        out.writeInt(size);
        final String[] keys = new String[size];
        // This local array shadows the field, so the field is reached through this.states in the
        // loop.
        final Bundle[] states = new Bundle[size];
        for (int i = 0; i < size; ++i) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        out.writeStringArray(keys);
        // Keys and Bundles are written as two parallel arrays; index i of each belongs to the same
        // map entry.
        out.writeTypedArray(states, 0);
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    // Without a class loader, a null loader is passed to the parent constructor.
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Reads must follow the write order exactly: parent state, count, keys, then Bundles.
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);
        // The map is pre-sized to the count, and each key is paired with the Bundle at the same
        // index.
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }
    }
}
