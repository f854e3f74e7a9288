/*
 * Ties the privacy sheet's layout to PrivacyDialogBinding's two button fields. The policy and
 * close ids are mapped to slots 1 and 2, and each slot is cast to Button. No variables are bound,
 * so the dirty flag only records a pending rebind: the constructor sets it, executeBindings clears
 * it and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

/**
 * Concrete binding for dialog_fragment_privacy: the root plus 2 id-tagged views, in slot order.
 */
public class DialogFragmentPrivacyBinding extends PrivacyDialogBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root. btn_policy and btn_close take slots 1 and 2, in the order the super
     * constructor expects.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout root;

    /**
     * Starts at -1, so pending work is reported until executeBindings runs.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_policy, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
    }

    public DialogFragmentPrivacyBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogFragmentPrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[1], (Button) bindings[2]);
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
            // With no variables bound, running the bindings only clears the flag.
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
