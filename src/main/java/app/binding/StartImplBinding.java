/*
 * Concrete binding for fragment_start. It collects the CoordinatorLayout root, logo and four
 * buttons into a six-slot array, passes the buttons and logo to StartBinding, keeps the root, and
 * requests a first rebind. With no bound variables, executeBindings only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

public class StartImplBinding extends StartBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The ids run from logo first to about last, so the constructor reads slots in reverse of its
     * parameter order: about comes from slot 5 and start from slot 2.
     */
    private static final SparseIntArray sViewsWithIds;

    private final CoordinatorLayout root;

    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.ib_start, 2);
        sViewsWithIds.put(R.id.ib_share, 3);
        sViewsWithIds.put(R.id.ib_privacy, 4);
        sViewsWithIds.put(R.id.ib_about, 5);
    }

    public StartImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StartImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageButton) bindings[5], (ImageButton) bindings[4], (ImageButton) bindings[3], (ImageButton) bindings[2],
                (ImageView) bindings[1]);
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1, so hasPendingBindings reports true until executeBindings runs.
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
