/*
 * Declares typed handles to the item_audio layout's card, its play and lyrics buttons, its icon,
 * and its title and author text views. It also provides static methods that inflate that layout
 * into a binding. inflate supplies the library's default binding component and delegates to
 * inflateWith, which asks ViewDataBinding to inflate R.layout.item_audio and casts the result to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

public abstract class AudioItemBinding extends ViewDataBinding {

    public final CardView card;
    public final ImageButton lyricsButton;
    public final ImageButton playButton;
    public final ImageView audioIcon;
    public final TextView authorView;
    public final TextView titleView;

    /**
     * Each view argument is assigned once to its final field. Subclasses must pass views from
     * their bindings array in exactly this parameter order.
     */
    protected AudioItemBinding(Object bindingComponent, View root, int localFieldCount,
            CardView card, RelativeLayout containerImage, LinearLayout containerInfo,
            ImageButton lyricsButton, ImageButton playButton,
            ImageView audioIcon, TextView authorView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.lyricsButton = lyricsButton;
        this.playButton = playButton;
        this.audioIcon = audioIcon;
        this.authorView = authorView;
        this.titleView = titleView;
    }

    public static AudioItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AudioItemBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding built for item_audio is not an
        // AudioItemBinding.
        return (AudioItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio, root, attachToRoot, bindingComponent);
    }

}
