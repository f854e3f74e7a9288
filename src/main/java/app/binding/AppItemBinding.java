/*
 * Declares typed handles to the item_app layout's container, icon and title views, and the static
 * entry points that inflate that layout into a binding. Callers use inflate, which passes the
 * library's default binding component to inflateWith. A subclass constructor fills the three final
 * view fields once, and they never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

public abstract class AppItemBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final ImageView appIcon;
    public final TextView titleView;

    protected AppItemBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout container, ImageView appIcon, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.appIcon = appIcon;
        this.titleView = titleView;
    }

    public static AppItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated row is
        // not added to it.
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppItemBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AppItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_app, root, attachToRoot, bindingComponent);
    }

}
