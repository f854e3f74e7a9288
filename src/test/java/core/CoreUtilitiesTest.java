/*
 * Robolectric unit tests for small helpers in core.util and core.state. They cover Murmur3 hashing
 * against fixed expected values, immutable set and map builders, an array search, a saved-state
 * object carried through a Parcel, and guard methods that either return a sentinel or throw. Each
 * test builds its own inputs.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import core.state.ExtendableSavedState;
import core.util.ArrayUtils;
import core.util.CrashReporter;
import core.util.ImmutableCollections;
import core.util.Murmur3Hash;
import core.util.PrefsGuard;
import core.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilitiesTest {
    /**
     * Hashes the whole UTF-8 encoding, so offset 0 and the full length are passed.
     */
    private static int hash(String text, int seed) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return Murmur3Hash.hash32(bytes, 0, bytes.length, seed);
    }

    @Test
    public void murmur3MatchesTheReferenceVectors() {
        assertEquals(0x248bfa47, hash("hello", 0));
        assertEquals(0, hash("", 0));
        // Inputs of 1 to 4 bytes under one seed exercise tails of 1, 2 and 3 bytes and then a
        // single full 4-byte block.
        assertEquals(0x7fa09ea6, hash("a", 0x9747b28c));
        assertEquals(0x5d211726, hash("aa", 0x9747b28c));
        assertEquals(0x283e0130, hash("aaa", 0x9747b28c));
        assertEquals(0x5a97808a, hash("aaaa", 0x9747b28c));
        assertEquals(0x24884cba, hash("Hello, world!", 0x9747b28c));
        byte[] padded = "xxhelloyy".getBytes(StandardCharsets.UTF_8);
        // Offset 2 and length 5 select only "hello" inside "xxhelloyy", so the result must match
        // the whole-array hash of "hello" above.
        assertEquals(0x248bfa47, Murmur3Hash.hash32(padded, 2, 5, 0));
    }

    @Test
    public void immutableCollectionsCollapseDuplicatesAndCheckLengths() {
        // Five items with "a" repeated give 4 entries.
        assertEquals(4, ImmutableCollections.setOfArray("a", "b", "a", "c", "d").size());
        assertEquals(2, ImmutableCollections.setOfArray("a", "b", "a").size());
        // Keys pair with values by index, and the later duplicate key wins: "a" ends up mapped to
        // 3, leaving 2 entries.
        Map<String, Integer> map = ImmutableCollections.ofArrays(new String[] {"a", "b", "a"}, new Integer[] {1, 2, 3});
        assertEquals(2, map.size());
        assertEquals(Integer.valueOf(3), map.get("a"));
        // One key against two values is rejected rather than truncated.
        assertThrows(IllegalArgumentException.class,
                () -> ImmutableCollections.ofArrays(new String[] {"a"}, new Integer[] {1, 2}));
        assertThrows(UnsupportedOperationException.class, () -> map.put("c", 4));
    }

    @Test
    public void arrayUtilsContains() {
        // A null array gives false, and a null element is stepped over without throwing while
        // searching for "b".
        assertFalse(ArrayUtils.contains(null, "a"));
        assertTrue(ArrayUtils.contains(new String[] {"a", null, "b"}, "b"));
        assertFalse(ArrayUtils.contains(new String[] {"a", "b"}, "c"));
    }

    @Test
    public void extendableSavedStateSurvivesAParcel() {
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle player = new Bundle();
        player.putInt("position", 1200);
        Bundle list = new Bundle();
        list.putString("selected", "track2");
        state.states.put("player", player);
        state.states.put("list", list);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Reading starts wherever the write left the position, so it is rewound to 0 before the
        // creator reads.
        parcel.setDataPosition(0);
        ExtendableSavedState restored = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, restored.states.size());
        assertEquals(1200, restored.states.get("player").getInt("position"));
        assertEquals("track2", restored.states.get("list").getString("selected"));
    }

    @Test
    public void guardsAndSentinels() {
        // The negative sentinel passes through unchanged, and 1999 ms truncates to 1 s.
        assertEquals(-1, TimeUtils.toSeconds(-1));
        assertEquals(1, TimeUtils.toSeconds(1999));
        Context context = RuntimeEnvironment.getApplication();
        assertThrows(IllegalStateException.class, () -> PrefsGuard.failWorldReadable(
                context, context.getSharedPreferences("guard", Context.MODE_PRIVATE).edit(), "guard"));
        // Both a real context and null arguments give false without throwing.
        assertFalse(CrashReporter.logToDropBox(context, new RuntimeException("boom")));
        assertFalse(CrashReporter.logToDropBox(null, null));
    }
}
