// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (not served). A long press on a row
// starts a drag when the callback allows it and its movement flags hold drag directions; moving
// over another row then calls onMove, and the drag follows the moved item.
package androidx.recyclerview.widget;

import android.view.MotionEvent;

public class ItemTouchHelper {
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int START = 16;
    public static final int END = 32;

    private final Callback callback;
    private RecyclerView recyclerView;
    RecyclerView.ViewHolder dragging;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.touchHelper = this;
        for (RecyclerView.ViewHolder holder : recyclerView.holders()) {
            watch(holder);
        }
    }

    void watch(RecyclerView.ViewHolder holder) {
        // This replaces any long-click listener on the row; AndroidX detects the press itself.
        holder.itemView.setOnLongClickListener(view -> {
            int dragFlags = (callback.getMovementFlags(recyclerView, holder) >> 16) & 0xff;
            if (!callback.isLongPressDragEnabled() || dragFlags == 0) {
                return false;
            }
            dragging = holder;
            return true;
        });
    }

    boolean onTouch(MotionEvent event) {
        if (dragging == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RecyclerView.ViewHolder target = recyclerView.holderAt(event.getY());
            if (target != null && target != dragging && callback.onMove(recyclerView, dragging, target)) {
                dragging = target;
            }
        } else if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            dragging = null;
        }
        return true;
    }

    public abstract static class Callback {
        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        /**
         * Never called: this stub does no swipes, unlike AndroidX.
         */
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        /** The idle byte holds both kinds, then the swipe byte, then the drag byte. */
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return (swipeFlags | dragFlags) | (swipeFlags << 8) | (dragFlags << 16);
        }
    }
}
