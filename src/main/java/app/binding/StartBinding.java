/*
 * Declares handles to the fragment_start screen's about, privacy, share and start buttons. It also
 * provides static methods that inflate that layout without a parent and cast the result to this
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

public abstract class StartBinding extends ViewDataBinding {

    public final ImageButton aboutButton;
    public final ImageButton privacyButton;
    public final ImageButton shareButton;
    public final ImageButton startButton;

    /**
     * The four buttons are positional arguments of one type, so a swapped call still compiles but
     * wires a button to the wrong field.
     */
    protected StartBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton aboutButton, ImageButton privacyButton, ImageButton shareButton, ImageButton startButton,
            ImageView logoView) {
        super(bindingComponent, root, localFieldCount);
        this.aboutButton = aboutButton;
        this.privacyButton = privacyButton;
        this.shareButton = shareButton;
        this.startButton = startButton;
    }

    public static StartBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StartBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
        return (StartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_start, null, false, bindingComponent);
    }

}
