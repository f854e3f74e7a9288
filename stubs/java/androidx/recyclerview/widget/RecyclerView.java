// Stand-in for androidx.recyclerview.widget.RecyclerView (not served): a vertical list that makes
// and binds one holder per item, rebinds when its adapter is notified, and hands touches to an
// attached ItemTouchHelper while a row is dragged.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row's holder is built at once and kept, nothing is recycled, and the LinearLayout does not
 * scroll, unlike AndroidX.
 */
public class RecyclerView extends LinearLayout {
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter<?> adapter;
    ItemTouchHelper touchHelper;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation);
    }

    /**
     * The animator is ignored in this stub.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        dataChanged();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void dataChanged() {
        Adapter raw = adapter;
        // Holders are remade only when the count changes, and otherwise each is rebound in place,
        // so a changed view type at the same count keeps its old holder here, unlike AndroidX.
        if (holders.size() != raw.getItemCount()) {
            removeAllViews();
            holders.clear();
            for (int i = 0; i < raw.getItemCount(); i++) {
                ViewHolder holder = raw.onCreateViewHolder(this, raw.getItemViewType(i));
                holders.add(holder);
                addView(holder.itemView);
                if (touchHelper != null) {
                    touchHelper.watch(holder);
                }
            }
        }
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).position = i;
            raw.onBindViewHolder(holders.get(i), i);
        }
    }

    List<ViewHolder> holders() {
        return holders;
    }

    ViewHolder holderAt(float y) {
        for (ViewHolder holder : holders) {
            if (y >= holder.itemView.getTop() && y < holder.itemView.getBottom()) {
                return holder;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (touchHelper != null && touchHelper.dragging != null) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (touchHelper != null && touchHelper.onTouch(event)) || super.onTouchEvent(event);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.dataChanged();
            }
        }

        /**
         * This rebinds every row here, where AndroidX moves just the one item.
         */
        public final void notifyItemMoved(int fromPosition, int toPosition) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    public abstract static class ItemAnimator {
    }
}
