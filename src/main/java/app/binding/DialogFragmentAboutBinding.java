/*
 * Ties the about sheet's layout to AboutDialogBinding's single version field by mapping the
 * tv_version id to slot 1 and casting that slot. No variables are bound, so the dirty flag only
 * tracks whether a rebind is pending: the constructor sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

/**
 * Concrete binding for dialog_fragment_about: the root plus 1 id-tagged views, in slot order.
 */
public class DialogFragmentAboutBinding extends AboutDialogBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, and tv_version takes slot 1, which the constructor casts to TextView.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout root;

    /**
     * Starts at -1, so a binding reports pending work until executeBindings first sets this to 0.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version, 1);
    }

    public DialogFragmentAboutBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at index 0 and tv_version at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogFragmentAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then stores this binding on the root
        // view so it can be found from there.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound variables, executing bindings only clears the flag.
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
