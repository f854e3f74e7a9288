/*
 * Declares the share sheet's copy and close buttons and inflates dialog_fragment_share into the
 * binding the data binding mapper creates, which fills both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

/**
 * Base binding for dialog_fragment_share, the layout of the share sheet.
 */
public abstract class ShareDialogBinding extends ViewDataBinding {

    public final Button copyButton;
    public final Button closeButton;

    /**
     * localFieldCount is the number of observable fields the subclass tracks, and
     * DialogFragmentShareBinding passes 0.
     */
    protected ShareDialogBinding(Object bindingComponent, View root, int localFieldCount,
            Button copyButton, Button closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.copyButton = copyButton;
        this.closeButton = closeButton;
    }

    public static ShareDialogBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareDialogBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
        return (ShareDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_share, null, false, bindingComponent);
    }
}
