/*
 * Ties the player screen's layout to StartActivityBinding's fields. Each tagged view id is mapped
 * to a slot, and each slot is cast to its field's type. The layout binds no variables, so the
 * dirty flag only records whether a rebind is pending: the constructor sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

/**
 * Concrete binding for activity_start: the root plus 10 id-tagged views, in slot order.
 */
public class ActivityStartBinding extends StartActivityBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 10, with slot 0 for the root. The slots must match the order of
     * the super constructor's arguments, or a view lands in the wrong field or a cast fails.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout root;

    /**
     * Starts at -1, so hasPendingBindings reports true until executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sb_progress, 1);
        sViewsWithIds.put(R.id.tv_position, 2);
        sViewsWithIds.put(R.id.tv_duration, 3);
        sViewsWithIds.put(R.id.ib_player_previous, 4);
        sViewsWithIds.put(R.id.ib_player_play, 5);
        sViewsWithIds.put(R.id.ib_player_next, 6);
        sViewsWithIds.put(R.id.ib_player_stop, 7);
        sViewsWithIds.put(R.id.ib_player_repeat, 8);
        sViewsWithIds.put(R.id.iv_error, 9);
        sViewsWithIds.put(R.id.container_ad, 10);
    }

    public ActivityStartBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count: the root plus the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityStartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (SeekBar) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (ImageButton) bindings[4], (ImageButton) bindings[5], (ImageButton) bindings[6],
                (ImageButton) bindings[7], (ImageButton) bindings[8], (ImageView) bindings[9],
                (FrameLayout) bindings[10]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag once the views are mapped. setRootTag then stores this binding on
        // the root, so the binding can be found from the view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from variables, so running the bindings only clears the pending
            // flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Asks the framework to schedule a later executeBindings, which clears the flag set just
        // above.
        requestRebind();
    }
}
