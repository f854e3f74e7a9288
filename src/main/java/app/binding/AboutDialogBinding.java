/*
 * Declares the about sheet's version text view and inflates that layout into a binding. Data
 * binding's mapper picks the concrete subclass, which fills the field from the tagged view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

/**
 * Base binding for dialog_fragment_about, the layout of the about sheet.
 */
public abstract class AboutDialogBinding extends ViewDataBinding {

    /**
     * DialogFragmentAboutBinding fills this from the view with id tv_version.
     */
    public final TextView versionText;

    protected AboutDialogBinding(Object bindingComponent, View root, int localFieldCount,
            TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.versionText = versionText;
    }

    public static AboutDialogBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutDialogBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
        return (AboutDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_about, null, false, bindingComponent);
    }
}
