/*
 * Ties the app details sheet's layout to AppDialogBinding's fields. The message, install and close
 * ids are mapped to slots 1 to 3, and each slot is cast to its field's type. No variables are
 * bound, so the dirty flag only marks a pending rebind: the constructor sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

/**
 * Concrete binding for dialog_fragment_app: the root plus 3 id-tagged views, in slot order.
 */
public class DialogFragmentAppBinding extends AppDialogBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must follow the super constructor's argument order: message, install, close.
     * Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout root;

    /**
     * Starts at -1, so pending work is reported until the first executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.btn_install, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
    }

    public DialogFragmentAppBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogFragmentAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1], (Button) bindings[2], (Button) bindings[3]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then links this binding to the root
        // view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from variables, so this only clears the pending flag.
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
