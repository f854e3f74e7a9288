/*
 * Concrete binding for the item_app layout. It maps the inflated view tree into an indexed array,
 * hands the three views to the parent constructor, and tracks whether a rebind is pending.
 * Construction ends by marking the binding dirty and requesting a rebind. The layout binds no
 * variables, so executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

public class AppItemImplBinding extends AppItemBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 holds the root, so iv_app lands in slot
     * 1 and tv_title in slot 2.
     */
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_app, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public AppItemImplBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 3 covers the root plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AppItemImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        this.container.setTag(null);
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
