/*
 * Concrete binding for fragment_audios_reorder. It maps the CoordinatorLayout root and four
 * id-tagged views into a five-slot array, forwards the back button, list, toolbar and title to
 * AudiosReorderBinding, and keeps the root itself. Construction ends by marking the binding dirty
 * and requesting a rebind. Since the layout binds no variables, executeBindings only clears that
 * mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreria.quran.tardid_tabaraka.R;

public class AudiosReorderImplBinding extends AudiosReorderBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root, so the four ids here take slots 1 to 4, giving the array size of 5
     * used in the public constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    private final CoordinatorLayout root;

    /**
     * Stays nonzero from invalidateAll until executeBindings resets it. Every access goes through
     * synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rv_items, 4);
    }

    public AudiosReorderImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AudiosReorderImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageButton) bindings[2], (RecyclerView) bindings[4], (Toolbar) bindings[1], (TextView) bindings[3]);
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
