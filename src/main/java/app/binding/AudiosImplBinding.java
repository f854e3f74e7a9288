/*
 * Concrete binding for fragment_audios, whose root is a CoordinatorLayout. The constructor maps
 * the root and eleven id-tagged views into a twelve-slot array and passes all but the root to
 * AudiosBinding. It keeps the root in its own field, clears the root's tag, records itself on the
 * root with setRootTag and requests a first rebind. With no bound variables, executeBindings just
 * resets dirtyFlags, which hasPendingBindings and invalidateAll read and set under the instance
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solreria.quran.tardid_tabaraka.R;

public class AudiosImplBinding extends AudiosBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Held here because AudiosBinding has no field for the root view. It is cast from slot 0.
     */
    private final CoordinatorLayout root;

    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container_options, 2);
        sViewsWithIds.put(R.id.ib_reorder, 3);
        sViewsWithIds.put(R.id.ib_apps, 4);
        sViewsWithIds.put(R.id.ib_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.container_message, 7);
        sViewsWithIds.put(R.id.tv_message, 8);
        sViewsWithIds.put(R.id.rv_apps, 9);
        sViewsWithIds.put(R.id.rv_items, 10);
        sViewsWithIds.put(R.id.fab, 11);
    }

    public AudiosImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AudiosImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument list follows the parent's parameter order, not slot order. For example, fab
        // comes from slot 11 ahead of the three buttons from slots 4, 5 and 3.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[7], (LinearLayout) bindings[2], (FloatingActionButton) bindings[11],
                (ImageButton) bindings[4], (ImageButton) bindings[5], (ImageButton) bindings[3],
                (RecyclerView) bindings[9], (RecyclerView) bindings[10],
                (Toolbar) bindings[1], (TextView) bindings[8], (TextView) bindings[6]);
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
