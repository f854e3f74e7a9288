package app.misc;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

public class ItemTouchCallback extends k_2.f_2 {

    private final ItemActionListener listener;

    public ItemTouchCallback(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void B(RecyclerView.e0_2 viewHolder, int swipeDir) {
        // Forwards the swipe direction and the holder position to the listener.
        listener.onItemSwiped(swipeDir, viewHolder.s());
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.e0_2 viewHolder) {
        // Passes 51 and 48 to the framework helper, combining the movement flags it accepts.
        return k_2.f_2.t(51, 48);
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public boolean r() {
        return true;
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.e0_2 source, RecyclerView.e0_2 target) {
        // Each move step reports both adapter positions; returning true accepts the move.
        listener.onItemMoved(source.s(), target.s());
        return true;
    }

    public interface ItemActionListener {
        void onItemSwiped(int dir, int layoutPosition);

        void onItemMoved(int from, int to);
    }
}
