/*
 * Declares the player screen's views as public fields: the seek bar, the position and duration
 * texts, five control buttons, an error image and an ad container. It inflates activity_start into
 * the concrete binding the data binding mapper creates, which fills every field from its tagged
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

/**
 * Base binding for activity_start, the layout of the player screen.
 */
public abstract class StartActivityBinding extends ViewDataBinding {

    public final SeekBar seekBar;
    public final TextView positionText;
    public final TextView durationText;
    public final ImageButton previousButton;
    public final ImageButton playButton;
    public final ImageButton nextButton;
    public final ImageButton stopButton;
    public final ImageButton repeatButton;
    public final ImageView errorView;
    public final FrameLayout adContainer;

    /**
     * The ten views arrive in the same order as ActivityStartBinding's slots 1 to 10, so changing
     * this parameter order means changing that slot map too.
     */
    protected StartActivityBinding(Object bindingComponent, View root, int localFieldCount,
            SeekBar seekBar, TextView positionText, TextView durationText, ImageButton previousButton, ImageButton playButton, ImageButton nextButton, ImageButton stopButton, ImageButton repeatButton, ImageView errorView, FrameLayout adContainer) {
        super(bindingComponent, root, localFieldCount);
        this.seekBar = seekBar;
        this.positionText = positionText;
        this.durationText = durationText;
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.stopButton = stopButton;
        this.repeatButton = repeatButton;
        this.errorView = errorView;
        this.adContainer = adContainer;
    }

    public static StartActivityBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component that DataBindingUtil holds.
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StartActivityBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
        return (StartActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_start, null, false, bindingComponent);
    }
}
