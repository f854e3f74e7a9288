/*
 * Binds a screen whose root is a CoordinatorLayout holding a toolbar, an options container,
 * translate and back buttons, a title and a content text view. The constructor maps these into a
 * seven-slot array, hands six of them to the AudioBinding constructor and keeps the root. It then
 * marks the binding dirty and requests a rebind. No variables are bound, so executeBindings only
 * resets dirtyFlags.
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

import com.solreria.quran.tardid_tabaraka.R;

public class OptionsScreenBinding extends AudioBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final CoordinatorLayout root;

    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container_options, 2);
        sViewsWithIds.put(R.id.ib_translate, 3);
        sViewsWithIds.put(R.id.ib_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
    }

    public OptionsScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OptionsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are not in slot order. The back button from slot 4 precedes the translate
        // button from slot 3, and content (slot 6) precedes title (slot 5).
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[2], (ImageButton) bindings[4], (ImageButton) bindings[3],
                (Toolbar) bindings[1], (TextView) bindings[6], (TextView) bindings[5]);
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
