/*
 * Declares the back button and items list handles for the fragment_audios_reorder screen, and
 * static methods that inflate that layout without a parent. inflate passes the default binding
 * component to inflateWith, which casts the library's result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreria.quran.tardid_tabaraka.R;

public abstract class AudiosReorderBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final RecyclerView itemsList;

    /**
     * Arguments are positional, so subclasses must pass the back button first and the list second.
     */
    protected AudiosReorderBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton backButton, RecyclerView itemsList, Toolbar toolbar, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.itemsList = itemsList;
    }

    public static AudiosReorderBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AudiosReorderBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
        return (AudiosReorderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audios_reorder, null, false, bindingComponent);
    }

}
