/*
 * Turns RecyclerView ItemTouchHelper gestures into calls on a small listener. A long press starts
 * a drag, and each step of the drag reports the source and target layout positions through
 * onItemMoved. Swipe gestures are turned off by isItemViewSwipeEnabled, and onSwiped passes the
 * direction and position along unchanged.
 */
package app.misc;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemActionListener listener;

    public ItemTouchCallback(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        // Layout positions reflect what is on screen, which may differ from adapter positions
        // while updates are pending.
        listener.onItemSwiped(swipeDir, viewHolder.getLayoutPosition());
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drags go up, down, start and end; swipes would go start and end, but swiping is off.
        return ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END,
                ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        listener.onItemMoved(source.getLayoutPosition(), target.getLayoutPosition());
        // Returning true tells ItemTouchHelper the move happened, so the listener is expected to
        // have reordered its data by now.
        return true;
    }

    public interface ItemActionListener {
        void onItemSwiped(int dir, int layoutPosition);

        void onItemMoved(int from, int to);
    }
}
