/*
 * Ties the rating sheet's layout to VoteDialogBinding's fields. Nine view ids are mapped to slots
 * 1 to 9, and each slot is cast to its field's type: two texts, five star buttons, then the rate
 * and close buttons. No variables are bound, so the dirty flag only records a pending rebind: the
 * constructor sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

/**
 * Concrete binding for dialog_fragment_vote: the root plus 9 id-tagged views, in slot order.
 */
public class DialogFragmentVoteBinding extends VoteDialogBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root. Slots 1 to 9 must stay in the order of the super constructor's
     * arguments, or a star lands in the wrong field or a cast to Button fails.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout root;

    /**
     * Starts at -1, so pending work is reported until executeBindings first runs.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.tv_rating, 2);
        sViewsWithIds.put(R.id.ib_star1, 3);
        sViewsWithIds.put(R.id.ib_star2, 4);
        sViewsWithIds.put(R.id.ib_star3, 5);
        sViewsWithIds.put(R.id.ib_star4, 6);
        sViewsWithIds.put(R.id.ib_star5, 7);
        sViewsWithIds.put(R.id.btn_rate, 8);
        sViewsWithIds.put(R.id.btn_close, 9);
    }

    public DialogFragmentVoteBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root plus nine mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogFragmentVoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1], (TextView) bindings[2], (ImageButton) bindings[3],
                (ImageButton) bindings[4], (ImageButton) bindings[5], (ImageButton) bindings[6],
                (ImageButton) bindings[7], (Button) bindings[8], (Button) bindings[9]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then stores this binding on the root
        // view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables bound, executing bindings only clears the flag.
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
        requestRebind();
    }
}
