/*
 * Declares the app details sheet's message text and its install and close buttons. It inflates
 * dialog_fragment_app into the binding the data binding mapper makes for that layout, which fills
 * these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

/**
 * Base binding for dialog_fragment_app, the layout of the app details sheet.
 */
public abstract class AppDialogBinding extends ViewDataBinding {

    public final TextView messageView;
    public final Button installButton;
    public final Button closeButton;

    /**
     * localFieldCount is the number of observable fields the subclass tracks, and
     * DialogFragmentAppBinding passes 0.
     */
    protected AppDialogBinding(Object bindingComponent, View root, int localFieldCount,
            TextView messageView, Button installButton, Button closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.messageView = messageView;
        this.installButton = installButton;
        this.closeButton = closeButton;
    }

    public static AppDialogBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppDialogBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
        return (AppDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_app, null, false, bindingComponent);
    }
}
