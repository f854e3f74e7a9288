/*
 * Declares the lyrics screen's back and translate buttons and its lyrics and title text. It
 * inflates fragment_audio into the binding the data binding mapper creates for that layout.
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

import com.solreria.quran.tardid_tabaraka.R;

/**
 * Base binding for fragment_audio, the layout of the lyrics screen.
 */
public abstract class AudioBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final ImageButton translateButton;
    public final TextView lyricsView;
    public final TextView titleView;

    /**
     * Takes the options container and the toolbar as well, but only the four views above are kept
     * as fields.
     */
    protected AudioBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout containerOptions, ImageButton backButton, ImageButton translateButton, Toolbar toolbar, TextView lyricsView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.translateButton = translateButton;
        this.lyricsView = lyricsView;
        this.titleView = titleView;
    }

    public static AudioBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AudioBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
        return (AudioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio, null, false, bindingComponent);
    }
}
