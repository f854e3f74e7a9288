/*
 * Builds unmodifiable sets and maps from a few values or from arrays. Small inputs of size 0 or 1
 * use the shared empty or singleton collections. Larger inputs are copied into a fresh ArraySet or
 * ArrayMap, or into a HashSet or HashMap past the size limit, and then wrapped as unmodifiable.
 * The backing collection is created locally and never handed out, so no caller holds a reference
 * that could change it.
 */
package core.util;

import androidx.annotation.RecentlyNonNull;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A set of compat utilities to create immutable collections instances.
 */
public final class ImmutableCollections {
    /**
     * Sizes up to 256 use ArraySet when fullLoadFactor is false, otherwise up to 128; larger
     * sizes get a HashSet with the chosen load factor.
     */
    private static <T> Set<T> newSet(int size, boolean fullLoadFactor) {
        // Every public caller passes false, so sets get an ArraySet up to 256 entries; for
        // example, newSet(300, false) gives a HashSet of capacity 300 with load factor 1.0.
        float factor = !fullLoadFactor ? 1.0f : 0.75f;
        return size <= (!fullLoadFactor ? 256 : 128)
                ? new ArraySet<T>(size) : new HashSet<T>(size, factor);
    }

    @Deprecated
    @RecentlyNonNull
    public static <T> Set<T> setOf(
            @RecentlyNonNull T t1, @RecentlyNonNull T t2, @RecentlyNonNull T t3) {
        final Set<T> set = newSet(3, false);
        set.add(t1);
        set.add(t2);
        set.add(t3);
        // Equal arguments collapse, so setOf("a", "a", "b") has two elements.
        return Collections.unmodifiableSet(set);
    }

    @Deprecated
    @RecentlyNonNull
    public static <T> Set<T> setOfArray(@RecentlyNonNull T... values) {
        // Each case that copies values sizes the set to the argument count, even when duplicates
        // make the final set smaller.
        switch (values.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                // Collections.singleton is already unmodifiable, so it needs no wrapper.
                return Collections.singleton(values[0]);
            case 2: {
                final Set<T> set = newSet(2, false);
                set.add(values[0]);
                set.add(values[1]);
                return Collections.unmodifiableSet(set);
            }
            case 3:
                return setOf(values[0], values[1], values[2]);
            case 4: {
                final Set<T> set = newSet(4, false);
                set.add(values[0]);
                set.add(values[1]);
                set.add(values[2]);
                set.add(values[3]);
                return Collections.unmodifiableSet(set);
            }
            default: {
                final Set<T> set = newSet(values.length, false);
                Collections.addAll(set, values);
                return Collections.unmodifiableSet(set);
            }
        }
    }

    /**
     * fullLoadFactor is ignored; up to 256 entries use ArrayMap, beyond that a HashMap with load
     * factor 1.0.
     */
    private static <K, V> Map<K, V> newMap(int size, boolean fullLoadFactor) {
        return size <= 256
                ? new ArrayMap<K, V>(size) : new HashMap<K, V>(size, 1.0f);
    }

    @RecentlyNonNull
    public static <K, V> Map<K, V> ofPairs(
            @RecentlyNonNull K k1,
            @RecentlyNonNull V v1,
            @RecentlyNonNull K k2,
            @RecentlyNonNull V v2,
            @RecentlyNonNull K k3,
            @RecentlyNonNull V v3) {
        // If keys repeat, the later put wins; for example, keys x, y, x keep v3 for x.
        Map<K, V> map = newMap(3, false);
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        return Collections.unmodifiableMap(map);
    }

    @RecentlyNonNull
    public static <K, V> Map<K, V> ofArrays(@RecentlyNonNull K[] keys, @RecentlyNonNull V[] values) {
        final int keysLength = keys.length;
        final int valuesLength = values.length;
        // Mismatched lengths throw at once; for example, 2 keys and 3 values give "Key and values
        // array lengths not equal: 2 != 3".
        if (keysLength != valuesLength) {
            throw new IllegalArgumentException(
                    "Key and values array lengths not equal: " + keysLength + " != " + valuesLength);
        } else if (keysLength == 0) {
            return Collections.emptyMap();
        } else if (keysLength == 1) {
            return Collections.singletonMap(keys[0], values[0]);
        } else {
            // From two entries on, a sized ArrayMap is used up to 256 keys and a HashMap beyond
            // that.
            final Map<K, V> map = newMap(keysLength, false);
            for (int i = 0; i < keys.length; ++i) {
                map.put(keys[i], values[i]);
            }
            return Collections.unmodifiableMap(map);
        }
    }
}
