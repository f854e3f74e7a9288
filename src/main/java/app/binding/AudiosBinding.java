/*
 * Declares typed handles to views of the fragment_audios screen, plus static inflation entry
 * points. The views are the message container, floating action button, apps, back and reorder
 * buttons, the apps and items lists, and the message text. Unlike the list-item bindings, inflate
 * takes no parent, so the screen's root is built detached and the caller decides where to attach
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solreria.quran.tardid_tabaraka.R;

public abstract class AudiosBinding extends ViewDataBinding {

    public final LinearLayout containerMessage;
    public final FloatingActionButton fab;
    public final ImageButton appsButton;
    public final ImageButton backButton;
    public final ImageButton reorderButton;
    public final RecyclerView appsList;
    public final RecyclerView itemsList;
    public final TextView messageView;

    /**
     * Parameters arrive in the order subclasses read them from their bindings array. Swapping two
     * of the same type would compile but wire the wrong view; appsList and itemsList, for example,
     * are both RecyclerView.
     */
    protected AudiosBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout containerMessage, LinearLayout containerOptions,
            FloatingActionButton fab, ImageButton appsButton, ImageButton backButton, ImageButton reorderButton,
            RecyclerView appsList, RecyclerView itemsList,
            Toolbar toolbar, TextView messageView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.containerMessage = containerMessage;
        this.fab = fab;
        this.appsButton = appsButton;
        this.backButton = backButton;
        this.reorderButton = reorderButton;
        this.appsList = appsList;
        this.itemsList = itemsList;
        this.messageView = messageView;
    }

    public static AudiosBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AudiosBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false means the root gets no parent-derived layout
        // parameters at inflation time.
        return (AudiosBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audios, null, false, bindingComponent);
    }

}
