/*
 * Declares the privacy sheet's policy and close buttons and inflates dialog_fragment_privacy into
 * the binding the data binding mapper creates, which fills both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

/**
 * Base binding for dialog_fragment_privacy, the layout of the privacy sheet.
 */
public abstract class PrivacyDialogBinding extends ViewDataBinding {

    public final Button policyButton;
    public final Button closeButton;

    /**
     * localFieldCount counts the observable fields the subclass tracks, and
     * DialogFragmentPrivacyBinding passes 0.
     */
    protected PrivacyDialogBinding(Object bindingComponent, View root, int localFieldCount,
            Button policyButton, Button closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.policyButton = policyButton;
        this.closeButton = closeButton;
    }

    public static PrivacyDialogBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrivacyDialogBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
        return (PrivacyDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_privacy, null, false, bindingComponent);
    }
}
